/*
 * Shows one financed device and its customer, loaded by the numeric "id" intent extra, and lets
 * the user lock, unlock, remove, remind, locate and check the device through Retrofit calls.
 * bindView wires every button and starts getData, whose reply goes to setData; setData fills the
 * views and the fields that later commands read (DEVICE_TOKEN, DEVICE_ID, IMEI, STAGE, status,
 * LAT, LON), so a command sent before the first reply uses whatever those fields already held.
 * STAGE chooses between two command paths: 0 uses the DEVICE_TOKEN endpoints, which report success
 * as status 1, and any other value uses the DEVICE_ID plus IMEI policy endpoints, which report
 * success as code 200. Each call shows the progress views first and hides them in its callbacks,
 * and results reach the user through the static snakeBar, which needs contextView from bindView.
 * Many fields are public and static, so bottom sheets and other screens share them and they
 * outlive this activity.
 */
package com.ralsarix.kvs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.bottomLayout.ActionFragment;
import com.ralsarix.kvs.bottomLayout.ConnectFragment;
import com.ralsarix.kvs.bottomLayout.DeviceLocationSheet;
import com.ralsarix.kvs.bottomLayout.DisplayFragment;
import com.ralsarix.kvs.bottomLayout.RapidSendMessageSheet;
import com.ralsarix.kvs.bottomLayout.RapidZteSendMessageSheet;
import com.ralsarix.kvs.model.DeviceDetail;
import com.ralsarix.kvs.model.EmiDetail;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppConstant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;
import java.util.Optional;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RapidDetailActivity extends AppCompatActivity {
    private TextView name, mobile, deviceName;
    private boolean isExpanded = true;
    MaterialButton lock, unlock, statusText, share, request;
    private ProgressBar progressBar;
    /**
     * Set together in setData, and only when the detail reply carries a latitude; viewMap treats a
     * null LAT as no location available.
     */
    public static Double LAT, LON;
    private Boolean isRemoved = false;
    private ImageView imageView, progressImage;
    /**
     * Copied from detail.getStage() in setData and 0 until then; 0 routes lock, unlock, remove and
     * reminders to the DEVICE_TOKEN endpoints, any other value to the Zte ones.
     */
    private int STAGE = 0;
    SharedPreferences pref;
    private CircleImageView photo;
    /**
     * Both are null until setData runs; DEVICE_ID goes to ActionFragment and the Zte policy calls,
     * CX_MOBILE to ConnectFragment.
     */
    private String DEVICE_ID, CX_MOBILE;
    CircleImageView profile;
    private static final String USER_DETAIL_PREF_KEY = "userDetail";
    /**
     * Static so the bottom sheets and the static reminder methods can read them; DEVICE_TOKEN
     * addresses the device in every STAGE 0 call, and LAST_CONNECTED is the last report time that
     * checkOnline compares against.
     */
    public static String DEVICE_NAME, DEVICE_TOKEN, LAST_CONNECTED, lastUpdated;
    private AnimatedVectorDrawable animation;
    /**
     * status is the device state code that currentStatus turns into label, icon and tint; setData,
     * the remove button and the command callbacks read or write it. cx_id is the EMI record id
     * handed to EmiDetailFragment.
     */
    public static int counter = 98, cx_id, status, ID;
    private TextView appVersion;
    private TextView brand;
    private Button imei1, sim1, version;
    /**
     * Static so code outside this instance can reach it; setData and checkOnline both write its
     * "Online - " text.
     */
    public static Button lastConnected;
    /**
     * IMEI is the first IMEI from setData, used by checkOnline, the Zte policy calls and the
     * action and reminder sheets.
     */
    public static String unlockCode, IMEI;
    private FloatingActionButton fab;
    private static LayoutInflater mLayoutInflater;
    public static LatLng latLng;
    public static MaterialToolbar toolbar;
    public static Menu menu = null;

    /**
     * The layout must be set before bindView looks up views, and pref must be loaded before any
     * click handler builds a token header, so bindView runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rapid_device_detail);

        FirebaseApp.initializeApp(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mLayoutInflater = getLayoutInflater();
        pref = getSharedPreferences(USER_DETAIL_PREF_KEY, MODE_PRIVATE);
        Button back = findViewById(R.id.back);
        // This button and the toolbar home item both route to onBackPressed, so they close the
        // screen the same way the system Back key does.
        back.setOnClickListener(view -> onBackPressed());

        bindView();
    }

    /**
     * The home arrow enabled in onCreate acts as Back; every other item falls through to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up every view, installs the click handlers, then starts the first getData for the
     * intent id. The handlers read the device fields when clicked, not when wired, so they see the
     * values setData stores later.
     */
    private void bindView() {

        Button remove = findViewById(R.id.remove);
        Button msg = findViewById(R.id.msg);
        photo = findViewById(R.id.photo);
        lock = findViewById(R.id.lockDevice);
        unlock = findViewById(R.id.unlockDevice);
        Button sendReminder = findViewById(R.id.sendReminder);
        Button emiDetails = findViewById(R.id.emiDetails);
        Button cxDetails = findViewById(R.id.cxDetails);
        Button connect = findViewById(R.id.connect);
        Button deviceLocation = findViewById(R.id.deviceLocation);
        Button agreement = findViewById(R.id.agreement);
        Button action = findViewById(R.id.action);
        share = findViewById(R.id.share);
        request = findViewById(R.id.locationRequest);
        MaterialButton deviceStatus = findViewById(R.id.status);
        mobile = findViewById(R.id.mobile);
        name = findViewById(R.id.name);
        imei1 = findViewById(R.id.imei);
        progressBar = findViewById(R.id.progressBar13);
        progressImage = findViewById(R.id.imageView3);
        deviceName = findViewById(R.id.deviceName);
        version = findViewById(R.id.version);
        lastConnected = findViewById(R.id.lastConnected);
        sim1 = findViewById(R.id.sim1);
        // contextView is the static anchor used by snakeBar; a snakeBar call before this
        // assignment would have no view to attach to.
        contextView = findViewById(R.id.parent);
        statusText = findViewById(R.id.statusText);

        lock.setOnClickListener(view -> lockDialog());

        unlock.setOnClickListener(view -> unlockDialog());

        // Removal is blocked by an info dialog only while status is 1 (Locked); every other code,
        // including 2 for a lock command still pending, reaches the confirm dialog.
        remove.setOnClickListener(view -> {
            if (status == 1) {
                rememberDialog();
            } else {
                removeDialog();
            }
        });

        // The status check has two steps: isOnline asks the device by DEVICE_TOKEN, and only on
        // status 1 does setTimerOnline wait 3 s and then call checkOnline to read what the device
        // reported. The progress views stay visible across that gap, and checkOnline hides them in
        // every branch.
        deviceStatus.setOnClickListener(view -> {
            progressBar.setVisibility(View.VISIBLE);
            progressImage.setVisibility(View.VISIBLE);
            String token = "Bearer " + pref.getString("token", null);
            Call<Status> call = RetrofitClint.getInstance().getApi().isOnline(token, DEVICE_TOKEN);
            call.enqueue(new Callback<Status>() {
                @Override
                public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                    // This local status shadows the static field; a null body counts as 0 and is
                    // shown as a failure.
                    int status = response.body() != null ? response.body().getStatus() : 0;
                    if (status == 1) {
                        snakeBar("Connecting...");
                        setTimerOnline();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        progressImage.setVisibility(View.GONE);
                        snakeBar("Something Wrong");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                    Log.d("ERROR", String.valueOf(t.getLocalizedMessage()));
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    Toast.makeText(RapidDetailActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            });
        });

        // DEVICE_ID and IMEI are read at click time, so before the first reply the fragment gets
        // null or an earlier IMEI.
        action.setOnClickListener(v -> {
            ActionFragment fragment = new ActionFragment(DEVICE_ID, IMEI);
            fragment.show(getSupportFragmentManager(), null);
        });


        msg.setOnClickListener(v -> {
            DisplayFragment fragment = new DisplayFragment();
            fragment.show(getSupportFragmentManager(), null);
        });

        connect.setOnClickListener(view -> {
            ConnectFragment fragment = new ConnectFragment(CX_MOBILE);
            fragment.show(getSupportFragmentManager(), null);
        });

        // Both sheets receive DEVICE_TOKEN, IMEI, the progress bar and this activity; the STAGE
        // test is the same one the lock, unlock and remove dialogs use.
        sendReminder.setOnClickListener(view -> {
            if (STAGE == 0) {
                RapidSendMessageSheet fragment = new RapidSendMessageSheet(DEVICE_TOKEN, this, IMEI, progressBar, this);
                fragment.show(getSupportFragmentManager(), null);

            } else {
                RapidZteSendMessageSheet fragment = new RapidZteSendMessageSheet(DEVICE_TOKEN, this, IMEI, progressBar, this);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        emiDetails.setOnClickListener(view -> {
            // No customer header: type 0 and 1 read the other detail screens' statics.
            EmiDetailFragment fragment = new EmiDetailFragment(cx_id, 2);
            // Added over android.R.id.content and put on the back stack, so Back removes it and
            // returns to this screen.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
        });

        deviceLocation.setOnClickListener(view -> {
            requestLocation();
        });

        // The refresh button disables itself for 15 s via setTimerRefresh and reloads the same
        // intent id; it comes back when the timer ends, whatever the reply, so taps within those
        // 15 s start no extra reload.
        request.setOnClickListener(view -> {
            request.setEnabled(false);
            request.setAlpha(0.5f);
            setTimerRefresh();
            snakeBar("Refreshing...");
            getData(Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("id"))));
        });

        // Initial load; requireNonNull throws if the "id" extra is missing and parseInt throws
        // NumberFormatException if it is not a whole number.
        getData(Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("id"))));
    }

    /**
     * Asks the server via get_location to query the device, and on status 1 opens the map at once;
     * viewMap uses the LAT and LON already stored by setData, since nothing from this reply is
     * read.
     */
    private void requestLocation() {
        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_location(token, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    snakeBar("Connecting...");
                    viewMap();
                } else {
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                Log.d("ERROR", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                Toast.makeText(RapidDetailActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the progress views, waits 3000 ms, then calls checkGps, which opens the map; onTick is
     * empty because only the end of the countdown matters.
     */
    private void setTimer() {
        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);

        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                checkGps();
            }
        }.start();
    }

    /**
     * Same 3000 ms wait before checkOnline; the progress views are made visible again so they stay
     * up through the wait.
     */
    private void setTimerOnline() {
        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);

        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                checkOnline();
            }
        }.start();
    }

    /**
     * Re-enables the refresh button after 15000 ms and restores the full alpha that the click
     * handler lowered to 0.5.
     */
    private void setTimerRefresh() {

        new CountDownTimer(15000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                request.setEnabled(true);
                request.setAlpha(1.0f);
            }
        }.start();
    }

    /**
     * Opens the map from the stored coordinates; reached through setTimer.
     */
    private void checkGps() {

        viewMap();
    }

    /**
     * Reads the state the device last reported, looked up by IMEI. Success here is code 1, unlike
     * the status 1 or code 200 tests the other calls use.
     */
    private void checkOnline() {
        SharedPreferences pref = getSharedPreferences(USER_DETAIL_PREF_KEY, MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().getOnline(token, IMEI);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {

                if (response.body() != null && response.body().getCode() == 1) {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    // The defaults describe the common case, and each flag below overwrites only
                    // its own value.
                    String deviceStatus = "Unlocked", deviceGPS = "Disabled", deviceNetwork = "Online";
                    if (response.body().getDeviceStatus() == 1) {
                        deviceStatus = "Locked";
                    }
                    if (response.body().getIsGps() == 1) {
                        deviceGPS = "Enabled";
                    }

                    // Network state is judged by change: if the reported time equals the stored
                    // LAST_CONNECTED, the device has not reported since the last load or check and
                    // is shown Offline. With stored T and reply T the dialog says Offline; with
                    // reply U it says Online.
                    if (response.body().getLastStatus().equals(LAST_CONNECTED)) {
                        deviceNetwork = "Offline";
                    }
                    String msg = String.format("Network Status - %s\nDevice Status - %s\nDevice GPS - %s\nDate and Time - %s", deviceNetwork, deviceStatus, deviceGPS, response.body().getLastStatus());
                    statusDialog(msg, response.body().getLastStatus().equals(LAST_CONNECTED));
                    // Updated only after the comparison and the dialog, so the next check compares
                    // against this reply's time.
                    LAST_CONNECTED = response.body().getLastStatus();
                    lastConnected.setText(String.format("Online - %s", response.body().getLastStatus()));
                } else {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                Toast.makeText(RapidDetailActivity.this, String.valueOf(t.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Anchor for every snackbar, assigned in bindView; being static, it refers to the layout of
     * the activity that last ran bindView.
     */
    static ConstraintLayout contextView;

    /**
     * Static so bottom sheets and the static reminder methods can post messages without an
     * instance. The OK action has an empty body, so tapping it only dismisses the bar.
     */
    public static void snakeBar(String msg) {
        Snackbar.make(contextView, msg, Snackbar.LENGTH_LONG)
                .setAction("OK", view -> {

                }).show();
    }

    /**
     * Called from RapidSendMessageSheet with this activity so it can reach the instance progress
     * bar; the bar is hidden when the reply comes, and anything but status 1 is shown as a failure.
     */
    public static void sendReminder(Context context, RapidDetailActivity activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = context.getSharedPreferences(USER_DETAIL_PREF_KEY, MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().send_rapid_reminder(token, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    activity.progressBar.setVisibility(View.GONE);
                    snakeBar("Notification Send Successfully");
                } else {
                    activity.progressBar.setVisibility(View.GONE);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Works like sendReminder but posts to send_reminder_zte, and its success text says the
     * reminder is being sent rather than that it was sent.
     */
    public static void sendZteReminder(Context context, RapidDetailActivity activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = context.getSharedPreferences(USER_DETAIL_PREF_KEY, MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().send_reminder_zte(token, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    activity.progressBar.setVisibility(View.GONE);
                    snakeBar("Sending Reminder...");
                } else {
                    activity.progressBar.setVisibility(View.GONE);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Loads the device and EMI detail for id; on status 1 both go to setData, which hides the
     * progress views, and every failure path hides them here.
     */
    private void getData(int id) {

        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences(USER_DETAIL_PREF_KEY, MODE_PRIVATE);
        // Unlike the other calls, a missing token throws NullPointerException here instead of
        // building the header text "Bearer null".
        String token = "Bearer " + Objects.requireNonNull(pref.getString("token", null));
        Call<Status> call = RetrofitClint.getInstance().getApi().getDeviceDetail(token, id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {

                // A null body, as Retrofit gives for a non-2xx response, is treated as status 0
                // and leaves the screen unchanged but for the failure message.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    setData(response.body().getDeviceDetail(), response.body().getEmiDetail());
                } else {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                Toast.makeText(RapidDetailActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Copies one reply into the views, this class's fields and AppConstant. The commands and
     * sheets read these values, so this must run before they give meaningful results.
     */
    private void setData(DeviceDetail detail, EmiDetail emiDetail) {

        // The avatar drawable serves as both placeholder and error image, so a missing or broken
        // photo name still shows the default picture.
        Glide.with(this).load("https://portal.example/uploads/customer/" + emiDetail.getCxPhoto()).centerCrop().
                placeholder(R.drawable.avatar).error(R.drawable.avatar).into(photo);
        status = detail.getDeviceStatus();
        STAGE = detail.getStage();
        DEVICE_TOKEN = detail.getDeviceToken();
        DEVICE_ID = detail.getDeviceId();
        LAST_CONNECTED = detail.getLastConnected();
        unlockCode = detail.getUnlockCode();
        name.setText(emiDetail.getCxName());
        mobile.setText(emiDetail.getCxMobile());
        deviceName.setText(String.format("%s %s", detail.getBrand(), detail.getDeviceName()));
        imei1.setText(String.format("IMEI - %s", detail.getImei1()));
        sim1.setText(String.format("SIM 1 - %s", emiDetail.getCxMobile()));
        version.setText(String.format("OS Version - Android %s", detail.getOsVersion()));
        lastConnected.setText(String.format("Online - %s", detail.getLastConnected()));
        // Applies the raw device code to the status button; for example 3 gives "Status - Removed"
        // with a red trash icon.
        currentStatus(status);
        // Without a latitude, LAT and LON keep their previous values (null in a fresh process),
        // and viewMap then shows "Location not available!".
        if (detail.getLat() != null) {
            LAT = Double.valueOf(detail.getLat());
            LON = Double.valueOf(detail.getLong());
        }

        IMEI = detail.getImei1();
        ID = detail.getId();
        cx_id = emiDetail.getId();
        CX_MOBILE = emiDetail.getCxMobile();
        progressBar.setVisibility(View.GONE);
        progressImage.setVisibility(View.GONE);


        // The share text uses its own mapping: only 1 (Locked) and 3 (Removed) are named, and
        // every other code, including the pending-command codes 2, 4 and 5, reads "Unlocked".
        // Stage 1 prints "Z" and any other stage "N".
        String deviceStatus = detail.getDeviceStatus() == 1 ? "Locked" : detail.getDeviceStatus() == 3 ? "Removed" : "Unlocked";
        String stage = detail.getStage() == 1 ? "Z" : "N";
        // The listener captures this detail object, so the shared text reflects the last load and
        // not status changes made by later commands.
        share.setOnClickListener(view -> shareText("Device Detail\n" +
                "Model - " + detail.getBrand() + " " + detail.getDeviceName() + "\n" +
                "IMEI - " + detail.getImei1() + "\n" +
                "Os Version - Android " + detail.getOsVersion() + "\n" +
                "Status - " + deviceStatus + "\n" +
                "Stage - " + stage + "\n" +
                "Online - " + detail.getLastConnected()));

        // Publishes customer and device fields into AppConstant for other screens; DEVICE_ID and
        // DETAIL_ID both receive the EMI record id, not the device id string.
        AppConstant.DEVICE_ID = AppConstant.DETAIL_ID = emiDetail.getId();
        AppConstant.CX_NAME = emiDetail.getCxName();
        AppConstant.DATE = emiDetail.getUpdatedAt();
        AppConstant.CX_MOBILE = emiDetail.getCxMobile();
        AppConstant.CX_ADDRESS = emiDetail.getCxAddress();
        AppConstant.DEVICE_NAME = detail.getDeviceName();
        AppConstant.IMEI = detail.getImei1();
        // The price-dependent fields are copied only when a price is present; when it is absent,
        // those AppConstant values keep whatever they held before.
        Optional.ofNullable(emiDetail.getPrice()).ifPresent(price -> {
            AppConstant.PRICE = price.toString();
            AppConstant.DOWN_PAYMENT = emiDetail.getDownPayment().toString();
            AppConstant.EMI_AMOUNT = emiDetail.getEmi().toString();
            AppConstant.EMI_NUMBERS = emiDetail.getTotelEmi().toString();
            AppConstant.DOC_IMAGE = emiDetail.getCxAdhaarPhoto();
            AppConstant.CX_IMAGE = emiDetail.getCxPhoto();
            AppConstant.DOC_NUMBER = emiDetail.getCxAdhaar();

        });

        // Each of these overwrites its constant only when the reply has a value, otherwise the
        // earlier value stays.
        Optional.ofNullable(emiDetail.getTerms()).ifPresent(term -> AppConstant.TERMS = term);
        Optional.ofNullable(emiDetail.getType()).ifPresent(type -> AppConstant.TYPE = type);
        Optional.ofNullable(emiDetail.getBillDate()).ifPresent(date -> AppConstant.BILLING_DATE = date);
    }

    /**
     * Maps a device code to label, icon and tint: 1 and 3 are red, the pending-command codes 2, 4
     * and 5 are yellow, and any other code is a green "Unlock". For example 4 gives "Status -
     * Unlock Command Send" with a yellow unlock icon.
     */
    private void currentStatus(int statusCode) {

        int res;
        ColorStateList tintColor;

        switch (statusCode) {
            case 1:
                statusText.setText(String.format("Status - Locked"));
                res = R.drawable.lock;
                tintColor = ColorStateList.valueOf(getResources()
                        .getColor(R.color.red));
                break;
            case 2:
                statusText.setText(String.format("Status - Lock Command Send"));
                res = R.drawable.lock;
                tintColor = ColorStateList.valueOf(getResources()
                        .getColor(R.color.yellow));
                break;

            case 3:
                statusText.setText(String.format("Status - Removed"));
                res = R.drawable.trash;
                tintColor = ColorStateList.valueOf(getResources()
                        .getColor(R.color.red));
                break;

            case 4:
                statusText.setText(String.format("Status - Unlock Command Send"));
                res = R.drawable.unlock;
                tintColor = ColorStateList.valueOf(getResources()
                        .getColor(R.color.yellow));
                break;
            case 5:
                statusText.setText(String.format("Status - Removed Command Send"));
                res = R.drawable.trash;
                tintColor = ColorStateList.valueOf(getResources()
                        .getColor(R.color.yellow));
                break;

            default:
                statusText.setText(String.format("Status - Unlock"));
                res = R.drawable.unlock;
                tintColor = ColorStateList.valueOf(getResources()
                        .getColor(R.color.green));
        }
        statusText.setIcon(getDrawable(res));
        statusText.setIconTint(tintColor);
    }

    /**
     * Asks for confirmation before locking; STAGE 0 calls lockDevice and any other value calls
     * lockDeviceZte, while "No" only dismisses.
     */
    void lockDialog() {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.lock)
                .setTitle("Lock Device")
                .setMessage("Are you sure you want to lock the device?")
                .setNeutralButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Yes", (dialogInterface, i) -> {
                    if (STAGE == 0) {
                        lockDevice();
                    } else {
                        lockDeviceZte();
                    }
                }).show();
    }

    /**
     * Sends lockPolicy with DEVICE_ID and IMEI; on code 200 it marks the device Locked (1) at
     * once, whereas lockDevice marks it pending (2).
     */
    private void lockDeviceZte() {
        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().lockPolicy(token, DEVICE_ID, IMEI);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        progressBar.setVisibility(View.GONE);
                        progressImage.setVisibility(View.GONE);
                        snakeBar("Sending Lock Command");
                        DeviceDetail d = new DeviceDetail();
                        // With no local status in this callback, the name resolves to the static
                        // field, so the remove button now shows the info dialog.
                        status = 1;
                        d.setDeviceStatus(1);
                        currentStatus(1);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), String.valueOf(t.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for confirmation before unlocking; STAGE 0 calls unlockDevice and any other value calls
     * unlockDeviceZte.
     */
    void unlockDialog() {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.unlock)
                .setTitle("Unlock Device")
                .setMessage("Are you sure you want to unlock the device?")
                .setNeutralButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Yes", (dialogInterface, i) -> {
                    if (STAGE == 0) {
                        unlockDevice();
                    } else {
                        unlockDeviceZte();
                    }


                }).show();
    }

    /**
     * Sends unlockPolicy with DEVICE_ID and IMEI; on code 200 status becomes 0, which
     * currentStatus shows as a green Unlock.
     */
    private void unlockDeviceZte() {
        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().unlockPolicy(token, DEVICE_ID, IMEI);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (response.body() != null) {
                        progressBar.setVisibility(View.GONE);
                        progressImage.setVisibility(View.GONE);
                        snakeBar("Sending Unlock Command");
                        DeviceDetail d = new DeviceDetail();
                        status = 0;
                        d.setDeviceStatus(0);
                        currentStatus(0);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                Toast.makeText(RapidDetailActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reached only when status is not 1; STAGE 0 calls removeDevice and any other value calls
     * removeZteDevice.
     */
    void removeDialog() {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.trash)
                .setTitle("Remove Device")
                .setMessage("Are you sure you want to remove the device?")
                .setNeutralButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Yes", (dialogInterface, i) -> {
                    if (STAGE == 0) {
                        removeDevice();
                    } else {
                        removeZteDevice();
                    }

                }).show();
    }

    void locationDialog(String msg, Boolean isStatus) {
    }

    /**
     * Not cancelable, so it closes only through its buttons, and both of them just dismiss.
     */
    void statusDialog(String msg, Boolean isStatus) {
        String title = "Status";

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.data_transfer)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msg)
                .setNeutralButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.dismiss());

        builder.show();
    }

    /**
     * Only LAT is tested because setData sets LAT and LON together. The sheet receives them under
     * the keys "lat" and "lon", and it is added over the content view with a back stack entry so
     * Back closes it.
     */
    private void viewMap() {
        if (LAT != null) {
            Bundle b = new Bundle();
            b.putDouble("lat", LAT);
            b.putDouble("lon", LON);
            DeviceLocationSheet sheet = new DeviceLocationSheet(0);
            sheet.setArguments(b);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, sheet).addToBackStack(null).commit();
        } else {
            snakeBar("Location not available!");
        }
    }


    /**
     * Shown instead of the remove confirmation while status is 1; its only button dismisses it.
     */
    void rememberDialog() {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.info)
                .setTitle("Remove Device")
                .setMessage("If You want to remove device first you need not unlock device!")
                .setPositiveButton("Okay", (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }


    /**
     * Sends unlock_rapid_Device by DEVICE_TOKEN; on status 1 the device is marked 4 (unlock
     * command sent, yellow) rather than unlocked, and it stays that way until a reload reports a
     * new code.
     */
    private void unlockDevice() {
        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().unlock_rapid_Device(token, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar("Sending Unlock Command");
                    DeviceDetail d = new DeviceDetail();
                    // Qualified with the class name because the local status above shadows the
                    // static field.
                    RapidDetailActivity.status = 4;
                    d.setDeviceStatus(4);
                    currentStatus(4);
                } else {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                Log.d("ERROR", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                Toast.makeText(RapidDetailActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends lock_rapid_Device by DEVICE_TOKEN; on status 1 the device is marked 2 (lock command
     * sent, yellow) until a reload reports the real state.
     */
    private void lockDevice() {
        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().lock_rapid_Device(token, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar("Sending Lock Command");
                    DeviceDetail d = new DeviceDetail();
                    RapidDetailActivity.status = 2;
                    d.setDeviceStatus(2);
                    currentStatus(2);
                } else {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                Log.d("ERROR", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                Toast.makeText(RapidDetailActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends remove_apex_device by DEVICE_TOKEN and hides the progress before checking the reply.
     * Any result other than status 1, including a null body, shows the EMI-not-final message, and
     * success leaves status and the label unchanged.
     */
    private void removeDevice() {
        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences(USER_DETAIL_PREF_KEY, MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().remove_apex_device(token, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    snakeBar("Sending Remove Command");
                } else {
                    snakeBar("You can not remove this device because customer EMI not final.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                Toast.makeText(RapidDetailActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends removePolicy with DEVICE_ID and IMEI; on code 200 status becomes 3, shown as Removed
     * with a red trash icon.
     */
    private void removeZteDevice() {
        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences(USER_DETAIL_PREF_KEY, MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().removePolicy(token, DEVICE_ID, IMEI);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // A null body is a failure like any code but 200.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        progressBar.setVisibility(View.GONE);
                        progressImage.setVisibility(View.GONE);
                        snakeBar("Sending Remove Command");
                        DeviceDetail d = new DeviceDetail();
                        RapidDetailActivity.status = 3;
                        d.setDeviceStatus(3);
                        currentStatus(3);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        progressImage.setVisibility(View.GONE);
                        snakeBar("Something Wrong");
                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                Toast.makeText(RapidDetailActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser. resolveActivity tests the inner intent, and
     * when no app handles text/plain nothing starts and no message is shown.
     */
    private void shareText(String textToShare) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);

        Intent chooserIntent = Intent.createChooser(shareIntent, "Share text with:");

        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooserIntent);
        }
    }
}
