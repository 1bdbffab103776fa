/*
 * Mutable trip record whose name and dates can be replaced after creation while id stays fixed,
 * which keeps equals and hashCode stable in lists and sets.
 */
package com.cydavo.bitcointicker.models;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A trip and its dates. Equal by id, so a copy reloaded from preferences matches the original.
 */
public class Trip {

    private String id;
    private String name;
    private CurrencyItem currency;
    private ArrayList<TripDate> tripDate;

    public Trip(String id, String name, CurrencyItem currency, ArrayList<TripDate> tripDate) {
        this.id = id;
        this.name = name;
        this.currency = currency;
        this.tripDate = tripDate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<TripDate> getTripDate() {
        return tripDate;
    }

    public void setTripDate(ArrayList<TripDate> tripDate) {
        this.tripDate = tripDate;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two trips with null ids compare equal; name, currency and dates are
        // ignored.
        return this == o || (o instanceof Trip && Objects.equals(id, ((Trip) o).id));
    }

    @Override
    public int hashCode() {
        // Derived from id alone to agree with equals; a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
