// Stands in for the yahoofinance client library's StockQuote.
package com.yahoofinance;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

public class StockQuote {

    private final String shortName;
    /**
     * Previous close, open and the absolute change, which the library's StockQuote also offers,
     * are not kept in this stub.
     */
    private final BigDecimal price, bid, ask, dayHigh, dayLow, changeInPercent, volume;

    StockQuote(JsonObject json) {
        shortName = YahooFinance.str(json, "shortName");
        price = YahooFinance.num(json.get("regularMarketPrice"));
        bid = YahooFinance.num(json.get("bid"));
        ask = YahooFinance.num(json.get("ask"));
        dayHigh = YahooFinance.num(json.get("regularMarketDayHigh"));
        dayLow = YahooFinance.num(json.get("regularMarketDayLow"));
        changeInPercent = YahooFinance.num(json.get("regularMarketChangePercent"));
        volume = YahooFinance.num(json.get("regularMarketVolume"));
    }

    public String getShortName() {
        return shortName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getBid() {
        return bid;
    }

    public BigDecimal getAsk() {
        return ask;
    }

    public BigDecimal getDayHigh() {
        return dayHigh;
    }

    public BigDecimal getDayLow() {
        return dayLow;
    }

    /** Change since the previous close as a fraction: 0.05 is 5 %. */
    public BigDecimal getPercentChange() {
        return changeInPercent == null ? null : changeInPercent.movePointLeft(2);
    }

    public Long getVolume() {
        return volume == null ? null : volume.longValue();
    }
}
