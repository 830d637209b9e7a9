/*
 * Gson model for the full record of one device: user and cx_ ids, serial number and both IMEIs,
 * last mobiles, connection and status values, lat and long, codes and timestamps. Every value
 * arrives through its @SerializedName key. Text, coordinates and times are kept as String and
 * statuses as boxed Integer, so absent keys read as null. Three fields have only getters, so only
 * Gson can fill them.
 */
package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceDetail {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("cx_detail_id")
    @Expose
    private Integer cxDetailId;
    @SerializedName("cx_billing_id")
    @Expose
    private Integer cxBillingId;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("serial_no")
    @Expose
    private String serialNo;
    @SerializedName("temp_code")
    @Expose
    private String tempCode;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("last_mobile")
    @Expose
    private String lastMobile;
    @SerializedName("last_mobile_2")
    @Expose
    private String lastMobile2;
    @SerializedName("last_connected")
    @Expose
    private String lastConnected;
    @SerializedName("device_status")
    @Expose
    private Integer deviceStatus;

    /**
     * realtime_status, location_time and stage have no setters, so only Gson parsing writes them;
     * a DeviceDetail built by hand leaves them null.
     */
    @SerializedName("realtime_status")
    @Expose
    private Integer realtime_status;

    /**
     * app_version is a String, so comparing versions by string order misplaces them: "1.10" sorts
     * before "1.9".
     */
    @SerializedName("app_version")
    @Expose
    private String app_version;
    @SerializedName("imei_1")
    @Expose
    private String imei1;
    @SerializedName("imei_2")
    @Expose
    private String imei2;

    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * lat is a String; if the server sends a JSON number, Gson keeps its text, so 23.81 becomes
     * "23.81". Callers must parse it before any numeric use, and Double.parseDouble fails on null
     * or empty text.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    /**
     * long is a Java keyword and cannot name a field, so the value sits in _long. The annotation
     * still reads the key "long", and the accessors are getLong and setLong.
     */
    @SerializedName("long")
    @Expose
    private String _long;
    @SerializedName("os_version")
    @Expose
    private String osVersion;
    @SerializedName("unlock_code")
    @Expose
    private String unlockCode;

    @SerializedName("stage")
    @Expose
    private Integer stage;

    @SerializedName("auto_lock_remin")
    @Expose
    private Integer autoLockRemin;


    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * location_time is kept as text beside lat and long. Nothing here ties it to the same reading
     * as those coordinates or checks its format.
     */
    @SerializedName("location_time")
    @Expose
    private String location_time;



    public Integer getRealtime_status() {
        return realtime_status;
    }

    public String getLocation_time() {
        return location_time;
    }

    public Integer getStage() {
        return stage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getTempCode() {
        return tempCode;
    }

    public void setTempCode(String tempCode) {
        this.tempCode = tempCode;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getLastMobile() {
        return lastMobile;
    }

    public void setLastMobile(String lastMobile) {
        this.lastMobile = lastMobile;
    }

    public String getLastMobile2() {
        return lastMobile2;
    }

    public void setLastMobile2(String lastMobile2) {
        this.lastMobile2 = lastMobile2;
    }

    public String getLastConnected() {
        return lastConnected;
    }

    public void setLastConnected(String lastConnected) {
        this.lastConnected = lastConnected;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(Integer deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getImei1() {
        return imei1;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Returns the String text of the "long" key, not a primitive long; callers must parse it
     * themselves and allow for null.
     */
    public String getLong() {
        return _long;
    }

    public void setLong(String _long) {
        this._long = _long;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getUnlockCode() {
        return unlockCode;
    }

    public void setUnlockCode(String unlockCode) {
        this.unlockCode = unlockCode;
    }

    public Integer getAutoLockRemin() {
        return autoLockRemin;
    }

    public void setAutoLockRemin(Integer autoLockRemin) {
        this.autoLockRemin = autoLockRemin;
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
