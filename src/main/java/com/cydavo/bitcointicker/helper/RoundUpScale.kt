/*
 * Groups a single decimal-scale constant under one object name.
 */
package com.cydavo.bitcointicker.helper

object RoundUpScale {
    /**
     * Decimals kept by the percentage divisions; at most 6, so a zero result never prints as "0E-n".
     */
    const val PERCENTAGE_SCALE = 4
}
