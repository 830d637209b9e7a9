/*
 * Wraps a single string read by Gson from the devicePosture key, stored as sent and null when the
 * key is absent.
 */
package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityPosture {

    @SerializedName("devicePosture")
    @Expose
    private String devicePosture;

    public String getDevicePosture() {
        return devicePosture;
    }

    public void setDevicePosture(String devicePosture) {
        this.devicePosture = devicePosture;
    }

}
