package com.cydavo.bitcointicker.ui.edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Amount field of the trade calculator. Its text stays a plain number, as EditText.bigDecimal()
 * reads it.
 */
class CurrencyEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
