/*
 * Gives activities a preferenceManager property that calls PreferenceManager.getInstance with the
 * activity on every read instead of storing it.
 */
package com.cydavo.bitcointicker.ui.activities

import androidx.appcompat.app.AppCompatActivity
import com.cydavo.bitcointicker.helper.PreferenceManager

/**
 * Base of the app's activities, giving them the app preferences.
 */
open class BaseActivity : AppCompatActivity() {

    val preferenceManager: PreferenceManager
        get() = PreferenceManager.getInstance(this)
}
