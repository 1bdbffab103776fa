// Stands in for the yahoofinance client library's StockStats.
package com.yahoofinance;

import java.math.BigDecimal;

public class StockStats {

    /**
     * Only market cap is kept, unlike the library's StockStats, which also offers figures such as
     * P/E and earnings per share.
     */
    private final BigDecimal marketCap;

    StockStats(BigDecimal marketCap) {
        this.marketCap = marketCap;
    }

    public BigDecimal getMarketCap() {
        return marketCap;
    }
}
