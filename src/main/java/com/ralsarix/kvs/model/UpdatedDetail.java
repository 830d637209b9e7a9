/*
 * Holds one record that Gson decodes from JSON. Each field's @SerializedName gives the snake_case
 * key it is read from and written to, and the class adds only plain getters and setters. No field
 * is validated, converted or defaulted, so any key missing from the JSON leaves its field null,
 * and callers must null-check the boxed Integer fields before unboxing them. Amounts and
 * timestamps are kept as the raw strings received and are never parsed here.
 */
package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatedDetail {

    @SerializedName("id")
    @Expose
    private Integer id;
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
     * Typed as Object, so Gson stores whatever JSON value arrives: a string stays a String, a
     * number becomes a Double (7 becomes 7.0), and an object becomes a map.
     */
    @SerializedName("cx_city")
    @Expose
    private Object cxCity;
    @SerializedName("cx_state")
    @Expose
    private Object cxState;
    @SerializedName("cx_cuntry")
    @Expose
    private Object cxCuntry;
    @SerializedName("terms")
    @Expose
    private Integer terms;
    @SerializedName("emi_type")
    @Expose
    private Object emiType;
    @SerializedName("bill_date")
    @Expose
    private Object billDate;
    @SerializedName("cx_adhaar_photo")
    @Expose
    private String cxAdhaarPhoto;
    @SerializedName("cx_photo")
    @Expose
    private String cxPhoto;
    /**
     * Money is kept as a String. Gson also accepts a JSON number here and keeps its text, so
     * "price": 1200 reads as "1200", and any arithmetic must parse it first.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("down_payment")
    @Expose
    private String downPayment;
    @SerializedName("emi")
    @Expose
    private String emi;
    @SerializedName("type")
    @Expose
    private Integer type;
    /**
     * As with cx_cuntry, totel_emi must match the server's key exactly.
     */
    @SerializedName("totel_emi")
    @Expose
    private String totelEmi;
    /**
     * Timestamps are stored as received, with no date parsing or time-zone handling.
     */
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

    public Object getCxCity() {
        return cxCity;
    }

    public void setCxCity(Object cxCity) {
        this.cxCity = cxCity;
    }

    public Object getCxState() {
        return cxState;
    }

    public void setCxState(Object cxState) {
        this.cxState = cxState;
    }

    public Object getCxCuntry() {
        return cxCuntry;
    }

    public void setCxCuntry(Object cxCuntry) {
        this.cxCuntry = cxCuntry;
    }

    public Integer getTerms() {
        return terms;
    }

    public void setTerms(Integer terms) {
        this.terms = terms;
    }

    public Object getEmiType() {
        return emiType;
    }

    public void setEmiType(Object emiType) {
        this.emiType = emiType;
    }

    public Object getBillDate() {
        return billDate;
    }

    public void setBillDate(Object billDate) {
        this.billDate = billDate;
    }

    public String getCxAdhaarPhoto() {
        return cxAdhaarPhoto;
    }

    public void setCxAdhaarPhoto(String cxAdhaarPhoto) {
        this.cxAdhaarPhoto = cxAdhaarPhoto;
    }

    public String getCxPhoto() {
        return cxPhoto;
    }

    public void setCxPhoto(String cxPhoto) {
        this.cxPhoto = cxPhoto;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getEmi() {
        return emi;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTotelEmi() {
        return totelEmi;
    }

    public void setTotelEmi(String totelEmi) {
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
