package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A managed device's record from the device-management endpoints (get_d, device): state ACTIVE or
 * DISABLED, ISO-8601 instants, and the hardware, network, memory and posture parts.
 */
public class AdditionalInfo {

    /**
     * Kept as the raw string, so compare it against "ACTIVE" and "DISABLED" exactly.
     */
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * Both instants stay unparsed ISO-8601 strings, and either may be null if the key is absent.
     */
    @SerializedName("enrollmentTime")
    @Expose
    private String enrollmentTime;
    @SerializedName("lastStatusReportTime")
    @Expose
    private String lastStatusReportTime;
    @SerializedName("enrollmentTokenData")
    @Expose
    private String enrollmentTokenData;
    /**
     * Boxed, so a missing apiLevel is null rather than 0.
     */
    @SerializedName("apiLevel")
    @Expose
    private Integer apiLevel;
    @SerializedName("securityPosture")
    @Expose
    private SecurityPosture securityPosture;
    @SerializedName("networkInfo")
    @Expose
    private NetworkInfo networkInfo;
    @SerializedName("hardwareInfo")
    @Expose
    private HardwareInfo hardwareInfo;
    @SerializedName("memoryInfo")
    @Expose
    private MemoryInfo memoryInfo;

    public String getState() {
        return state;
    }

    public String getEnrollmentTime() {
        return enrollmentTime;
    }

    public String getLastStatusReportTime() {
        return lastStatusReportTime;
    }

    public String getEnrollmentTokenData() {
        return enrollmentTokenData;
    }

    public Integer getApiLevel() {
        return apiLevel;
    }

    public SecurityPosture getSecurityPosture() {
        return securityPosture;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public HardwareInfo getHardwareInfo() {
        return hardwareInfo;
    }

    public MemoryInfo getMemoryInfo() {
        return memoryInfo;
    }

    /**
     * Static, so Gson can build it without an enclosing AdditionalInfo instance.
     */
    public static class NetworkInfo {

        @SerializedName("wifiMacAddress")
        @Expose
        private String wifiMacAddress;

        public String getWifiMacAddress() {
            return wifiMacAddress;
        }

    }

    /**
     * Static for the same reason. Each field is null when the server omits it.
     */
    public static class HardwareInfo {

        @SerializedName("manufacturer")
        @Expose
        private String manufacturer;
        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("hardware")
        @Expose
        private String hardware;
        @SerializedName("deviceBasebandVersion")
        @Expose
        private String deviceBasebandVersion;

        public String getManufacturer() {
            return manufacturer;
        }

        public String getModel() {
            return model;
        }

        public String getHardware() {
            return hardware;
        }

        public String getDeviceBasebandVersion() {
            return deviceBasebandVersion;
        }

    }

}
