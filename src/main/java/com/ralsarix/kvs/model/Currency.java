package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A currency the account can use ("curruncy" array).
 */
public class Currency {
    /**
     * The array key is spelled "curruncy", and only this class's field names map as given.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The symbol is shown as sent; a missing symbol is null.
     */
    @SerializedName("symbol")
    @Expose
    private String symbol;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }
}
