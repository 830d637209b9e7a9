/*
 * Holds one financing record for an enrolled device as Gson maps it from JSON: customer identity
 * and contact fields, photo fields held as strings, the bill date, and the price, down payment,
 * instalment, type, terms and total figures. Every field is boxed or a String, so an absent key
 * yields null, and each is bound to its exact @SerializedName key, such as "cx_adhaar" or
 * "totel_emi".
 */
package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmiDetail {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * enrolledDeviceId links this record to a device only by number; no object reference is held.
     */
    @SerializedName("enrolled_device_id")
    @Expose
    private Integer enrolledDeviceId;
    @SerializedName("cx_name")
    @Expose
    private String cxName;
    @SerializedName("cx_mobile")
    @Expose
    private String cxMobile;
    @SerializedName("cx_address")
    @Expose
    private String cxAddress;
    @SerializedName("cx_adhaar")
    @Expose
    private String cxAdhaar;
    /**
     * cxAdhaarPhoto and cxPhoto hold whatever string the JSON carries, and this class neither
     * loads nor validates them.
     */
    @SerializedName("cx_adhaar_photo")
    @Expose
    private String cxAdhaarPhoto;
    /**
     * billDate, createdAt and updatedAt are unparsed strings, so comparing them as dates needs
     * parsing by the caller.
     */
    @SerializedName("bill_date")
    @Expose
    private String billDate;
    @SerializedName("cx_photo")
    @Expose
    private String cxPhoto;
    /**
     * Amounts are Integer here, whereas DueEmi maps the same price, down_payment, emi and
     * totel_emi keys to Double. Gson reads an Integer through nextInt, so a fractional value such
     * as 1499.5 makes parsing fail with JsonSyntaxException instead of being rounded.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("down_payment")
    @Expose
    private Integer downPayment;
    @SerializedName("emi")
    @Expose
    private Integer emi;
    /**
     * type and terms pass through as numbers with no range or allowed-value check in this class.
     */
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("terms")
    @Expose
    private Integer terms;
    /**
     * totelEmi is stored as sent and is not derived here. For example, emi 1000 with terms 12 does
     * not force totelEmi to 12000.
     */
    @SerializedName("totel_emi")
    @Expose
    private Integer totelEmi;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEnrolledDeviceId() {
        return enrolledDeviceId;
    }

    public void setEnrolledDeviceId(Integer enrolledDeviceId) {
        this.enrolledDeviceId = enrolledDeviceId;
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

    public String getCxAdhaar() {
        return cxAdhaar;
    }

    public void setCxAdhaar(String cxAdhaar) {
        this.cxAdhaar = cxAdhaar;
    }

    public String getCxAdhaarPhoto() {
        return cxAdhaarPhoto;
    }

    public void setCxAdhaarPhoto(String cxAdhaarPhoto) {
        this.cxAdhaarPhoto = cxAdhaarPhoto;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getCxPhoto() {
        return cxPhoto;
    }

    public void setCxPhoto(String cxPhoto) {
        this.cxPhoto = cxPhoto;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(Integer downPayment) {
        this.downPayment = downPayment;
    }

    public Integer getEmi() {
        return emi;
    }

    public void setEmi(Integer emi) {
        this.emi = emi;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTerms() {
        return terms;
    }

    public void setTerms(Integer terms) {
        this.terms = terms;
    }

    public Integer getTotelEmi() {
        return totelEmi;
    }

    public void setTotelEmi(Integer totelEmi) {
        this.totelEmi = totelEmi;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
