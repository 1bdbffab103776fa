/*
 * Holds one trip day: id and currency are set only by the constructor, while trip id, date text
 * and the cost list can be replaced. As with TripCost, equality and hashing rest on id alone, so a
 * date stays findable after its date or costs change.
 */
package com.cydavo.bitcointicker.models;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One day of a trip ("dd MMM.yyyy") and its costs. Equal by id.
 */
public class TripDate {

    private String id;
    private String tripId;
    private String date;
    private CurrencyItem currency;
    /**
     * Kept by reference: constructor, getter and setter neither copy nor wrap the list, so edits
     * through any holder show here.
     */
    private ArrayList<TripCost> tripCost;

    public TripDate(String id, String tripId, String date, CurrencyItem currency, ArrayList<TripCost> tripCost) {
        this.id = id;
        this.tripId = tripId;
        this.date = date;
        this.currency = currency;
        this.tripCost = tripCost;
    }

    public String getId() {
        return id;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public CurrencyItem getCurrency() {
        return currency;
    }

    public ArrayList<TripCost> getTripCost() {
        return tripCost;
    }

    public void setTripCost(ArrayList<TripCost> tripCost) {
        this.tripCost = tripCost;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof TripDate && Objects.equals(id, ((TripDate) o).id));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
