package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One instalment of a device's plan ("deviceEmiDetail" array): status 0 unpaid, 1 paid. Serializable
 * because the list travels in an Intent.
 */
public class DeviceEmiDetail implements Serializable {
    /**
     * Every field must stay Serializable, or passing the list in an Intent fails.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("emi_date")
    @Expose
    private String emiDate;
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

    public String getEmiDate() {
        return emiDate;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * The only setter; it lets a screen mark an instalment paid (1) locally without refetching.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }
}
