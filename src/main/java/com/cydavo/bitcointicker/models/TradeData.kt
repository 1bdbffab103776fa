package com.cydavo.bitcointicker.models

import java.io.Serializable
import java.math.BigDecimal

/**
 * Inputs of the trade calculator. Serializable only (not Parcelable), so Intent.putExtra is not
 * ambiguous. fixedFee selects feeValueBuy/feeValueSell over feePercentage.
 */
data class TradeData(
    val budgetToInvest: BigDecimal,
    val stockBuyPrice: BigDecimal,
    val wantedProfit: BigDecimal,
    val feePercentage: BigDecimal,
    val feeValueBuy: BigDecimal,
    val feeValueSell: BigDecimal,
    val stopLoss: BigDecimal,
    val fixedFee: Boolean
) : Serializable
