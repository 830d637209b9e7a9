/*
 * Declares every HTTP endpoint the client calls on the backend, as Retrofit request templates;
 * Retrofit builds the implementation at run time from the annotations, so nothing here runs on its
 * own. A caller gets the implementation from RetrofitClint.getApi(), calls a method to get a Call,
 * then executes or enqueues that Call. The Gson converter turns each response body into Status, or
 * into AdditionalInfo for device and get_d. Most methods send an Authorization header value that
 * the caller passes in. The device, state and get_d calls use a header named token instead, and a
 * few calls send no auth header at all.
 */
package com.ralsarix.kvs.api;

import com.ralsarix.kvs.model.AdditionalInfo;
import com.ralsarix.kvs.model.Status;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface API {

    @FormUrlEncoded
    @POST("register")
    Call<Status> register(@Field("name") String name,
                          @Field("email") String email,
                          @Field("google_id") String google_id,
                          @Field("password") String password,
                          @Field("reff_id") String reff_id,

                          @Field("shop_name") String shop_name,
                          @Field("address") String address,
                          @Field("mobile") String mobile,
                          @Field("country") int country,
                          @Field("state") int state,

                          @Field("city") int city,
                          @Field("photo_url") String photo_url);

    /**
     * The header gets exactly the string passed, with nothing prepended, so the caller supplies
     * the whole Authorization value.
     */
    @FormUrlEncoded
    @POST("check_mail")
    Call<Status> checkMail(@Header("Authorization") String auth,
                           @Field("email") String email);

    /**
     * No Authorization header is sent here. The password travels in the form body rather than in a
     * header.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Status> login(@Field("email") String email,
                       @Field("password") String password);

    /**
     * A header-only GET. A Call can be executed only once, so a retry after a failure needs
     * call.clone() rather than running the same Call again.
     */
    @GET("logout")
    Call<Status> logout(@Header("Authorization") String auth);

    /**
     * The int goes into the path as decimal text, so deviceId 42 gives GET get_customer/42 under
     * the base URL. This is a different endpoint from get_customer further down, which hits
     * all_customer.
     */
    @GET("get_customer/{deviceId}")
    Call<Status> getCustomer(@Header("Authorization") String auth,
                             @Path("deviceId") int deviceId);

    /**
     * id and the cx_* values are all Strings, even where they hold numbers, so the caller does the
     * formatting. A null value drops that key from the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("create_customer")
    Call<Status> create_customer(@Header("Authorization") String auth,
                                 @Field("id") String id,
                                 @Field("cx_name") String cx_name,
                                 @Field("cx_mobile") String cx_mobile,
                                 @Field("cx_address") String cx_address,

                                 @Field("cx_adhaar") String cx_adhaar,
                                 @Field("cx_adhaar_photo") String cx_adhaar_photo,
                                 @Field("cx_photo") String cx_photo);

    /**
     * The amounts are Strings, so the server receives exactly the text given; "1500.00" stays
     * "1500.00". totel_emi is sent under exactly that key.
     */
    @FormUrlEncoded
    @POST("create_bill")
    Call<Status> create_bill(@Header("Authorization") String auth,
                             @Field("device_id") String device_id,
                             @Field("cx_detail_id") String cx_detail_id,
                             @Field("price") String price,
                             @Field("down_payment") String down_payment,
                             @Field("emi") String emi,
                             @Field("totel_emi") String totel_emi);

    /**
     * Same int-in-path pattern as getCustomer; 7 gives get_device_detail/7.
     */
    @GET("get_device_detail/{deviceId}")
    Call<Status> getDeviceDetail(@Header("Authorization") String auth,
                                 @Path("deviceId") int deviceId);

    /**
     * Takes the same argument as emiDetailApple below; the two calls differ only in their path.
     */
    @GET("emi_detail/{deviceId}")
    Call<Status> emiDetail(@Header("Authorization") String auth,
                           @Path("deviceId") int deviceId);
    /**
     * Identical to emiDetail apart from the path segment, so the caller picks the endpoint by
     * choosing which method to call.
     */
    @GET("emi_detail_apple/{deviceId}")
    Call<Status> emiDetailApple(@Header("Authorization") String auth,
                                @Path("deviceId") int deviceId);

    /**
     * Here id is a String rather than an int. If the value is null, Retrofit throws
     * IllegalArgumentException while building the request. Characters such as a slash or a space
     * are percent-encoded, so "a/b" becomes a%2Fb and stays a single path segment.
     */
    @GET("fetch_doc/{id}")
    Call<Status> fetch_doc(@Header("Authorization") String auth,
                           @Path("id") String id);




    /**
     * Both ids are ints sent as decimal form fields, so id 5 and detailId 12 give the body
     * id=5&detailId=12.
     */
    @FormUrlEncoded
    @POST("pay_emi")
    Call<Status> payEmi(@Header("Authorization") String auth,
                        @Field("id") int id,
                        @Field("detailId") int detailId);

    /**
     * Takes exactly the same two fields as payEmi and sends them to a different path.
     */
    @FormUrlEncoded
    @POST("unpay_emi")
    Call<Status> unpayEmi(@Header("Authorization") String auth,
                          @Field("id") int id,
                          @Field("detailId") int detailId);

    /**
     * GET with the int id in the path, like emiDetail.
     */
    @GET("emi_status/{deviceId}")
    Call<Status> emiStatus(@Header("Authorization") String auth,
                           @Path("deviceId") int deviceId);

///////////////////            payment history     ///////////////////


    @GET("emi_history")
    Call<Status> emi_history(@Header("Authorization") String auth);
    /**
     * A header-only GET like emi_history just above; it sends no paging or filter parameters.
     */
    @GET("pending_emi")
    Call<Status> pending_emi(@Header("Authorization") String auth);





///////////////////            card / customer     ///////////////////
    @GET("check_status/{imei}")
    Call<Status> check_status(@Header("Authorization") String auth,
                              @Path("imei") String imei);

    /**
     * Keyed by an imei String in the path, so the same null and percent-encoding rules as
     * fetch_doc apply.
     */
    @GET("get_cx/{imei}")
    Call<Status> get_cx(@Header("Authorization") String auth,
                        @Path("imei") String imei );


    ///////////////////            remote     ///////////////////

    @GET("change_lock")
    Call<Status> ChangeLock(@Header("Authorization") String auth,
                            @Header("deviceName") String deviceName,
                            @Header("imei") String imei,
                            @Header("password") String password);
    @GET("remove_lock")
    Call<Status> RemoveLock(@Header("Authorization") String auth,
                            @Header("deviceName") String deviceName,
                            @Header("imei") String imei);
    /**
     * Sends the same three headers as RemoveLock, and follows the same null and ASCII rules.
     */
    @GET("reboot")
    Call<Status> Reboot(@Header("Authorization") String auth,
                        @Header("deviceName") String deviceName,
                        @Header("imei") String imei);


    ///////////////////            Start Lock     ///////////////////

    @GET("lock_policy/")
    Call<Status> lockPolicy(@Header("Authorization") String auth,
                            @Header("deviceName") String deviceName,
                            @Header("imei") String imei);
    /**
     * Retrofit keeps the trailing slash, so the URL is the base plus unlock_policy/ with nothing
     * after it. The device is identified only through the headers.
     */
    @GET("unlock_policy/")
    Call<Status> unlockPolicy(@Header("Authorization") String auth,
                              @Header("deviceName") String deviceName,
                              @Header("imei") String imei);
    /**
     * The three policy calls send identical headers and differ only in their path.
     */
    @GET("remove_policy/")
    Call<Status> removePolicy(@Header("Authorization") String auth,
                              @Header("deviceName") String deviceName,
                              @Header("imei") String imei);


    ///////////////////            change status     ///////////////////
    @GET("status/{id}")
    Call<Status> changeStatus(
            @Header("Authorization") String auth,
            @Path("id") int id);





///////////////////            create token     ///////////////////
    @GET("create_token/")
    Call<Status> getToken(@Header("Authorization") String auth,
                          @Header("data") String data,
                          @Header("policy") String policy);





/////////////////// set distributed / admin /   user configuration    ///////////////////
    @GET("device")
    Call<AdditionalInfo> device(@Header("token") String token,
                                @Query("deviceName") String deviceName);

    /**
     * Uses a header named token instead of Authorization. The state value itself travels as a
     * header, so it must be printable ASCII.
     */
    @GET("state")
    Call<Status> state(@Header("token") String token,
                       @Header("deviceName") String deviceName,
                       @Header("state") String state);


    /**
     * Returns AdditionalInfo, like device above. It sends deviceName as a header, whereas device
     * sends it as the query parameter ?deviceName=.
     */
    @GET("get_d")
    Call<AdditionalInfo> get_d(@Header("token") String token,
                               @Header("deviceName") String deviceName);




    ///////////////////            delete device /   user     ///////////////////
    @FormUrlEncoded
    @POST("delete_device")
    Call<Status> deleteDevice(@Header("Authorization") String auth,
                              @Field("imei_1") String imei_1,
                              @Field("imei_2") String imei_2,
                              @Field("customerId") Long customerId);


    ///////////////////            add imei /   user      ///////////////////
    @FormUrlEncoded
    @POST("add_imei")
    Call<Status> AddImei(@Header("Authorization") String auth,
                         @Field("userId") String userId,
                         @Field("name") String name,
                         @Field("mobile") String mobile,
                         @Field("imei_1") String imei_1,
                         @Field("imei_2") String imei_2);

    ///////////////////          update_device_detail /   user    ///////////////////
    @FormUrlEncoded
    @POST("update_device_detail")
    Call<Status> updateDeviceDetail(@Header("Authorization") String auth,
                                    @Field("id") String id,
                                    @Field("cx_name") String cx_name,
                                    @Field("cx_mobile") String cx_mobile,
                                    @Field("cx_address") String cx_address,
                                    @Field("price") String price,
                                    @Field("down_payment") String down_payment,
                                    @Field("autoLock") int autoLock,
                                    @Field("emi") String emi,
                                    @Field("date") String date,
                                    @Field("totel_emi") String totel_emi,
                                    @Field("type") int type,
                                    @Field("terms") int terms,
                                    @Field("cx_adhaar") String cx_adhaar,
                                    @Field("cx_photo") String cx_photo,
                                    @Field("cx_adhaar_photo") String cx_adhaar_photo);

    /**
     * Carries every field of updateDeviceDetail plus nom_name, nom_number, file_charge and
     * software_charge. autoLock, type and terms are ints and are always sent; null Strings are
     * left out of the body.
     */
    @FormUrlEncoded
    @POST("update_device_detail_apple")
    Call<Status> updateDeviceDetailApple(@Header("Authorization") String auth,
            @Field("id") String id,
                                    @Field("cx_name") String cx_name,
                                    @Field("cx_mobile") String cx_mobile,
                                    @Field("cx_address") String cx_address,

                                    @Field("nom_name") String nom_name,
                                    @Field("nom_number") String nom_number,

                                    @Field("price") String price,
                                    @Field("file_charge") String file_charge,
                                    @Field("software_charge") String software_charge,
                                    @Field("down_payment") String down_payment,

                                    @Field("autoLock") int autoLock,
                                    @Field("emi") String emi,
                                    @Field("date") String date,
                                    @Field("totel_emi") String totel_emi,
                                    @Field("type") int type,
                                    @Field("terms") int terms,

                                    @Field("cx_adhaar") String cx_adhaar,
                                    @Field("cx_photo") String cx_photo,
                                    @Field("cx_adhaar_photo") String cx_adhaar_photo);

    /**
     * Sends only the id and three cx_* fields, a subset of what updateDeviceDetail sends.
     */
    @FormUrlEncoded
    @POST("update_cx_detail")
    Call<Status> updateCxDetail(@Header("Authorization") String auth,
                                @Field("id") String id,
                                @Field("cx_name") String cx_name,
                                @Field("cx_mobile") String cx_mobile,
                                @Field("cx_address") String cx_address);
    /**
     * Same four keys as updateCxDetail; only the path differs.
     */
    @FormUrlEncoded
    @POST("update_cx_detail_apple")
    Call<Status> updateCxDetailApple(@Header("Authorization") String auth,
                                @Field("id") String id,
                                @Field("cx_name") String cx_name,
                                @Field("cx_mobile") String cx_mobile,
                                @Field("cx_address") String cx_address);


    ///////////////////           isOnline     ///////////////////
    @GET("is_online/{device_token}")
    Call<Status> isOnline(@Header("Authorization") String auth,
                          @Path("device_token") String device_token);

    ///////////////////           getOnline     ///////////////////
    @GET("get_online/{imei}")
    Call<Status> getOnline(@Header("Authorization") String auth,
                           @Path("imei") String imei);



///////////////////            setting     ///////////////////

    @GET("location_service/{device_token}/{val}")
    Call<Status> locationService(@Header("Authorization") String auth,
                                 @Path("device_token") String device_token,
                                 @Path("val") Boolean val);

    /**
     * As with locationService above, the Boolean goes into the path as true or false, so token t
     * and true give zte_location_service/t/true. Because it is boxed, a null value makes Retrofit
     * throw while building the request.
     */
    @GET("zte_location_service/{device_token}/{val}")
    Call<Status> ZtelocationService(@Header("Authorization") String auth,
                                    @Path("device_token") String device_token,
                                    @Path("val") Boolean val);
    
    @POST("apple_devices/{serial}/lock")
    Call<Status> lockAppleDevice(@Header("Authorization") String auth,
                         @Path("serial") String serial);
    /**
     * Same path shape as lockAppleDevice, with unlock as the last segment.
     */
    @POST("apple_devices/{serial}/unlock")
    Call<Status> unlockAppleDevice(@Header("Authorization") String auth,
                                 @Path("serial") String serial);
    /**
     * The hyphen in the final segment is sent as written, while the serial is percent-encoded like
     * any other path value.
     */
    @POST("apple_devices/{serial}/activation-complete")
    Call<Status> activateAppleDevice(@Header("Authorization") String auth,
                                 @Path("serial") String serial);

    /**
     * The device token is a String path value, so a null token throws while the request is built.
     */
    @GET("get_location/{device_token}")
    Call<Status> get_location(@Header("Authorization") String auth,
                              @Path("device_token") String device_token);
    /**
     * Same argument and rules as get_location; only the path differs.
     */
    @GET("get_zte_location/{device_token}")
    Call<Status> get_zte_location(@Header("Authorization") String auth,
                                  @Path("device_token") String device_token);
    /**
     * Keyed by imei in the path rather than by a device token.
     */
    @GET("get_gps/{imei}")
    Call<Status> getGps(@Header("Authorization") String auth,
                        @Path("imei") String imei);


    /**
     * A GET whose whole instruction is carried by the path plus the Authorization header.
     */
    @GET("lock_device/{device_token}")
    Call<Status> lockDevice(@Header("Authorization") String auth,
                            @Path("device_token") String device_token);

    /**
     * Same shape as lockDevice under a different path.
     */
    @GET("lock_rapid_device/{device_token}")
    Call<Status> lock_rapid_Device(@Header("Authorization") String auth,
                            @Path("device_token") String device_token);

    /**
     * Counterpart path to lock_rapid_Device, taking the same arguments.
     */
    @GET("unlock_rapid_device/{device_token}")
    Call<Status> unlock_rapid_Device(@Header("Authorization") String auth,
                              @Path("device_token") String device_token);

    /**
     * Counterpart path to lockDevice, taking the same arguments.
     */
    @GET("unlock_device/{device_token}")
    Call<Status> unlockDevice(@Header("Authorization") String auth,
                              @Path("device_token") String device_token);

    /**
     * Token in the path, so characters such as ':' or '/' in the token are percent-encoded.
     */
    @GET("enable_gps/{device_token}")
    Call<Status> enable_gps(@Header("Authorization") String auth,
                            @Path("device_token") String device_token);


    ////////////////////          fetch lock watcher       /////////////////
    @GET("get_lockwatcher/{deviceId}")
    Call<Status> get_lockwatcher(@Header("Authorization") String auth,
                                 @Path("deviceId") int deviceId);


    ///////////////////            setting     ///////////////////

    @GET("get_setting/{deviceId}")
    Call<Status> get_setting(@Header("Authorization") String auth,
                             @Path("deviceId") int deviceId);


    /**
     * Int id in the path, like get_setting just above.
     */
    @GET("get_app_lock/{deviceId}")
    Call<Status> get_app_lock(@Header("Authorization") String auth,
                              @Path("deviceId") int deviceId);



    /**
     * Int id in the path; each call is a single request, so any repeated polling is left to the
     * caller.
     */
    @GET("get_live_location/{deviceId}")
    Call<Status> getLiveLocation(@Header("Authorization") String auth,
                                 @Path("deviceId") int deviceId);

    /**
     * Same int-in-path pattern as get_setting.
     */
    @GET("get_network/{deviceId}")
    Call<Status> get_network(@Header("Authorization") String auth,
                             @Path("deviceId") int deviceId);






    /**
     * No arguments and no auth header, so the caller needs no stored credential for this call.
     */
    @GET("get_country")
    Call<Status> get_country();


    /**
     * The country id goes into the path, so 3 gives get_state/3.
     */
    @GET("get_state/{country_id}")
    Call<Status> get_state(@Path("country_id") int country_id);


    /**
     * The state id goes into the path, in the same way as get_state.
     */
    @GET("get_city/{state_id}")
    Call<Status> get_city(@Path("state_id") int state_id);


/////////////////// other   ///////////////////
    /////////////////// is user    ///////////////////

    @GET("is_user/{google_id}")
    Call<Status> is_user(@Path("google_id") String google_id);

    /////////////////// notification by user reminder     ///////////////////

    @FormUrlEncoded
    @POST("cus_reminder")
    Call<Status> cus_reminder(@Header("Authorization") String auth,
                              @Field("device_token") String device_token,
                              @Field("title") String title,
                              @Field("body") String body);

    /////////////////// notification by user reminder     ///////////////////

    @GET("send_reminder/{device_token}")
    Call<Status> sendReminder(@Header("Authorization") String auth,
                              @Path("device_token") String device_token);
    /**
     * Same shape as sendReminder above, under a different path.
     */
    @GET("send_rapid_reminder/{device_token}")
    Call<Status> send_rapid_reminder(@Header("Authorization") String auth,
                              @Path("device_token") String device_token);
    /**
     * Same shape as sendReminder, under a different path.
     */
    @GET("send_apex_reminder/{device_token}")
    Call<Status> send_apex_reminder(@Header("Authorization") String auth,
                                     @Path("device_token") String device_token);
    /**
     * Same shape as sendReminder, under a different path.
     */
    @GET("send_reminder_zte/{device_token}")
    Call<Status> send_reminder_zte(@Header("Authorization") String auth,
                                     @Path("device_token") String device_token);

/////////////////// apex lock    ///////////////////
    @GET("apex_lock/{device_token}")
    Call<Status> apexLock(@Header("Authorization") String auth,
                        @Path("device_token") String device_token);

    /**
     * Counterpart to apexLock, taking the same arguments.
     */
    @GET("apex_unlock/{device_token}")
    Call<Status> apexUnlock(@Header("Authorization") String auth,
                        @Path("device_token") String device_token);

    /**
     * GET with the device token in the path, like apexLock.
     */
    @GET("remove_apex_device/{device_token}")
    Call<Status> remove_apex_device(@Header("Authorization") String auth,
                          @Path("device_token") String device_token);

/**
 * Same shape as remove_apex_device, under a different path.
 */
@GET("remove_device/{device_token}")
    Call<Status> remove_device(@Header("Authorization") String auth,
                          @Path("device_token") String device_token);

    /**
     * Despite its method name, this hits all_customer. Java accepts both this and getCustomer
     * because the method names differ.
     */
    @GET("all_customer")
    Call<Status> get_customer(@Header("Authorization") String auth);


    /**
     * A header-only GET, like get_customer above.
     */
    @GET("get_device")
    Call<Status> get_device(@Header("Authorization") String auth);

    ////////////////////// custom rapid  ////////////////////

    @GET("get_rapid_device")
    Call<Status> get_rapid_device(@Header("Authorization") String auth);

    /**
     * The method name and the path differ (rapid_customer); only the path reaches the server.
     */
    @GET("rapid_customer")
    Call<Status> get_rapid_customer(@Header("Authorization") String auth);

    /**
     * A header-only GET, like get_rapid_device.
     */
    @GET("get_apex_device")
    Call<Status> get_apex_device(@Header("Authorization") String auth);

    /**
     * A header-only GET; it sends no filter parameters.
     */
    @GET("get_all_user_dis")
    Call<Status> get_all_user_dis(@Header("Authorization") String auth);

    /**
     * get_dashboard_data_dis below has the same shape under a different path.
     */
    @GET("get_dashboard_data")
    Call<Status> get_dashboard_data(@Header("Authorization") String auth);

    /**
     * Same shape as get_dashboard_data; only the path differs.
     */
    @GET("get_dashboard_data_dis")
    Call<Status> get_dashboard_data_dis(@Header("Authorization") String auth);

    /**
     * The path is apex_customer, not the method name.
     */
    @GET("apex_customer")
    Call<Status> get_apex_customer(@Header("Authorization") String auth);


    ////////////////////// apple  ////////////////////
    @GET("apple_customer")
    Call<Status> get_apple_customer(@Header("Authorization") String auth);

    ////////////////////// zte  ////////////////////
    @GET("get_zte_device")
    Call<Status> get_zte_device(@Header("Authorization") String auth);

    /**
     * The path is zte_customer, not the method name.
     */
    @GET("zte_customer")
    Call<Status> get_zte_customer(@Header("Authorization") String auth);

    /**
     * Sends the same three form keys as cus_reminder, to a different path.
     */
    @FormUrlEncoded
    @POST("send_cus_zte")
    Call<Status> send_cus_zte(@Header("Authorization") String auth,
                              @Field("device_token") String device_token,
                              @Field("title") String title,
                              @Field("body") String body);

    ///////////////////            transfer history admin dis     ///////////////////

    @GET("transfer_key_history")
    Call<Status> transfer_key_history(@Header("Authorization") String auth);
    /**
     * A header-only GET, like transfer_key_history.
     */
    @GET("apex_transfer_key_history")
    Call<Status> apex_transfer_key_history(@Header("Authorization") String auth);
    /**
     * A header-only GET, like transfer_key_history.
     */
    @GET("apple_transfer_key_history")
    Call<Status> apple_transfer_key_history(@Header("Authorization") String auth);
    /**
     * A header-only GET, like transfer_key_history.
     */
    @GET("zte_transfer_key_history")
    Call<Status> zte_transfer_key_history(@Header("Authorization") String auth);
    /**
     * The method name transfer_key_rapid_history differs from its path transfer_rapid_key_history;
     * only the path matters to the server.
     */
    @GET("transfer_rapid_key_history")
    Call<Status> transfer_key_rapid_history(@Header("Authorization") String auth);


    ///////////////////            save token     ///////////////////
    @FormUrlEncoded
    @POST("save_token")
    Call<Status> save_token(@Header("Authorization") String auth,
                            @Field("device_token") String device_token);

    /**
     * Same body shape as save_token just above, a single device_token form field.
     */
    @FormUrlEncoded
    @POST("remove_password")
    Call<Status> remove_password(@Header("Authorization") String auth,
                                 @Field("device_token") String device_token);


    ////////////////////////   Latest version        ///////////////////////
    @GET("v_check/{code}")
    Call<Status> v_check(@Path("code") int code);

    /**
     * No auth header is sent. Both values go into the path, so imei X and status 1 give
     * changeStatus/X/1. This is not the changeStatus method above, which hits status/{id}.
     */
    @GET("changeStatus/{imei}/{status}")
    Call<Status> changeLockStatus(@Path("imei") String imei,
                                  @Path("status") int status);

    /////////////////////////////// save lockwatcher ////////////

    @FormUrlEncoded
    @POST("update_lockwatcher")
    Call<Status> update_lockwatcher(@Header("Authorization") String auth,
                                    @Field("eid") int eid,
                                    @Field("cx_mail") String cx_mail,
                                    @Field("attempt") int attempt,
                                    @Field("lock_watcher") String lock_watcher);

    /////////////////////////////// update ui ////////////

    @FormUrlEncoded
    @POST("update_ui")
    Call<Status> update_ui(@Header("Authorization") String auth,
                           @Field("all_device") String all_device,
                           @Field("eid") String eid,
                           @Field("call_button") String call_button,
                           @Field("display_msg") String display_msg,
                           @Field("device_token") String device_token);

/////////////////// update network information   ///////////////////

    @FormUrlEncoded
    @POST("update_network")
    Call<Status> update_anetwork(@Header("Authorization") String auth,
                                @Field("wifi") String wifi,
                                @Field("airplain") String airplain,
                                @Field("bluetooth") String bluetooth,
                                @Field("call") String call,
                                @Field("eid") String eid);


/////////////////// frp lock ///////////////////
@FormUrlEncoded
@POST("update_frp")
Call<Status> update_frp(@Header("Authorization") String auth,
                         @Field("reset_option") String reset_option,
                         @Field("eid") String eid,
                         @Field("device_token") String device_token);


/**
 * No arguments and no headers at all.
 */
@GET("get_cr")
Call<Status> getCr();

    ////////////////////
    @FormUrlEncoded
    @POST("update_bank")
         Call<Status> update_bank(@Header("Authorization") String auth,
                                  @Field("payee_name") String payee_name,
                                  @Field("account_type") String account_type,
                                  @Field("bank_name") String bank_name,
                                  @Field("account_number") String account_number,
                                  @Field("ifsc_code") String ifsc_code);

    ///////////////////////////////////////////////    update simalert    //////////////////

    @FormUrlEncoded
    @POST("update_simalert")
    Call<Status> update_simalert(@Header("Authorization") String auth,
                              @Field("eid") int eid,
                              @Field("register_number") String register_number,
                              @Field("sim_alert") String sim_alert);


    /**
     * Wire keys come from the annotations, not from the parameter names. str_whatsapp is sent as
     * whats_app, str_fb as str_facebook, str_insta as str_instagram and str_netfilk as
     * str_netflix.
     */
    @FormUrlEncoded
    @POST("update_appLock")
    Call<Status> update_appLock(@Header("Authorization") String auth,
                                @Field("whats_app") String str_whatsapp,
                                @Field("str_youtube") String str_youtube,
                                @Field("str_facebook") String str_fb,
                                @Field("str_instagram") String str_insta,
                                @Field("str_pubg") String str_pubg,
                                @Field("str_netflix") String str_netfilk,
                                @Field("eid") String eid);



    ////////////////////////////////////////////////////////////////////////////////// update_reboot   /////////////

    @FormUrlEncoded
    @POST("update_reboot")
    Call<Status> updateReboot(@Header("Authorization") String auth,
                              @Field("device_token") String device_token,
                              @Field("eid") int eid);




    ////////////////////////////////////////////////////////////////////////////////// update wallpaper    /////////////

    @FormUrlEncoded
    @POST("update_wallpaper")
    Call<Status> updateWallpaper(@Header("Authorization") String auth,
                                 @Field("device_token") String device_token,
                                 @Field("eid") String eid,
                                 @Field("wallpaper") int wallpaper );



///////////////// change password ///////////////////////
    @FormUrlEncoded
    @POST("update_password")
    Call<Status> update_password(@Header("Authorization") String auth,
                                 @Field("password") String password,
                                 @Field("new_password") String new_password);



    ///////////////////// update personal information ///////////////////

    @FormUrlEncoded
    @POST("update_personal")
    Call<Status> update_personal(@Header("Authorization") String auth,

                                 @Field("name") String name,
                                 @Field("shop_name") String shop_name,
                                 @Field("reff_id") String reff_id,
                                 @Field("mobile") String mobile,
                                 @Field("address") String address,

                                 @Field("is_active") String is_active,
                                 @Field("curruncy_id") String curruncy_id,
                                 @Field("city") String city,
                                 @Field("state") String state,
                                 @Field("country") String country);
    ///////////////////// update  upi /  ///////////////////

    @FormUrlEncoded
    @POST("update_upi")
    Call<Status> update_upi(@Header("Authorization") String auth,
                            @Field("upi_id") String upi_id);


/////////////////////////// dealer sign ////////////
    @FormUrlEncoded
    @POST("update_dealer_sign")
    Call<Status> update_dealer_sign(@Header("Authorization") String auth,
                                    @Field("id") String id,
                                    @Field("dealer_sign") String dealer_sign);

    /////////////////////////// cx_sign ////////////
    @FormUrlEncoded
    @POST("update_cx_sign")
    Call<Status> update_cx_sign(@Header("Authorization") String auth,
                                @Field("id") String id,
                                @Field("cx_sign") String cx_sign);

    /**
     * Every value, eid and all_device included, is a String. A null leaves that key out of the
     * body, so the server sees an absent key rather than an empty one.
     */
    @FormUrlEncoded
    @POST("update_setting")
    Call<Status> update_setting(@Header("Authorization") String auth,
                                @Field("callOption") String callOption,
                                @Field("eid") String eid,
                                @Field("file_transfer") String file_transfer,
                                @Field("powerMenu") String powerMenu,
                                @Field("pDrive") String pDrive,
                                @Field("bootMode") String bootMode,
                                @Field("all_device") String all_device,
                                @Field("device_token") String device_token);


    ////////////////////////////////////////////////////// licence /////////////

    @FormUrlEncoded
    @POST("send_licence")
    Call<Status> send_licence(@Header("Authorization") String auth,
                              @Field("email") String email,
                              @Field("quantity") int quantity,
                              @Field("offer") int offer);
    /**
     * Like send_licence but without offer. quantity is a primitive int, so it is always sent, zero
     * included.
     */
    @FormUrlEncoded
    @POST("refund_licence")
    Call<Status> refund_licence(@Header("Authorization") String auth,
                              @Field("email") String email,
                              @Field("quantity") int quantity);
    ////////////////////////////////////////////////////// get notification /////////////
    @GET("get_notification")
    Call<Status> get_notification(@Header("Authorization") String auth);

    /**
     * Sent without any auth header; the only content is the reff_id form field.
     */
    @FormUrlEncoded
    @POST("check_reff")
    Call<Status> check_reff(
            @Field("reff_id") String reff_id
    );

    /**
     * The key is sent as enrollmentToken, in camel case, unlike most snake_case keys here.
     */
    @FormUrlEncoded
    @POST("save_enroll_token")
    Call<Status> save_enroll_token(@Header("Authorization") String auth,
                                   @Field("id") String id,
                                   @Field("enrollmentToken") String enrollmentToken);

    /**
     * The int id is sent as a decimal form field, so 9 gives id=9.
     */
    @FormUrlEncoded
    @POST("refresh")
    Call<Status> refresh(@Header("Authorization") String auth,
                         @Field("id") int id);
    /**
     * pin and c_pin are both sent exactly as given; nothing here compares them.
     */
    @FormUrlEncoded
    @POST("save_pin")
    Call<Status> save_pin(@Header("Authorization") String auth,
                         @Field("pin") String pin,
                         @Field("c_pin") String c_pin);

    /**
     * alwaysLock is a primitive int, so it is always sent; the String fields are dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("sim_lock")
    Call<Status> sim_lock(@Header("Authorization") String auth,
                          @Field("sim_lock") String sim_lock,
                          @Field("eid") String eid,
                          @Field("number") String number,
                          @Field("alwaysLock") int alwaysLock,
                          @Field("device_token") String device_token);


    /**
     * Here the password goes in the form body, whereas ChangeLock sends its password as a header.
     */
    @FormUrlEncoded
    @POST("reset_password")
    Call<Status> reset_password(@Header("Authorization") String auth,
                                @Field("device_token") String device_token,
                                @Field("password") String password);

    /**
     * Sends autoLock with only all_device and eid, unlike updateDeviceDetail, which sends it
     * alongside the full device record.
     */
    @FormUrlEncoded
    @POST("auto_lock")
    Call<Status> autoLock(@Header("Authorization") String auth,
                                @Field("all_device") String all_device,
                                @Field("eid") String eid,
                          @Field("autoLock") int autoLock);

}
