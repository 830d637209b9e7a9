package com.ralsarix.kvs.apple;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the store and activation replies: a success flag, a message and the stored device.
 */
public class AppleResponse {
    /**
     * Reads false when the reply has no "status".
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    /**
     * Can be null, for example when the store or activation failed.
     */
    @SerializedName("data")
    private AppleDeviceModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AppleDeviceModel getData() {
        return data;
    }
}
