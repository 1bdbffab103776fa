// Stands in for the yahoofinance client library's HistoricalQuote.
package com.yahoofinance;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Has no adjusted close, which the library's HistoricalQuote offers through getAdjClose.
 */
public class HistoricalQuote {

    private final String symbol;
    private final Calendar date;
    private final BigDecimal open, low, high, close;
    private final Long volume;

    HistoricalQuote(String symbol, Calendar date, BigDecimal open, BigDecimal low, BigDecimal high, BigDecimal close, Long volume) {
        this.symbol = symbol;
        this.date = date;
        this.open = open;
        this.low = low;
        this.high = high;
        this.close = close;
        this.volume = volume;
    }

    public String getSymbol() {
        return symbol;
    }

    public Calendar getDate() {
        return date;
    }

    public BigDecimal getOpen() {
        return open;
    }

    public BigDecimal getLow() {
        return low;
    }

    public BigDecimal getHigh() {
        return high;
    }

    public BigDecimal getClose() {
        return close;
    }

    public Long getVolume() {
        return volume;
    }
}
