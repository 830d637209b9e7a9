package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One licence movement of the licence history ("transactions" array): type 0 credited, 1 used.
 */
public class Transaction {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * 0 credited, 1 used. Boxed, so compare with equals, because a missing type is null.
     */
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * The name and email are of the account on the other side of the movement, as the server sends
     * them.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
