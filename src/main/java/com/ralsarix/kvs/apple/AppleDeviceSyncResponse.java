/*
 * Holds a reply as Gson parses it: an int status, a source, an abm_error text, a message, a device
 * as an AppleDeviceModel and a list of action names. Missing keys leave the fields null, or 0 for
 * status.
 */
package com.ralsarix.kvs.apple;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppleDeviceSyncResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("source")
    private String source;

    @SerializedName("abm_error")
    private String abmError;

    @SerializedName("message")
    private String message;

    @SerializedName("device")
    private AppleDeviceModel device;

    @SerializedName("actions")
    private List<String> actions;

    public int getStatus() {
        return status;
    }

    public String getSource() {
        return source;
    }

    public String getAbmError() {
        return abmError;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getActions() {
        return actions;
    }

    public AppleDeviceModel getDevice() {
        return device;
    }
}
