/*
 * Immutable value type for one currency; listAll builds these in bulk from the Java platform's
 * currency table. listAll filters by code or display name, resolves a flag drawable by naming
 * convention and sorts the result by name.
 */
package com.cydavo.bitcointicker.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * An ISO 4217 currency with its display name, symbol and flag drawable.
 */
public class Currency {

    private final String code;
    private final String name;
    private final String symbol;
    private final int flagId;

    public Currency(String code, String name, String symbol, int flagId) {
        this.code = code;
        this.name = name;
        this.symbol = symbol;
        this.flagId = flagId;
    }

    /**
     * Every available currency sorted by name; a non-null filter keeps those whose code or name
     * contains it, ignoring case. flagId is the drawable "flag_<code>", 0 when there is none.
     */
    public static ArrayList<Currency> listAll(Context context, String filter) {
        ArrayList<Currency> list = new ArrayList<>();
        // The filter is lowercased once with Locale.ROOT and matched against the lowercased code
        // and name, so "eur" and "EUR" both keep code EUR.
        String f = filter == null ? null : filter.toLowerCase(Locale.ROOT);
        for (java.util.Currency c : java.util.Currency.getAvailableCurrencies()) {
            String code = c.getCurrencyCode();
            String name = c.getDisplayName();
            if (f != null && !code.toLowerCase(Locale.ROOT).contains(f) && !name.toLowerCase(Locale.ROOT).contains(f)) continue;
            // getIdentifier returns 0 for a missing drawable, so a currency without a flag stays
            // in the list with flagId 0.
            int flagId = context == null ? 0 : context.getResources().getIdentifier(
                    "flag_" + code.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            list.add(new Currency(code, name, c.getSymbol(), flagId));
        }
        Collections.sort(list, new Comparator<Currency>() {
            @Override
            public int compare(Currency a, Currency b) {
                // Plain String comparison of display names in the default locale, so the order is
                // case-sensitive rather than locale-aware collation.
                return a.name.compareTo(b.name);
            }
        });
        return list;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getFlagId() {
        return flagId;
    }
}
