package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The distributor's user listing ("account" in Status).
 */
public class Account {
    /**
     * Gson leaves this null when "users" is absent, so callers must check before iterating.
     */
    @SerializedName("users")
    @Expose
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
