/*
 * Shares the unlock product id and an in-memory paid flag app-wide.
 */
package com.cydavo.bitcointicker.helper

/**
 * The in-app product that unlocks the paid features, and the paid state of this process.
 */
object BillingData {
    const val productId = "unlock_features"
    var paid = false

    fun isPaid(): Boolean = paid
}
