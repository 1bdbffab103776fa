// Stands in for the yahoofinance client library's QueryInterval2: bar sizes with their Poloniex candlestick interval tag.
package com.yahoofinance.histquotes2;

public enum QueryInterval2 {
    fiveminutes("MINUTE_5"), fifteenminutes("MINUTE_15"), thirtyminutes("MINUTE_30"), onehour("HOUR_1"),
    oneday("DAY_1"), oneweek("WEEK_1"), onemonths("MONTH_1");

    private final String tag;

    QueryInterval2(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
