package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One paid instalment of the EMI history ("emiList" array).
 */
public class Emi {
    /**
     * A history row carries its own customer name, device name and IMEI, so it needs no other
     * lookup.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("cx_name")
    @Expose
    private String cxName;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("imei_1")
    @Expose
    private String imei1;
    /**
     * Double, unlike Customer's Integer amounts, so fractional payments parse.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCxName() {
        return cxName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImei1() {
        return imei1;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
