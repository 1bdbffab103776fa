// Stands in for the yahoofinance client library's QueryInterval: bar sizes with their Yahoo chart interval tag.
package com.yahoofinance.histquotes2;

public enum QueryInterval {
    /**
     * The library's QueryInterval offers only daily, weekly and monthly bars; these intraday sizes
     * exist only in this stub.
     */
    fiveminutes("5m"), thirtyminutes("30m"), onehour("1h"), oneday("1d"), onemonths("1mo");

    private final String tag;

    QueryInterval(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
