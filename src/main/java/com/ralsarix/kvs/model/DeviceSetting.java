/*
 * Holds one device's settings record as Gson maps it from JSON, with each field bound to the exact
 * key in its @SerializedName, so keys such as "airplain" and "diplay_msg" must arrive spelled just
 * that way. The switches are boxed Integer values and the rest are Strings, so a key missing from
 * the JSON leaves its field null rather than zero. Gson fills fields by reflection, which is how
 * the getter-only ones such as password and wallpaper get their values, while the setters let
 * callers change a parsed record in place.
 */
package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceSetting {

    @SerializedName("airplain")
    @Expose
    private Integer airplain;
    @SerializedName("bluetooth")
    @Expose
    private Integer bluetooth;
    /**
     * The field keeps the JSON key's snake_case form, so its accessors are getO_call and
     * setO_call; sim_alert, cx_mail and lock_watcher follow the same pattern.
     */
    @SerializedName("o_call")
    @Expose
    private Integer o_call;
    /**
     * instagram, pubg and netflix have getters but no setters, so outside code can read them while
     * only deserialization can set them.
     */
    @SerializedName("instagram")
    @Expose
    private Integer instagram;
    @SerializedName("pubg")
    @Expose
    private Integer pubg;
    @SerializedName("netflix")
    @Expose
    private Integer netflix;
    @SerializedName("wallpaper")
    @Expose
    private Integer wallpaper;
    @SerializedName("sim_alert")
    @Expose
    private Integer sim_alert;
    @SerializedName("wifi")
    @Expose
    private Integer wifi;
    @SerializedName("facebook")
    @Expose
    private Integer facebook;
    @SerializedName("youtube")
    @Expose
    private Integer youtube;
    @SerializedName("whatsapp")
    @Expose
    private Integer whatsapp;
    /**
     * cx_mail is kept as plain text with no format check.
     */
    @SerializedName("cx_mail")
    @Expose
    private String cx_mail;
    /**
     * Nothing in this class bounds or updates attempt; it changes only through setAttempt or a
     * fresh parse.
     */
    @SerializedName("attempt")
    @Expose
    private Integer attempt;
    @SerializedName("lock_watcher")
    @Expose
    private Integer lock_watcher;
    /**
     * id and enrolledDeviceId come from separate JSON keys, id and enrolled_device_id, and neither
     * is derived from the other here.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("enrolled_device_id")
    @Expose
    private Integer enrolledDeviceId;
    @SerializedName("call_option")
    @Expose
    private Integer callOption;
    /**
     * Gson binds by the key p_drive, not by the field name, so the lowercase-p accessors getpDrive
     * and setpDrive play no part in parsing.
     */
    @SerializedName("p_drive")
    @Expose
    private Integer pDrive;
    @SerializedName("file_transfer")
    @Expose
    private Integer fileTransfer;
    @SerializedName("power_option")
    @Expose
    private Integer powerOption;
    @SerializedName("frp")
    @Expose
    private Integer frp;
    @SerializedName("reset_option")
    @Expose
    private Integer resetOption;
    @SerializedName("sim_lock")
    @Expose
    private Integer simLock;
    /**
     * Held as a String, so a value sent as a JSON string keeps any leading zeros or plus sign
     * exactly as sent.
     */
    @SerializedName("register_number")
    @Expose
    private String registerNumber;
    @SerializedName("sim_option")
    @Expose
    private Integer simOption;
    @SerializedName("boot_mode")
    @Expose
    private Integer bootMode;
    @SerializedName("call_button")
    @Expose
    private Integer callButton;
    @SerializedName("diplay_msg")
    @Expose
    private String diplayMsg;
    /**
     * password is stored as the plain string from the JSON and has only a getter, so callers
     * cannot replace it after parsing.
     */
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * createdAt and updatedAt stay raw strings; no date parsing or time-zone handling happens in
     * this class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getPassword() {
        return password;
    }

    /**
     * wallpaper likewise has no setter.
     */
    public Integer getWallpaper() {
        return wallpaper;
    }

    public Integer getSim_alert() {
        return sim_alert;
    }

    public void setSim_alert(Integer sim_alert) {
        this.sim_alert = sim_alert;
    }

    public Integer getWifi() {
        return wifi;
    }

    public void setWifi(Integer wifi) {
        this.wifi = wifi;
    }

    /**
     * Unboxing any of these Integer getters into an int throws NullPointerException when the key
     * was absent, so callers should test for null first.
     */
    public Integer getAirplain() {
        return airplain;
    }

    public void setAirplain(Integer airplain) {
        this.airplain = airplain;
    }

    public Integer getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(Integer bluetooth) {
        this.bluetooth = bluetooth;
    }

    public Integer getO_call() {
        return o_call;
    }

    public void setO_call(Integer o_call) {
        this.o_call = o_call;
    }

    public Integer getInstagram() {
        return instagram;
    }

    public Integer getPubg() {
        return pubg;
    }

    public Integer getNetflix() {
        return netflix;
    }

    public Integer getFacebook() {
        return facebook;
    }

    public void setFacebook(Integer facebook) {
        this.facebook = facebook;
    }

    public Integer getYoutube() {
        return youtube;
    }

    public void setYoutube(Integer youtube) {
        this.youtube = youtube;
    }

    public Integer getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(Integer whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getCx_mail() {
        return cx_mail;
    }

    public void setCx_mail(String cx_mail) {
        this.cx_mail = cx_mail;
    }

    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }

    public Integer getLock_watcher() {
        return lock_watcher;
    }

    public void setLock_watcher(Integer lock_watcher) {
        this.lock_watcher = lock_watcher;
    }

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

    public Integer getCallOption() {
        return callOption;
    }

    public void setCallOption(Integer callOption) {
        this.callOption = callOption;
    }

    public Integer getpDrive() {
        return pDrive;
    }

    public void setpDrive(Integer pDrive) {
        this.pDrive = pDrive;
    }

    public Integer getFileTransfer() {
        return fileTransfer;
    }

    public void setFileTransfer(Integer fileTransfer) {
        this.fileTransfer = fileTransfer;
    }

    public Integer getPowerOption() {
        return powerOption;
    }

    public void setPowerOption(Integer powerOption) {
        this.powerOption = powerOption;
    }

    public Integer getFrp() {
        return frp;
    }

    public void setFrp(Integer frp) {
        this.frp = frp;
    }

    public Integer getResetOption() {
        return resetOption;
    }

    public void setResetOption(Integer resetOption) {
        this.resetOption = resetOption;
    }

    public Integer getSimLock() {
        return simLock;
    }

    public void setSimLock(Integer simLock) {
        this.simLock = simLock;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    public Integer getSimOption() {
        return simOption;
    }

    public void setSimOption(Integer simOption) {
        this.simOption = simOption;
    }

    public Integer getBootMode() {
        return bootMode;
    }

    public void setBootMode(Integer bootMode) {
        this.bootMode = bootMode;
    }

    public Integer getCallButton() {
        return callButton;
    }

    public void setCallButton(Integer callButton) {
        this.callButton = callButton;
    }

    public String getDiplayMsg() {
        return diplayMsg;
    }

    public void setDiplayMsg(String diplayMsg) {
        this.diplayMsg = diplayMsg;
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
