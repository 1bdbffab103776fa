package com.cydavo.bitcointicker.ui.adapter

/**
 * True for a non-empty string of digits only.
 */
fun String.isNumeric(): Boolean = isNotEmpty() && all { it.isDigit() }
