/*
 * Wraps one private SharedPreferences file behind typed getters and setters for the app's
 * settings: terms acceptance, purchase and feature flags, the watch list, sort choice, saved trips
 * and the trip currency. getInstance hands out a single shared instance and rebuilds it when the
 * application context changes. Every getter reads the file directly and every setter writes with
 * apply, so this object caches no values; trips are kept as a Gson JSON string.
 */
package com.cydavo.bitcointicker.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydavo.bitcointicker.models.Trip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * App settings in one SharedPreferences file, one key per preference.
 */
public class PreferenceManager {

    private static final String PREFS_NAME = "bitcointicker_prefs";
    private static final String KEY_TERMS_ACCEPTED = "terms_accepted";
    private static final String KEY_PAID = "paid";
    private static final String KEY_ADDITIONAL_FEATURES = "additional_features";
    private static final String KEY_SELECTED_BIT_SHOW = "selected_bit_show";
    private static final String KEY_STR_TEXT_SORTED = "str_text_sorted";
    private static final String KEY_TRIP_SHOW = "trip_show";
    private static final String KEY_SELECTED_CURRENCY_TRIP_COST = "selected_currency_trip_cost";
    /**
     * Used whenever no watch list has been saved, including after the key is written as null,
     * since SharedPreferences removes a key stored with a null string.
     */
    private static final String DEFAULT_BIT_SHOW = "USDEUR=X,USDGBP=X,USDJPY=X,USDCHF=X,USDCAD=X,USDAUD=X";

    private static PreferenceManager instance;

    private final Context appContext;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private PreferenceManager(Context context) {
        // Holding the application context rather than the caller's keeps the shared instance from
        // retaining an activity after it is gone.
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application (a test host starts a new application for each test).
     */
    public static synchronized PreferenceManager getInstance(Context context) {
        // The identity check compares application contexts: a fragment and its activity share one
        // and get the same instance, while a different application object gets a fresh one.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    public boolean isTermsAccepted() {
        return prefs.getBoolean(KEY_TERMS_ACCEPTED, false);
    }

    public void setTermsAccepted(boolean accepted) {
        // apply stores the value in memory at once and writes to disk in the background, so the
        // next getter already sees it.
        prefs.edit().putBoolean(KEY_TERMS_ACCEPTED, accepted).apply();
    }

    /**
     * Set only by a completed purchase.
     */
    public boolean isPaid() {
        return prefs.getBoolean(KEY_PAID, false);
    }

    public void setPaid(boolean paid) {
        prefs.edit().putBoolean(KEY_PAID, paid).apply();
    }

    /**
     * Both getters read the same key.
     */
    public boolean isAdditionalFeatures() {
        return prefs.getBoolean(KEY_ADDITIONAL_FEATURES, false);
    }

    public boolean getAdditionalFeatures() {
        return isAdditionalFeatures();
    }

    public void setAdditionalFeatures(boolean enabled) {
        prefs.edit().putBoolean(KEY_ADDITIONAL_FEATURES, enabled).apply();
    }

    /**
     * Comma-separated watch-list entries such as "USDEUR=X"; the default list until one is saved.
     */
    public String getSelectedBitShow() {
        return prefs.getString(KEY_SELECTED_BIT_SHOW, getDefaultBitShow());
    }

    public void setSelectedBitShow(String selected) {
        prefs.edit().putString(KEY_SELECTED_BIT_SHOW, selected).apply();
    }

    public String getDefaultBitShow() {
        return DEFAULT_BIT_SHOW;
    }

    /**
     * "Favor", "Sort A-Z" or "Sort Z-A"; null until one is saved.
     */
    public String getStrTextSorted() {
        return prefs.getString(KEY_STR_TEXT_SORTED, null);
    }

    public void setStrTextSorted(String sorted) {
        prefs.edit().putString(KEY_STR_TEXT_SORTED, sorted).apply();
    }

    /**
     * Stored as JSON, so every call returns a fresh copy; null when nothing is saved.
     */
    public ArrayList<Trip> getTripShow() {
        String json = prefs.getString(KEY_TRIP_SHOW, null);
        if (json == null) return null;
        // The anonymous TypeToken subclass keeps the element type Trip, so Gson builds Trip
        // objects instead of generic maps.
        return gson.fromJson(json, new TypeToken<ArrayList<Trip>>() {}.getType());
    }

    public void setTripShow(ArrayList<Trip> trips) {
        // A null list removes the key, so getTripShow returns null again.
        prefs.edit().putString(KEY_TRIP_SHOW, trips == null ? null : gson.toJson(trips)).apply();
    }

    /**
     * The currencyId (e.g. "USD=X") the trip costs are shown in.
     */
    public String getSelectedCurrencyTripCost() {
        return prefs.getString(KEY_SELECTED_CURRENCY_TRIP_COST, null);
    }

    public void setSelectedCurrencyTripCost(String currencyId) {
        prefs.edit().putString(KEY_SELECTED_CURRENCY_TRIP_COST, currencyId).apply();
    }
}
