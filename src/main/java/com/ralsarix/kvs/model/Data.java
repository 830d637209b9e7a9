/*
 * Gson model holding one flat JSON object of numeric values. Each field is bound to its key by
 * @SerializedName, and @Expose keeps it in play when the Gson instance is built to skip fields
 * without that annotation. Gson writes the fields directly by reflection, so setters take no part
 * in parsing, and fields without a setter are still filled. Every field is a boxed Integer or
 * Double, so a key missing from the payload leaves null rather than zero. Gson skips JSON keys
 * that no field claims.
 */
package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Callers must allow for null: unboxing a missing value, as in int n = data.getActiveUser()
     * when active_user was absent, throws NullPointerException. Check for null or supply a default
     * before doing arithmetic or display.
     */
    @SerializedName("active_user")
    @Expose
    private Integer activeUser;
    @SerializedName("pending_user")
    @Expose
    private Integer pendingUser;

    @SerializedName("lock")
    @Expose
    private Integer lock;
    @SerializedName("unlock")
    @Expose
    private Integer unlock;
    @SerializedName("disconnect")
    @Expose
    private Integer disconnect;
    @SerializedName("unregister")
    @Expose
    private Integer unregister;
    @SerializedName("apple")
    @Expose
    private Integer apple;
    @SerializedName("cash_device")
    @Expose
    private Integer cashDevice;
    /**
     * The amount fields mix types: loan_sale is Double while cash_sale is Integer. Gson reads a
     * whole JSON number into a Double without trouble, so 1500 becomes 1500.0. A fractional value
     * such as 1500.5 under an Integer key makes the whole fromJson call fail with
     * JsonSyntaxException.
     */
    @SerializedName("loan_sale")
    @Expose
    private Double loanSale;
    @SerializedName("cash_sale")
    @Expose
    private Integer cashSale;
    @SerializedName("receive_emi")
    @Expose
    private Double receiveEmi;
    @SerializedName("profit")
    @Expose
    private Double profit;
    /**
     * invest follows the Integer rule and accepts only whole numbers, unlike profit and
     * down_payment beside it, which take fractions.
     */
    @SerializedName("invest")
    @Expose
    private Integer invest;
    @SerializedName("down_payment")
    @Expose
    private Double downPayment;
    @SerializedName("loan_payment")
    @Expose
    private Double loanPayment;
    @SerializedName("sell")
    @Expose
    private Integer sell;
    @SerializedName("notification")
    @Expose
    private Integer notification;
    @SerializedName("sell_key")
    @Expose
    private Integer sellKey;
    @SerializedName("zte")
    @Expose
    private Integer zte;
    @SerializedName("rapid")
    @Expose
    private Integer rapid;
    @SerializedName("apex")
    @Expose
    private Integer apex;
    @SerializedName("key")
    @Expose
    private Integer key;

    @SerializedName("pending_emi")
    @Expose
    private Integer pendingEmi;
    /**
     * The annotation string is the exact key the JSON must carry, spelled as it stands. If that
     * string stops matching the key the payload sends, this field is left null on every parse.
     * Renaming the Java field or its accessors has no effect on parsing.
     */
    @SerializedName("pendig_emi_amount")
    @Expose
    private Double pendigEmiAmount;
    @SerializedName("current_apple")
    @Expose
    private Integer current_apple;
    /**
     * From here the keys switch to camelCase, such as aceUnlock and enrollApex, while
     * enroll_devices below stays snake_case. Take each key from its annotation and do not infer it
     * from the field name.
     */
    @SerializedName("aceUnlock")
    @Expose
    private Integer aceUnlock;
    @SerializedName("aceLock")
    @Expose
    private Integer aceLock;
    @SerializedName("aceRemoved")
    @Expose
    private Integer aceRemoved;
    @SerializedName("enrollAce")
    @Expose
    private Integer enrollAce;
    @SerializedName("apexUnlock")
    @Expose
    private Integer apexUnlock;
    @SerializedName("apexLock")
    @Expose
    private Integer apexLock;
    @SerializedName("apexRemoved")
    @Expose
    private Integer apexRemoved;
    @SerializedName("enrollApex")
    @Expose
    private Integer enrollApex;

    @SerializedName("enroll_devices")
    @Expose
    private Integer enrollDevices;

    @SerializedName("enrollApple")
    @Expose
    private Integer enrollApple;

    @SerializedName("enrollRapid")
    @Expose
    private Integer enrollRapid;
    @SerializedName("rapidRemoved")
    @Expose
    private Integer rapidRemoved;
    @SerializedName("rapidLock")
    @Expose
    private Integer rapidLock;
    @SerializedName("rapidUnlock")
    @Expose
    private Integer rapidUnlock;

    @SerializedName("appleLock")
    @Expose
    private Integer appleLock;

    @SerializedName("appleRemoved")
    @Expose
    private Integer appleRemoved;
    @SerializedName("appleUnlock")
    @Expose
    private Integer appleUnlock;

    /**
     * rapid, apple, current_apple, enrollApple, enrollRapid and the apple and rapid lock, unlock
     * and removed fields have getters but no setters. Gson still fills them by reflection, but
     * code that builds or edits a Data by hand cannot change them.
     */
    public Integer getRapid() {
        return rapid;
    }

    public Integer getKey() {
        return key;
    }

    public Integer getZte() {
        return zte;
    }

    public Integer getApex() {
        return apex;
    }


    /**
     * Setters store the value as given, with no validation or conversion, so a null passed in
     * comes back as null. When the object is written back with Gson's default settings, null
     * fields are left out of the output rather than written as null.
     */
    public void setKey(Integer key) {
        this.key = key;
    }

    public void setZte(Integer zte) {
        this.zte = zte;
    }


    public void setApex(Integer apex) {
        this.apex = apex;
    }

    public Integer getEnrollDevices() {
        return enrollDevices;
    }

    public void setEnrollDevices(Integer enrollDevices) {
        this.enrollDevices = enrollDevices;
    }

    public Integer getApple() {
        return apple;
    }

    public Integer getEnrollApple() {
        return enrollApple;
    }

    public Integer getAppleUnlock() {
        return appleUnlock;
    }

    public Integer getAppleLock() {
        return appleLock;
    }

    public Integer getAppleRemoved() {
        return appleRemoved;
    }

    /**
     * The getter name keeps the field's underscore form; the JSON key current_apple comes from the
     * annotation, not from this name.
     */
    public Integer getCurrent_apple() {
        return current_apple;
    }

    public Integer getEnrollRapid() {
        return enrollRapid;
    }

    public Integer getRapidUnlock() {
        return rapidUnlock;
    }

    public Integer getRapidLock() {
        return rapidLock;
    }

    public Integer getRapidRemoved() {
        return rapidRemoved;
    }

    /**
     * Money getters return Double. A null means the key was absent from the response, not an
     * amount of zero.
     */
    public Double getLoanSale() {
        return loanSale;
    }


    public Integer getEnrollAce() {
        return enrollAce;
    }

    public void setEnrollAce(Integer enrollAce) {
        this.enrollAce = enrollAce;
    }

    public Integer getAceUnlock() {
        return aceUnlock;
    }

    public void setAceUnlock(Integer aceUnlock) {
        this.aceUnlock = aceUnlock;
    }

    public Integer getAceLock() {
        return aceLock;
    }

    public void setAceLock(Integer aceLock) {
        this.aceLock = aceLock;
    }

    public Integer getAceRemoved() {
        return aceRemoved;
    }

    public void setAceRemoved(Integer aceRemoved) {
        this.aceRemoved = aceRemoved;
    }

    public Integer getEnrollApex() {
        return enrollApex;
    }

    public void setEnrollApex(Integer enrollApex) {
        this.enrollApex = enrollApex;
    }

    public Integer getApexUnlock() {
        return apexUnlock;
    }

    public void setApexUnlock(Integer apexUnlock) {
        this.apexUnlock = apexUnlock;
    }

    public Integer getApexLock() {
        return apexLock;
    }

    public void setApexLock(Integer apexLock) {
        this.apexLock = apexLock;
    }

    public Integer getApexRemoved() {
        return apexRemoved;
    }

    public void setApexRemoved(Integer apexRemoved) {
        this.apexRemoved = apexRemoved;
    }

    public void setLoanSale(Double loanSale) {
        this.loanSale = loanSale;
    }

    public Double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(Double downPayment) {
        this.downPayment = downPayment;
    }

    public Double getReceiveEmi() {
        return receiveEmi;
    }

    public void setReceiveEmi(Double receiveEmi) {
        this.receiveEmi = receiveEmi;
    }

    public Integer getSellKey() {
        return sellKey;
    }

    public void setSellKey(Integer sellKey) {
        this.sellKey = sellKey;
    }

    public Double getProfit() {
        return profit;
    }

    public void setProfit(Double profit) {
        this.profit = profit;
    }

    public Integer getInvest() {
        return invest;
    }

    public void setInvest(Integer invest) {
        this.invest = invest;
    }

    public Integer getActiveUser() {
        return activeUser;
    }

    public void setActiveUser(Integer activeUser) {
        this.activeUser = activeUser;
    }

    public Integer getPendingUser() {
        return pendingUser;
    }

    public void setPendingUser(Integer pendingUser) {
        this.pendingUser = pendingUser;
    }

    public Integer getSell() {
        return sell;
    }

    public void setSell(Integer sell) {
        this.sell = sell;
    }

    public Integer getNotification() {
        return notification;
    }

    public void setNotification(Integer notification) {
        this.notification = notification;
    }

    public Integer getPendingEmi() {
        return pendingEmi;
    }

    public void setPendingEmi(Integer pendingEmi) {
        this.pendingEmi = pendingEmi;
    }

    public Integer getCashDevice() {
        return cashDevice;
    }

    public void setCashDevice(Integer cashDevice) {
        this.cashDevice = cashDevice;
    }

    public Integer getUnlock() {
        return unlock;
    }

    public void setUnlock(Integer unlock) {
        this.unlock = unlock;
    }

    public Integer getLock() {
        return lock;
    }

    public void setLock(Integer lock) {
        this.lock = lock;
    }

    public Integer getDisconnect() {
        return disconnect;
    }

    public void setDisconnect(Integer disconnect) {
        this.disconnect = disconnect;
    }

    public Integer getUnregister() {
        return unregister;
    }

    public void setUnregister(Integer unregister) {
        this.unregister = unregister;
    }

    public Double getLoanPayment() {
        return loanPayment;
    }

    public void setLoanPayment(Double loanPayment) {
        this.loanPayment = loanPayment;
    }

    /**
     * Returns the Double read from pendig_emi_amount. It is paired by name with the Integer in
     * pendingEmi, but the two come from separate keys and nothing here keeps them consistent.
     */
    public Double getPendigEmiAmount() {
        return pendigEmiAmount;
    }

    public void setPendigEmiAmount(Double pendigEmiAmount) {
        this.pendigEmiAmount = pendigEmiAmount;
    }

    /**
     * Returns an Integer while the neighbouring sale and payment amounts are Double. Adding it to
     * one of them unboxes both and yields double arithmetic, and a null on either side throws
     * NullPointerException.
     */
    public Integer getCashSale() {
        return cashSale;
    }

    public void setCashSale(Integer cashSale) {
        this.cashSale = cashSale;
    }
}
