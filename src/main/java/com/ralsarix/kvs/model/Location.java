package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A device's last position ("location" in Status, and the Realtime Database node of an IMEI).
 */
public class Location {
    /**
     * Boxed Doubles: a missing coordinate is null, and unboxing it fails.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;

    /**
     * The Realtime Database needs this public no-argument constructor to build the object from a
     * node.
     */
    public Location() {
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
