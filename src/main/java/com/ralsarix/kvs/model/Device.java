/*
 * Gson model for a device entry: id, name, first IMEI, status, type, brand, customer name, two cx_
 * ids and timestamps, each bound to its JSON key by @SerializedName. All but totel_emi and cx_name
 * also appear in DeviceDetail under the same keys, so one JSON object can be read into either
 * class. Keys a class has no field for are skipped.
 */
package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("imei_1")
    @Expose
    private String imei1;
    /**
     * created_at and updated_at are kept as raw strings with no date parsing. Ordering and
     * formatting are left to the caller, and a malformed value is stored without error.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The JSON key is spelled totel_emi and must stay that way for this Integer to be filled; a
     * missing key leaves it null.
     */
    @SerializedName("totel_emi")
    @Expose
    private Integer totelEmi;
    @SerializedName("device_status")
    @Expose
    private Integer deviceStatus;

    @SerializedName("cx_billing_id")
    @Expose
    private Integer cxBillingId;

    @SerializedName("cx_detail_id")
    @Expose
    private Integer cxDetailId;

    @SerializedName("brand")
    @Expose
    private String brand;


    /**
     * type and device_status are Integers with no range check here. Whatever whole number arrives
     * is stored, while a fractional value makes the parse fail.
     */
    @SerializedName("type")
    @Expose
    private Integer type;

    @SerializedName("cx_name")
    @Expose
    private String cxName;


    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getImei1() {
        return imei1;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getTotelEmi() {
        return totelEmi;
    }

    public void setTotelEmi(Integer totelEmi) {
        this.totelEmi = totelEmi;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(Integer deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getCxDetailId() {
        return cxDetailId;
    }

    public void setCxDetailId(Integer cxDetailId) {
        this.cxDetailId = cxDetailId;
    }

    public Integer getCxBillingId() {
        return cxBillingId;
    }

    public void setCxBillingId(Integer cxBillingId) {
        this.cxBillingId = cxBillingId;
    }

    public String getCxName() {
        return cxName;
    }

    public void setCxName(String cxName) {
        this.cxName = cxName;
    }
}
