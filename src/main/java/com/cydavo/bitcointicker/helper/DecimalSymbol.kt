package com.cydavo.bitcointicker.helper

/**
 * Kept out of Tools.kt: there its getter would clash with getDecimalSymbol() on the JVM.
 */
val decimalSymbol: Char get() = getDecimalSymbol()
