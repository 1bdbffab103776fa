package com.cydavo.bitcointicker.repositories;

public class Constants {

    /**
     * Each base URL ends with a slash so the relative paths in APIPath resolve beneath it.
     */
    public static String BASE_URL = "https://sapi.poloniex.com/";
    public static String BASE_URL2 = "https://api.poloniex.com/";
    public static String BASE_URL_CURRENCY = "https://cdn.jsdelivr.net/";
}
