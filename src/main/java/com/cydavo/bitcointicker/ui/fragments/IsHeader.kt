package com.cydavo.bitcointicker.ui.fragments

/**
 * Header test without a row position: it cannot tell rows apart, so it answers false.
 */
fun isHeader(): Boolean = false
