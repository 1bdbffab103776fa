/*
 * Base URLs for the Retrofit clients; each reads the bitcointicker.server system property and
 * falls back to its own default when the property is unset.
 */
package com.cydavo.bitcointicker.repositories;

public class Constants {

    public static String BASE_URL = System.getProperty("bitcointicker.server", "https://sapi.poloniex.com/");
    public static String BASE_URL2 = System.getProperty("bitcointicker.server", "https://api.poloniex.com/");
    public static String BASE_URL_CURRENCY = System.getProperty("bitcointicker.server", "https://cdn.jsdelivr.net/");
}
