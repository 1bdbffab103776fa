// Stands in for the yahoofinance client library's Stock.
package com.yahoofinance;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Stock {

    private final String symbol;
    private final String currency;
    private final StockQuote quote;
    private final StockStats stats;
    final List<HistoricalQuote> history = new ArrayList<>();

    Stock(JsonObject json) {
        symbol = YahooFinance.str(json, "symbol");
        currency = YahooFinance.str(json, "currency");
        quote = new StockQuote(json);
        stats = new StockStats(YahooFinance.num(json.get("marketCap")));
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCurrency() {
        return currency;
    }

    public StockQuote getQuote() {
        return quote;
    }

    public StockStats getStats() {
        return stats;
    }

    /**
     * Never fetches, while the library's getHistory downloads history when none is held and can
     * throw IOException.
     */
    public List<HistoricalQuote> getHistory() {
        return history;
    }
}
