// Stands in for the app's rate servers (jsdelivr currency file, Poloniex, Yahoo Finance), answering from rates.csv.
package stubserver;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    public static final Path DATA = Path.of("stubs/server/stubserver/rates.csv");
    static final long DAY = 86400;
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Path.of(args[1]) : DATA));
    }

    public static String start(int port) throws IOException {
        return start(port, DATA);
    }

    /** Serves the data file, re-read on every request; port 0 takes a free port. Returns the base URL. */
    public static synchronized String start(int port, Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> answer(ex, data));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static void answer(HttpExchange ex, Path data) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = new LinkedHashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String p : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = p.split("=", 2);
                q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            Rates r = new Rates(data);
            long now = Instant.now().getEpochSecond();
            if (path.equals("gh/prebid/currency-file@1/latest.json")) {
                Map<String, Object> usd = new LinkedHashMap<>();
                for (int c = 0; c < r.codes.length; c++) usd.put(r.codes[c], r.close(c, r.today));
                body = obj("dataAsOf", LocalDate.ofEpochDay(r.today).toString(), "generatedAt", Instant.ofEpochSecond(now).toString(),
                        "conversions", Map.of("USD", usd));
            } else if (path.equals("markets/price")) {
                List<Object> list = new ArrayList<>();
                for (int c = 0; c < r.codes.length; c++) {
                    double p = r.close(c, r.today), y = r.close(c, r.today - 1);
                    list.add(obj("symbol", "USD_" + r.codes[c], "price", round(p).toPlainString(), "time", r.today * DAY * 1000,
                            "dailyChange", round((p - y) / y).toPlainString(), "ts", now * 1000));
                }
                body = list;
            } else if (path.equals("spot/quotation/candlesticks")) {
                List<double[]> bars = r.bars(r.code(q.get("symbol")), Long.parseLong(q.getOrDefault("startTime", "0")),
                        Long.parseLong(q.getOrDefault("_t", "" + now)), q.get("interval"), now);
                int limit = Integer.parseInt(q.getOrDefault("limit", "" + bars.size()));
                List<Object> rows = new ArrayList<>();
                for (double[] b : bars.subList(Math.max(0, bars.size() - limit), bars.size()))
                    rows.add(List.of((long) b[0] * 1000, (long) b[5] * 1000, num(b[2]), num(b[3]), num(b[1]), num(b[4])));
                body = obj("code", 200, "msg", "Success", "data", rows);
            } else if (path.equals("v7/finance/quote")) {
                List<Object> result = new ArrayList<>();
                for (String s : q.getOrDefault("symbols", "").split(","))
                    if (r.code(s) >= 0) result.add(r.quote(s));
                body = obj("quoteResponse", obj("result", result, "error", null));
            } else if (path.startsWith("v8/finance/chart/")) {
                String s = path.substring(17);
                List<double[]> bars = r.bars(r.code(s), Long.parseLong(q.getOrDefault("period1", "0")),
                        Long.parseLong(q.getOrDefault("period2", "" + now)), q.getOrDefault("interval", "1d"), now);
                List<Object> t = new ArrayList<>(), o = new ArrayList<>(), h = new ArrayList<>(), l = new ArrayList<>(), c = new ArrayList<>(), v = new ArrayList<>();
                for (double[] b : bars) {
                    t.add((long) b[0]); o.add(num(b[1])); h.add(num(b[2])); l.add(num(b[3])); c.add(num(b[4])); v.add(0);
                }
                body = obj("chart", obj("result", List.of(obj("meta", r.quote(s), "timestamp", t, "indicators",
                        obj("quote", List.of(obj("open", o, "high", h, "low", l, "close", c, "volume", v))))), "error", null));
            } else {
                status = 404;
                body = obj("error", "not found: " + path);
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            body = obj("error", e.toString());
        } catch (Exception e) {
            status = 500;
            body = obj("error", e.toString());
        }
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static BigDecimal round(double v) {
        return new BigDecimal(v).round(new MathContext(6)).stripTrailingZeros();
    }

    static double num(double v) {
        return round(v).doubleValue();
    }

    /** Rows of daily closes (units per 1 USD) ending today (UTC), one column per currency code. */
    static class Rates {
        final String[] codes;
        final List<double[]> rows = new ArrayList<>();
        final long today = LocalDate.now(ZoneOffset.UTC).toEpochDay(), first;

        Rates(Path data) throws IOException {
            List<String> lines = new ArrayList<>();
            for (String s : Files.readAllLines(data)) if (!s.isBlank() && !s.startsWith("#")) lines.add(s.trim());
            codes = lines.get(0).split(",");
            for (String s : lines.subList(1, lines.size())) {
                String[] f = s.split(",");
                double[] row = new double[codes.length];
                for (int c = 0; c < row.length; c++) row[c] = Double.parseDouble(f[c]);
                rows.add(row);
            }
            first = today - rows.size() + 1;
        }

        /** "USDEUR=X", "EUR=X", "USD_EUR" or "EUR" -> column of EUR, or -1. */
        int code(String symbol) {
            String s = symbol == null ? "" : symbol.toUpperCase().replace("=X", "").replace("USD_", "");
            if (s.length() == 6 && s.startsWith("USD")) s = s.substring(3);
            for (int c = 0; c < codes.length; c++) if (codes[c].equals(s)) return c;
            return -1;
        }

        double close(int c, long day) {
            // Days before the first data row or after today take the nearest row's close, so a
            // request for older dates gets the first rate repeated, not the history the real
            // services hold.
            return rows.get((int) (Math.max(first, Math.min(day, today)) - first))[c];
        }

        double open(int c, long day) {
            return close(c, day - 1);
        }

        /** Intraday value: yesterday's close to today's close across the day, with a small wiggle. */
        double at(int c, long t) {
            long day = Math.floorDiv(t, DAY);
            double f = (t - day * DAY) / (double) DAY, a = open(c, day), b = close(c, day);
            // Intraday values are made up here: a straight line from the previous close to the
            // day's close plus a sine wiggle of 0.08 % of the open. At noon f is 0.5 and sin(3π)
            // is 0, so the value is the midpoint of the two closes. The real servers report traded
            // prices instead.
            return a + (b - a) * f + a * 0.0008 * Math.sin(6 * Math.PI * f);
        }

        Map<String, Object> quote(String symbol) {
            int c = code(symbol);
            if (c < 0) throw new IllegalArgumentException("unknown symbol " + symbol);
            double p = close(c, today), prev = open(c, today);
            // Bid and ask sit 0.01 % on either side of the close, and the day's high and low lie
            // 0.15 % beyond the open and close. These are fixed offsets, not the market figures
            // Yahoo reports.
            return obj("symbol", symbol, "currency", codes[c], "shortName", "USD/" + codes[c], "regularMarketPrice", num(p),
                    "bid", num(p * 0.9999), "ask", num(p * 1.0001), "regularMarketDayHigh", num(Math.max(p, prev) * 1.0015),
                    "regularMarketDayLow", num(Math.min(p, prev) / 1.0015), "regularMarketPreviousClose", num(prev),
                    "regularMarketChangePercent", num((p - prev) / prev * 100), "regularMarketVolume", 0);
        }

        /** Bars {start, open, high, low, close, end} in epoch seconds, oldest first, within [from, to] and the data. */
        List<double[]> bars(int c, long from, long to, String interval, long now) {
            if (c < 0) throw new IllegalArgumentException("unknown symbol");
            long step = switch (String.valueOf(interval)) {
                case "5m", "MINUTE_5" -> 300;
                case "15m", "MINUTE_15" -> 900;
                case "30m", "MINUTE_30" -> 1800;
                case "1h", "60m", "HOUR_1" -> 3600;
                case "1d", "DAY_1" -> DAY;
                case "1wk", "WEEK_1" -> 7 * DAY;
                case "1mo", "MONTH_1" -> 31 * DAY;
                default -> throw new IllegalArgumentException("unknown interval " + interval);
            };
            from = Math.max(from, first * DAY);
            to = Math.min(to, now);
            List<double[]> bars = new ArrayList<>();
            if (step < DAY) {
                for (long s = Math.floorDiv(from, step) * step; s <= to; s += step) {
                    double o = at(c, s), cl = at(c, Math.min(s + step, now));
                    // A bar's high and low are its open and close widened by 0.02 %, not the
                    // extremes reached in trading.
                    bars.add(new double[]{s, o, Math.max(o, cl) * 1.0002, Math.min(o, cl) / 1.0002, cl, s + step});
                }
                return bars;
            }
            Map<Long, double[]> buckets = new LinkedHashMap<>();
            for (long d = Math.floorDiv(from, DAY); d <= Math.floorDiv(to, DAY); d++) {
                long key = step == DAY ? d : step == 7 * DAY ? d - Math.floorMod(d - 4, 7)
                        : LocalDate.ofEpochDay(d).withDayOfMonth(1).toEpochDay();
                double o = open(c, d), cl = close(c, d), hi = Math.max(o, cl) * 1.0015, lo = Math.min(o, cl) / 1.0015;
                double[] b = buckets.get(key);
                if (b == null) buckets.put(key, new double[]{d * DAY, o, hi, lo, cl, (d + 1) * DAY});
                else {
                    b[2] = Math.max(b[2], hi);
                    b[3] = Math.min(b[3], lo);
                    b[4] = cl;
                    b[5] = (d + 1) * DAY;
                }
            }
            bars.addAll(buckets.values());
            return bars;
        }
    }
}
