// Stands in for the yahoofinance client library: quotes and history from a Yahoo-like server.
package com.yahoofinance;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yahoofinance.histquotes2.QueryInterval;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

public class YahooFinance {

    /** Quotes keyed by the requested symbol, in request order; unknown symbols are left out. */
    public static Map<String, Stock> get(String[] symbols) throws IOException {
        JsonObject json = read("v7/finance/quote?symbols=" + enc(String.join(",", new LinkedHashSet<>(Arrays.asList(symbols)))));
        try {
            Map<String, Stock> stocks = new LinkedHashMap<>();
            for (JsonElement e : json.getAsJsonObject("quoteResponse").getAsJsonArray("result")) {
                Stock s = new Stock(e.getAsJsonObject());
                stocks.put(s.getSymbol(), s);
            }
            return stocks;
        } catch (RuntimeException e) {
            throw new IOException("Invalid response", e);
        }
    }

    /** Quote and bars of one symbol from `from` to `to`, oldest bar first. */
    public static Stock get(String symbol, Calendar from, Calendar to, QueryInterval interval) throws IOException {
        JsonObject json = read("v8/finance/chart/" + enc(symbol) + "?period1=" + from.getTimeInMillis() / 1000
                + "&period2=" + to.getTimeInMillis() / 1000 + "&interval=" + interval.getTag());
        try {
            JsonObject r = json.getAsJsonObject("chart").getAsJsonArray("result").get(0).getAsJsonObject();
            Stock stock = new Stock(r.getAsJsonObject("meta"));
            JsonObject q = r.getAsJsonObject("indicators").getAsJsonArray("quote").get(0).getAsJsonObject();
            JsonArray t = r.getAsJsonArray("timestamp");
            for (int i = 0; t != null && i < t.size(); i++) {
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(t.get(i).getAsLong() * 1000);
                BigDecimal volume = num(q.getAsJsonArray("volume").get(i));
                stock.history.add(new HistoricalQuote(stock.getSymbol(), date, num(q.getAsJsonArray("open").get(i)),
                        num(q.getAsJsonArray("low").get(i)), num(q.getAsJsonArray("high").get(i)),
                        num(q.getAsJsonArray("close").get(i)), volume == null ? null : volume.longValue()));
            }
            return stock;
        } catch (RuntimeException e) {
            throw new IOException("Invalid response", e);
        }
    }

    /** Looks the text up as a currency code, e.g. "eur" -> USDEUR=X. */
    public static Map<String, Stock> fetchSearchDataBy(String query) throws IOException {
        return get(new String[]{"USD" + query.trim().toUpperCase(Locale.ROOT) + "=X"});
    }

    static JsonObject read(String path) throws IOException {
        URL url = new URL(System.getProperty("bitcointicker.server", "https://query1.finance.yahoo.com/") + path);
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("Invalid response", e);
        }
    }

    static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }

    static BigDecimal num(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsBigDecimal();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
