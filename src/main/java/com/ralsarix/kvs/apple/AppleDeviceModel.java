/*
 * Holds one device record as Gson maps it from JSON, with each field bound to the snake_case key
 * in its @SerializedName. The class has only getters and the default constructor, so values arrive
 * only through deserialization. A key missing from the JSON leaves its field at the Java default:
 * null for strings, 0 for the ints and false for the boolean. The same record type appears in the
 * device list, the enroll reply and AppleDeviceSyncResponse.
 */
package com.ralsarix.kvs.apple;

import com.google.gson.annotations.SerializedName;

/**
 * AppleEnrollFragment builds a bare instance with new when a reply has no device, so every getter
 * then returns null, 0 or false.
 */
public class AppleDeviceModel {
    /**
     * Used as the device id that the device list stores in the billing and customer static fields;
     * it is 0 when the key is missing.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("status")
    private String status;

    @SerializedName("user_id")
    private String userId;

    /**
     * When a device in the list is tapped, a null customer name sends it to customer entry instead
     * of the detail screen.
     */
    @SerializedName("cx_name")
    private String cx_name;

    @SerializedName("cx_mobile")
    private String cx_mobile;

    /**
     * Search and the detail screen both use this serial; it may be null, which filter treats as
     * empty.
     */
    @SerializedName("serial_number")
    private String serialNumber;

    @SerializedName("udid")
    private String udid;

    @SerializedName("model")
    private String model;

    @SerializedName("device_family")
    private String deviceFamily;

    @SerializedName("assigned_user")
    private String assignedUser;

    @SerializedName("notes")
    private String notes;

    @SerializedName("dep_profile_status")
    private String depProfileStatus;

    @SerializedName("dep_profile_uuid")
    private String depProfileUuid;

    /**
     * A missing key reads as false, the same as an explicit false.
     */
    @SerializedName("activation_lock_enabled")
    private boolean activationLockEnabled;

    @SerializedName("activation_lock_bypass_code")
    private String activationLockBypassCode;

    @SerializedName("lost_mode_status")
    private String lostModeStatus;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("color")
    private String color;

    @SerializedName("os")
    private String os;

    @SerializedName("asset_tag")
    private String assetTag;

    @SerializedName("last_connected")
    private String lastConnected;

    @SerializedName("last_synced_at")
    private String lastSyncedAt;

    @SerializedName("totel_emi")
    private int totel_emi;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getCx_name() {
        return cx_name;
    }

    public String getCx_mobile() {
        return cx_mobile;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getUdid() {
        return udid;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceFamily() {
        return deviceFamily;
    }

    public String getAssignedUser() {
        return assignedUser;
    }

    public String getNotes() {
        return notes;
    }

    public String getDepProfileStatus() {
        return depProfileStatus;
    }

    public String getDepProfileUuid() {
        return depProfileUuid;
    }

    public boolean isActivationLockEnabled() {
        return activationLockEnabled;
    }

    public String getActivationLockBypassCode() {
        return activationLockBypassCode;
    }

    public String getLostModeStatus() {
        return lostModeStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getColor() {
        return color;
    }

    public String getOs() {
        return os;
    }

    public String getAssetTag() {
        return assetTag;
    }

    public String getLastConnected() {
        return lastConnected;
    }

    public String getLastSyncedAt() {
        return lastSyncedAt;
    }

    public int getTotel_emi() {
        return totel_emi;
    }
}
