package com.cydavo.bitcointicker.models

import java.math.BigDecimal

/**
 * Results of the trade calculator; see CalculationsViewModel for how each is computed.
 */
data class FixedCalculation(
    val quantityStock: BigDecimal,
    val stockBuyPrice: BigDecimal,
    val stockSellPrice: BigDecimal,
    val stockLossLimit: BigDecimal,
    val investedCapital: BigDecimal,
    val investedBudget: BigDecimal,
    val effectedProfit: BigDecimal,
    val percentIncrease: BigDecimal,
    val buyingFee: BigDecimal,
    val sellingFee: BigDecimal
)
