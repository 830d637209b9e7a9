/*
 * Carries a device's total RAM and total internal storage as two strings that Gson maps from the
 * keys totalRam and totalInternalStorage, so any unit text in a value is kept as sent and nothing
 * is converted to a number.
 */
package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemoryInfo {

    @SerializedName("totalRam")
    @Expose
    private String totalRam;
    @SerializedName("totalInternalStorage")
    @Expose
    private String totalInternalStorage;

    public String getTotalRam() {
        return totalRam;
    }

    public void setTotalRam(String totalRam) {
        this.totalRam = totalRam;
    }

    public String getTotalInternalStorage() {
        return totalInternalStorage;
    }

    public void setTotalInternalStorage(String totalInternalStorage) {
        this.totalInternalStorage = totalInternalStorage;
    }

}
