/*
 * Models one entry of a pending-instalment list as Gson reads it from JSON, keeping device,
 * customer contact and money fields side by side in a flat record. Each field binds to its exact
 * @SerializedName key, such as "totel_emi" or "imei_1", and any missing key leaves a null.
 */
package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DueEmi {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * imei1 is a String, so all digits are kept verbatim; a 15-digit value would overflow an int.
     */
    @SerializedName("imei_1")
    @Expose
    private String imei1;
    /**
     * Unboxing deviceStatus when the key was missing throws NullPointerException.
     */
    @SerializedName("device_status")
    @Expose
    private Integer deviceStatus;
    @SerializedName("cx_name")
    @Expose
    private String cxName;
    @SerializedName("cx_mobile")
    @Expose
    private String cxMobile;
    @SerializedName("cx_address")
    @Expose
    private String cxAddress;
    /**
     * Amounts here are Double, unlike the same keys in EmiDetail, which are Integer, so a
     * fractional amount such as 1499.5 parses here but would not fit EmiDetail's fields.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("down_payment")
    @Expose
    private Double downPayment;
    @SerializedName("emi")
    @Expose
    private Double emi;
    /**
     * totelEmi is stored as sent and is not computed from price, downPayment or emi anywhere in
     * this class.
     */
    @SerializedName("totel_emi")
    @Expose
    private Double totelEmi;
    /**
     * emiDate and updatedAt stay unparsed strings, so sorting or comparing by date needs parsing
     * by the caller.
     */
    @SerializedName("emi_date")
    @Expose
    private String emiDate;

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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getImei1() {
        return imei1;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(Integer deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getCxName() {
        return cxName;
    }

    public void setCxName(String cxName) {
        this.cxName = cxName;
    }

    public String getCxMobile() {
        return cxMobile;
    }

    public void setCxMobile(String cxMobile) {
        this.cxMobile = cxMobile;
    }

    public String getCxAddress() {
        return cxAddress;
    }

    public void setCxAddress(String cxAddress) {
        this.cxAddress = cxAddress;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(Double downPayment) {
        this.downPayment = downPayment;
    }

    public Double getEmi() {
        return emi;
    }

    public void setEmi(Double emi) {
        this.emi = emi;
    }

    public Double getTotelEmi() {
        return totelEmi;
    }

    public void setTotelEmi(Double totelEmi) {
        this.totelEmi = totelEmi;
    }

    public String getEmiDate() {
        return emiDate;
    }

    public void setEmiDate(String emiDate) {
        this.emiDate = emiDate;
    }
}
