package com.ralsarix.kvs.model;

/**
 * One row of an agreement's instalment schedule: the due date and the amount.
 */
public class Da {

    /**
     * Immutable; both values are strings shown as given, with no date or number parsing.
     */
    private final String date;
    private final String amount;

    public Da(String date, String amount) {
        this.date = date;
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

}
