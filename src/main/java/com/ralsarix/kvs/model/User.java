package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A retailer or distributor account ("user" in Status, and each row of Account.users). SplashActivity
 * reads its getters by name; user_role 3 is a distributor, is_active 3 blocked and 4 active.
 */
public class User {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    @SerializedName("reff_id")
    @Expose
    private String reffId;
    /**
     * Typed Object, so Gson gives whatever shape arrives: a number becomes Double, a string
     * String, an object a LinkedTreeMap.
     */
    @SerializedName("city")
    @Expose
    private Object city;
    @SerializedName("state")
    @Expose
    private Object state;
    @SerializedName("country")
    @Expose
    private Object country;
    @SerializedName("curruncy")
    @Expose
    private Object curruncy;
    @SerializedName("google_id")
    @Expose
    private String googleId;
    /**
     * The avail_* fields are separate boxed counts, one per device line. Each is null when its key
     * is absent, and unboxing it then fails.
     */
    @SerializedName("avail_device")
    @Expose
    private Integer availDevice;
    @SerializedName("avail_apple")
    @Expose
    private Integer availApple;
    @SerializedName("avail_stl")
    @Expose
    private Integer availStl;
    @SerializedName("avail_zte")
    @Expose
    private Integer availZte;
    @SerializedName("avail_apex")
    @Expose
    private Integer availApex;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("profile_photo_url")
    @Expose
    private String profilePhotoUrl;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("sign")
    @Expose
    private String sign;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("enrollment_token")
    @Expose
    private String enrollmentToken;
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("iskit")
    @Expose
    private Integer iskit;
    /**
     * 3 is a distributor. Boxed, so a missing role is null and fails a direct int comparison.
     */
    @SerializedName("user_role")
    @Expose
    private Integer userRole;
    /**
     * 3 blocked, 4 active. Callers test it by value; a null value matches neither.
     */
    @SerializedName("is_active")
    @Expose
    private Integer isActive;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getShopName() {
        return shopName;
    }

    public String getReffId() {
        return reffId;
    }

    public Object getCity() {
        return city;
    }

    public Object getState() {
        return state;
    }

    public Object getCountry() {
        return country;
    }

    public Object getCurruncy() {
        return curruncy;
    }

    public String getGoogleId() {
        return googleId;
    }

    public Integer getAvailDevice() {
        return availDevice;
    }

    public Integer getAvailApple() {
        return availApple;
    }

    public Integer getAvailStl() {
        return availStl;
    }

    public Integer getAvailZte() {
        return availZte;
    }

    public Integer getAvailApex() {
        return availApex;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getSign() {
        return sign;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEnrollmentToken() {
        return enrollmentToken;
    }

    public String getPin() {
        return pin;
    }

    public Integer getIskit() {
        return iskit;
    }

    public Integer getUserRole() {
        return userRole;
    }

    public Integer getIsActive() {
        return isActive;
    }

    /**
     * The only setter on User. It changes the local copy alone, not the server record.
     */
    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }
}
