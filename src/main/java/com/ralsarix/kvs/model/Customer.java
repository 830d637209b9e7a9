package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer row of a customer listing ("customer" array in Status): the device, the customer and
 * the bill, as the Android and Apple customer lists show them.
 */
public class Customer {
    /**
     * Serialized names such as "cx_adhaar" and "totel_emi" must stay spelled as the server sends
     * them.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("detail_id")
    @Expose
    private Integer detailId;
    @SerializedName("cx_name")
    @Expose
    private String cxName;
    @SerializedName("cx_mobile")
    @Expose
    private String cxMobile;
    @SerializedName("cx_address")
    @Expose
    private String cxAddress;
    @SerializedName("cx_photo")
    @Expose
    private String cxPhoto;
    @SerializedName("cx_adhaar")
    @Expose
    private String cxAdhaar;
    @SerializedName("cx_adhaar_photo")
    @Expose
    private String cxAdhaarPhoto;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("serial_number")
    @Expose
    private String serial_number;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("imei_1")
    @Expose
    private String imei1;
    @SerializedName("device_status")
    @Expose
    private Integer deviceStatus;
    /**
     * The amounts are whole-number Integers. A fractional value in the JSON fails Gson parsing of
     * the whole response.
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
    @SerializedName("totel_emi")
    @Expose
    private Integer totelEmi;
    @SerializedName("terms")
    @Expose
    private Integer terms;
    @SerializedName("emi_type")
    @Expose
    private Integer emiType;
    /**
     * Dates stay raw server strings with no parsing here, so the format is whatever the server
     * sends.
     */
    @SerializedName("bill_date")
    @Expose
    private String billDate;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getId() {
        return id;
    }

    public Integer getDetailId() {
        return detailId;
    }

    public String getCxName() {
        return cxName;
    }

    public String getCxMobile() {
        return cxMobile;
    }

    public String getCxAddress() {
        return cxAddress;
    }

    public String getCxPhoto() {
        return cxPhoto;
    }

    public String getCxAdhaar() {
        return cxAdhaar;
    }

    public String getCxAdhaarPhoto() {
        return cxAdhaarPhoto;
    }

    public String getModel() {
        return model;
    }

    /**
     * The getter name keeps the underscore of its field; renaming either is a code change only,
     * not a JSON change.
     */
    public String getSerial_number() {
        return serial_number;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImei1() {
        return imei1;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getDownPayment() {
        return downPayment;
    }

    public Integer getEmi() {
        return emi;
    }

    public Integer getTotelEmi() {
        return totelEmi;
    }

    public Integer getTerms() {
        return terms;
    }

    public Integer getEmiType() {
        return emiType;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
