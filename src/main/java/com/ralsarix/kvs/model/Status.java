/*
 * Serves as one catch-all response envelope that Gson fills from JSON. Result fields such as code,
 * message and status sit beside many optional sections: device, customer, transaction and
 * instalment lists, single detail objects, balances and token strings. Only keys present in a
 * given JSON body are set, so any section not sent stays null and callers must null-check before
 * use. Each field is bound by its @SerializedName key, and several keys differ from the Java
 * names, such as curruncy for currency and pending_emi for dueEmi.
 */
package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Status {

    /**
     * The explicit null on the list fields changes nothing, since reference fields default to
     * null. Gson replaces a list only when its key is present, and an empty JSON array yields an
     * empty list rather than null.
     */
    @SerializedName("deviceList")
    @Expose
    private List<Device> deviceList = null;
    @SerializedName("customer")
    @Expose
    private List<Customer> customer = null;
    @SerializedName("transactions")
    @Expose
    private List<Transaction> transactions = null;
    @SerializedName("emiDetail")
    @Expose
    private EmiDetail emiDetail;
    @SerializedName("deviceDetail")
    @Expose
    private DeviceDetail deviceDetail;
    @SerializedName("notification")
    @Expose
    private List<Notification> notification = null;
    @SerializedName("deviceSetting")
    @Expose
    private DeviceSetting deviceSetting;
    /**
     * creditedBalance, debitedBalance and bal come from three separate keys and are not computed
     * from each other here. For example, credited 500 and debited 200 does not make bal 300 unless
     * the JSON says so.
     */
    @SerializedName("creditedBalance")
    @Expose
    private Integer creditedBalance;
    @SerializedName("debitedBalance")
    @Expose
    private Integer debitedBalance;
    @SerializedName("bal")
    @Expose
    private Integer bal;
    @SerializedName("emiList")
    @Expose
    private List<Emi> emiList = null;
    @SerializedName("deviceEmiDetail")
    @Expose
    private List<DeviceEmiDetail> deviceEmiDetail = null;
    /**
     * The JSON key is spelled curruncy, and the accessors getCurruncy and setCurruncy follow that
     * spelling, while the field itself is named currency; changing the key string would stop this
     * list from being filled.
     */
    @SerializedName("curruncy")
    @Expose
    private List<Currency> currency = null;
    @SerializedName("location")
    @Expose
    private Location location;

    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * token, zteToken, checksum and checksumZte are opaque strings here; this class neither checks
     * nor pairs them, and checksumZte has no setter.
     */
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("zteToken")
    @Expose
    private String zteToken;

    @SerializedName("checksumZte")
    @Expose
    private String checksumZte;

    /**
     * code is a boxed Integer, separate from the primitive status below, so it is null rather than
     * 0 when the response omits it.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("checksum")
    @Expose
    private String checksum;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("account")
    @Expose
    private Account account;

    @SerializedName("autoLock")
    @Expose
    private Integer autoLock;

    @SerializedName("city")
    @Expose
    private List<City> city = null;

    @SerializedName("country")
    @Expose
    private List<Country> country = null;

    /**
     * pending_emi fills dueEmi with a list of DueEmi records, while the separate pendingEmi key
     * fills the Integer pendingEmi. The two keys differ only in underscore and case, and Gson
     * matches them exactly.
     */
    @SerializedName("pending_emi")
    @Expose
    private List<DueEmi> dueEmi = null;

    @SerializedName("noti")
    @Expose
    private Integer noti;

    @SerializedName("pendingEmi")
    @Expose
    private Integer pendingEmi;

    @SerializedName("isGps")
    @Expose
    private Integer isGps;

    @SerializedName("deviceStatus")
    @Expose
    private Integer deviceStatus;

    /**
     * lastStatus, deviceStatus, isGps and message have getters only, so only deserialization sets
     * them.
     */
    @SerializedName("lastStatus")
    @Expose
    private String lastStatus;

    @SerializedName("res")
    @Expose
    private Res res;

    @SerializedName("updatedDetail")
    @Expose
    private UpdatedDetail updatedDetail;

    @SerializedName("cx")
    @Expose
    private Cx cx;

    @SerializedName("returnId")
    @Expose
    private Integer returnId;

    @SerializedName("state")
    @Expose
    private List<State> state = null;

    public String getChecksumZte() {
        return checksumZte;
    }

    public String getLastStatus() {
        return lastStatus;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    public Integer getIsGps() {
        return isGps;
    }

    public String getZteToken() {
        return zteToken;
    }

    public void setZteToken(String zteToken) {
        this.zteToken = zteToken;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public Cx getCx() {
        return cx;
    }

    public void setCx(Cx cx) {
        this.cx = cx;
    }

    public Integer getNoti() {
        return noti;
    }

    public void setNoti(Integer noti) {
        this.noti = noti;
    }

    public List<DueEmi> getDueEmi() {
        return dueEmi;
    }

    public void setDueEmi(List<DueEmi> dueEmi) {
        this.dueEmi = dueEmi;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Integer getAutoLock() {
        return autoLock;
    }

    public void setAutoLock(Integer autoLock) {
        this.autoLock = autoLock;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    public List<Country> getCountry() {
        return country;
    }

    public void setCountry(List<Country> country) {
        this.country = country;
    }

    public List<State> getState() {
        return state;
    }

    public void setState(List<State> state) {
        this.state = state;
    }

    public Integer getReturnId() {
        return returnId;
    }

    public void setReturnId(Integer returnId) {
        this.returnId = returnId;
    }

    int status;

    /**
     * Returns the primitive, so unlike getCode it never yields null.
     */
    public int getStatus() {
        return status;
    }

    /**
     * user is another getter-only field that only Gson fills.
     */
    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * List getters return the field itself, so a caller that adds to or clears the returned list
     * changes this response object.
     */
    public List<Device> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
    }

    public DeviceDetail getDeviceDetail() {
        return deviceDetail;
    }

    public void setDeviceDetail(DeviceDetail deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    public List<Customer> getCustomer() {
        return customer;
    }

    public void setCustomer(List<Customer> customer) {
        this.customer = customer;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    public Integer getBal() {
        return bal;
    }

    public void setBal(Integer bal) {
        this.bal = bal;
    }

    public Integer getCreditedBalance() {
        return creditedBalance;
    }

    public void setCreditedBalance(Integer creditedBalance) {
        this.creditedBalance = creditedBalance;
    }

    public Integer getDebitedBalance() {
        return debitedBalance;
    }

    public void setDebitedBalance(Integer debitedBalance) {
        this.debitedBalance = debitedBalance;
    }

    public DeviceSetting getDeviceSetting() {
        return deviceSetting;
    }

    public void setDeviceSetting(DeviceSetting deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    public List<Notification> getNotification() {
        return notification;
    }

    public void setNotification(List<Notification> notification) {
        this.notification = notification;
    }

    public EmiDetail getEmiDetail() {
        return emiDetail;
    }

    public void setEmiDetail(EmiDetail emiDetail) {
        this.emiDetail = emiDetail;
    }

    public Integer getPendingEmi() {
        return pendingEmi;
    }

    public void setPendingEmi(Integer pendingEmi) {
        this.pendingEmi = pendingEmi;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<Currency> getCurruncy() {
        return currency;
    }

    public void setCurruncy(List<Currency> currency) {
        this.currency = currency;
    }

    public List<Emi> getEmiList() {
        return emiList;
    }

    public void setEmiList(List<Emi> emiList) {
        this.emiList = emiList;
    }

    public Res getRes() {
        return res;
    }

    public void setRes(Res res) {
        this.res = res;
    }

    public List<DeviceEmiDetail> getDeviceEmiDetail() {
        return deviceEmiDetail;
    }

    public void setDeviceEmiDetail(List<DeviceEmiDetail> deviceEmiDetail) {
        this.deviceEmiDetail = deviceEmiDetail;
    }

    public UpdatedDetail getUpdatedDetail() {
        return updatedDetail;
    }

    public void setUpdatedDetail(UpdatedDetail updatedDetail) {
        this.updatedDetail = updatedDetail;
    }

    public String getChecksum() {
        return checksum;
    }

    /**
     * Replaces the stored checksum string without any check against the other fields.
     */
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
