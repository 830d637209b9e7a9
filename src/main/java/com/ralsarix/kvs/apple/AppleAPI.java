/*
 * Declares the Retrofit endpoints used to register, activate, lock, unlock, sync, list and remove
 * Apple devices on the backend. Every method takes the Authorization header value on each call and
 * returns a Retrofit Call, which the caller must execute or enqueue to send the request. Paths are
 * relative to the Retrofit base URL. The device id, serial or user id is substituted into the path
 * placeholder.
 */
package com.ralsarix.kvs.apple;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AppleAPI {

    /**
     * The JsonObject body is sent as-is, so the caller decides every field of the stored device.
     */
    @POST("apple_devices")
    Call<AppleResponse> storeDevice(@Header("Authorization") String authorization,
                                    @Body JsonObject body);

    /**
     * This call addresses the device by its integer id. The lock, unlock, sync and remove calls
     * address it by serial string instead.
     */
    @POST("apple_devices/{id}/activation-complete")
    Call<AppleResponse> activationComplete(@Header("Authorization") String authorization,
                                           @Path("id") int deviceId);

    @POST("apple_devices/{serial}/lock")
    Call<AppleCommandResponse> lockAppleDevice(@Header("Authorization") String authorization,
                                               @Path("serial") String serial);

    @POST("apple_devices/{serial}/unlock")
    Call<AppleCommandResponse> unlockAppleDevice(@Header("Authorization") String authorization,
                                                 @Path("serial") String serial);

    @GET("apple/device/{serial}/sync")
    Call<AppleDeviceSyncResponse> syncAppleDevice(@Header("Authorization") String authorization,
                                                  @Path("serial") String serial);

    @GET("get_apple_devices/{userId}")
    Call<AppleListResponse> getDevicesByUser(@Header("Authorization") String authorization,
                                             @Path("userId") String userId);

    @DELETE("apple/device/{serial}/remove")
    Call<AppleCommandResponse> removeAppleDevice(@Header("Authorization") String authorization,
                                                  @Path("serial") String serial);
}
