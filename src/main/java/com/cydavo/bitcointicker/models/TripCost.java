/*
 * Holds one cost of a trip day as a mutable bean: id and the two parent ids are set only by the
 * constructor, while name, currency, time and price have setters. Equality and hashing read id
 * alone, so a cost found again by id in a list or set still matches after its other fields were
 * edited.
 */
package com.cydavo.bitcointicker.models;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * One cost of a trip date: name, time ("HH:mm") and price in currency. Equal by id.
 */
public class TripCost {

    /**
     * Sole input to equals and hashCode; two costs whose ids are both null count as equal, and a
     * null id hashes to 0.
     */
    private String id;
    private String tripId;
    private String tripDateId;
    private String name;
    private CurrencyItem currency;
    private String time;
    private BigDecimal price;
    private int type;

    public TripCost(String id, String tripId, String tripDateId, String name, CurrencyItem currency,
                    String time, BigDecimal price, int type) {
        this.id = id;
        this.tripId = tripId;
        this.tripDateId = tripDateId;
        this.name = name;
        this.currency = currency;
        this.time = time;
        this.price = price;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTripId() {
        return tripId;
    }

    public String getTripDateId() {
        return tripDateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CurrencyItem getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyItem currency) {
        this.currency = currency;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof lets a subclass instance with the same id compare equal to this one.
        return this == o || (o instanceof TripCost && Objects.equals(id, ((TripCost) o).id));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
