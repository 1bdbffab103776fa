/*
 * Computes a buy-and-sell plan from TradeData in BigDecimal and publishes it as one
 * FixedCalculation. Each start method works out quantity, invested amount and sell price in its
 * own way, then passes its fees to publish, which derives the remaining figures; every division
 * goes through divide.
 */
package com.cydavo.bitcointicker.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydavo.bitcointicker.models.FixedCalculation
import com.cydavo.bitcointicker.models.TradeData
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Trade plan for a budget: how many whole units to buy, the sell price that earns the wanted profit
 * after both fees (wantedProfit is an amount), and the stop-loss price (stopLoss is a percent below the buy price).
 */
class CalculationsViewModel : ViewModel() {

    private val calculations = MutableLiveData<FixedCalculation>()
    /**
     * Read-only view of the results; publish sets the value directly, so the start methods must be
     * called on the main thread.
     */
    val fixedCalculations: LiveData<FixedCalculation> get() = calculations

    /**
     * Fees are fixed amounts: feeValueBuy on buying, feeValueSell on selling.
     * Example: budget 1000, buy 10, fees 5/5, profit 100 -> 99 units, sell 11.11.
     */
    fun startFixedCalculation(data: TradeData) {
        // Rounding down keeps the purchase plus fee within budget: (1000 - 5) / 10 = 99.5 gives
        // 99.
        val quantity = divide(data.budgetToInvest - data.feeValueBuy, data.stockBuyPrice, 0, RoundingMode.DOWN)
        val invested = quantity * data.stockBuyPrice
        // Costs, both fees and profit are spread over the units: 1100 / 99 = 11.11111111 at scale
        // 8.
        val sellPrice = divide(invested + data.feeValueBuy + data.feeValueSell + data.wantedProfit, quantity)
        publish(data, quantity, invested, sellPrice, data.feeValueBuy, data.feeValueSell)
    }

    /**
     * Fees are feePercentage of each trade's value.
     * Example: budget 1000, buy 10, fee 1%, profit 100 -> 99 units, sell 11.22, fees 9.9/11.11.
     */
    fun startPercentCalculation(data: TradeData) {
        val fee = data.feePercentage.movePointLeft(2)
        // The budget must cover the price plus the fee on it: 1000 / 10.10 = 99.0099 rounds down
        // to 99.
        val quantity = divide(data.budgetToInvest, data.stockBuyPrice * (BigDecimal.ONE + fee), 0, RoundingMode.DOWN)
        val invested = quantity * data.stockBuyPrice
        val buyingFee = invested * fee
        // The selling fee takes its share of the sale, so only 1 - fee of each unit counts: 1099.9
        // / 98.01 = 11.22232425.
        val sellPrice = divide(data.wantedProfit + invested + buyingFee, quantity * (BigDecimal.ONE - fee))
        publish(data, quantity, invested, sellPrice, buyingFee, quantity * sellPrice * fee)
    }

    /**
     * investedCapital = quantity x buy price; investedBudget = the budget entered;
     * effectedProfit = sale value - invested - both fees; percentIncrease = sell over buy price in %;
     * stockLossLimit = buy price lowered by stopLoss %.
     */
    private fun publish(
        data: TradeData, quantity: BigDecimal, invested: BigDecimal, sellPrice: BigDecimal,
        buyingFee: BigDecimal, sellingFee: BigDecimal
    ) {
        val buyPrice = data.stockBuyPrice
        // Kotlin operators on BigDecimal multiply and subtract exactly, so only divide rounds;
        // stopLoss 5 on buy price 10 gives a loss limit of 10 - 0.5 = 9.5.
        calculations.value = FixedCalculation(
            quantityStock = quantity,
            stockBuyPrice = buyPrice,
            stockSellPrice = sellPrice,
            stockLossLimit = buyPrice - (buyPrice * data.stopLoss).movePointLeft(2),
            investedCapital = invested,
            investedBudget = data.budgetToInvest,
            effectedProfit = quantity * sellPrice - invested - buyingFee - sellingFee,
            percentIncrease = divide((sellPrice - buyPrice).movePointRight(2), buyPrice),
            buyingFee = buyingFee,
            sellingFee = sellingFee
        )
    }

    /**
     * Zero when the divisor is zero (e.g. a budget too small for one unit).
     */
    private fun divide(a: BigDecimal, b: BigDecimal, scale: Int = SCALE, mode: RoundingMode = RoundingMode.HALF_UP) =
        if (b.signum() == 0) BigDecimal.ZERO else a.divide(b, scale, mode)

    companion object {
        // Decimal places for sell prices and percentages; quantities use scale 0.
        private const val SCALE = 8
    }
}
