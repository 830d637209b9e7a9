package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A short result record ("res" in Status).
 */
public class Res {
    /**
     * Boxed id is null when the record carries only a message.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
