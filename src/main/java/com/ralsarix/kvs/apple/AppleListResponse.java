package com.ralsarix.kvs.apple;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the device-list reply: the user's Apple devices under "data".
 */
public class AppleListResponse {
    /**
     * This stays null, not an empty list, when the reply has no "data".
     */
    @SerializedName("data")
    private List<AppleDeviceModel> data;

    public List<AppleDeviceModel> getData() {
        return data;
    }
}
