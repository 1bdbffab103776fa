/*
 * Supplies subclasses with shared helpers: a preference store fetched for the current context on
 * each read, nullable views of the attached context and host activity, and a brief haptic pulse.
 * Each helper reads the fragment's attachment at call time, so results change as the fragment
 * attaches and detaches.
 */
package com.currencyc.app.base

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.helper.PreferenceManager

/**
 * Base of the app's fragments: preferences, the attached context and a short vibration.
 */
open class BaseFragment : Fragment() {

    /**
     * Usable while the fragment is attached.
     */
    val preferenceManager: PreferenceManager
        get() = PreferenceManager.getInstance(requireContext())

    /**
     * The attached context, null when detached.
     */
    val attachedContext: Context?
        get() = context

    /**
     * The host activity, null when detached; already set inside onAttach(Activity).
     */
    val activityContext: Context?
        get() = activity

    fun vibrateDevice() {
        // Returns quietly when the fragment is detached or the service is not a Vibrator, so
        // callers need no attachment check of their own.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATION_MS)
        }
    }

    companion object {
        private const val VIBRATION_MS = 50L
    }
}
