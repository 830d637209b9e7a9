package com.ralsarix.kvs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.bottomLayout.ApexLockSheet;
import com.ralsarix.kvs.model.DeviceDetail;
import com.ralsarix.kvs.model.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Control screen of one Apex device, opened with the String extra "id": lock and unlock through
 * ApexLockSheet, the Apex reminder, and removal, which the server refuses while EMIs are open.
 */
public class ApexDeviceDetailActivity extends AppCompatActivity {

    /**
     * Shared by all instances and starts at 4, which switchControl doesn't draw, so the button
     * keeps its layout look until the detail arrives.
     */
    public static int status = 4;
    /**
     * Set from the loaded detail; sendReminder and removeDevice send whatever it last held.
     */
    public static String DEVICE_TOKEN;
    /**
     * These views are static so snakeBar and switchControl can run without an instance; each
     * onCreate points them at its own views.
     */
    static ConstraintLayout contextView;
    static MaterialButton lock;
    private static ImageView statusIcon;
    private String DEVICE_ID, IMEI;
    private ProgressBar progressBar;
    private TextView deviceName, imei;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apex_device_detail);
        pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        contextView = findViewById(R.id.parent);
        lock = findViewById(R.id.lockDevice);
        statusIcon = findViewById(R.id.statusIcon);
        progressBar = findViewById(R.id.progressBar13);
        deviceName = findViewById(R.id.deviceName);
        imei = findViewById(R.id.imei);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // DEVICE_ID and IMEI are read at tap time, so the sheet gets the values of the last loaded
        // detail.
        lock.setOnClickListener(v -> new ApexLockSheet(DEVICE_ID, this, IMEI, progressBar, this).show(getSupportFragmentManager(), null));
        findViewById(R.id.sendReminder).setOnClickListener(v -> sendReminder());
        findViewById(R.id.removedDevice).setOnClickListener(v -> {
            // Only status 1 blocks removal with a notice. Every other value, including 4 before
            // the detail loads, goes to the confirm dialog.
            if (status == 1) {
                new MaterialAlertDialogBuilder(this)
                        .setTitle("Remove Device")
                        .setMessage("If You want to remove device first you need not unlock device!")
                        .setPositiveButton("Okay", (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            } else {
                new MaterialAlertDialogBuilder(this)
                        .setTitle("Remove Device")
                        .setMessage("Are you sure you want to remove the device?")
                        .setNeutralButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                        .setPositiveButton("Yes", (dialogInterface, i) -> removeDevice())
                        .show();
            }
        });
        // The "id" extra must be a decimal string; a missing or non-numeric one throws
        // NumberFormatException here.
        getData(Integer.parseInt(getIntent().getStringExtra("id")));
    }

    private String auth() {
        // With no stored token this sends "Bearer null".
        return "Bearer " + pref.getString("token", null);
    }

    private void getData(int id) {
        Call<Status> call = RetrofitClint.getInstance().getApi().getDeviceDetail(auth(), id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Only status 1 fills the screen and hides the progress bar; any other answer, or
                // a failure, leaves it showing.
                if (response.body() != null && response.body().getStatus() == 1) {
                    DeviceDetail detail = response.body().getDeviceDetail();
                    DEVICE_TOKEN = detail.getDeviceToken();
                    DEVICE_ID = detail.getDeviceId();
                    IMEI = detail.getImei1();
                    status = detail.getDeviceStatus();
                    deviceName.setText(detail.getDeviceName());
                    imei.setText(getString(R.string.imei1) + IMEI);
                    switchControl(ApexDeviceDetailActivity.this, status);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                Log.d("DEVICE", t.getLocalizedMessage());
            }
        });
    }

    private void sendReminder() {
        progressBar.setVisibility(View.VISIBLE);
        Call<Status> call = RetrofitClint.getInstance().getApi().send_apex_reminder(auth(), DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.body().getStatus() == 1) {
                    snakeBar(getString(R.string.notificationSendSuccessfully));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void removeDevice() {
        progressBar.setVisibility(View.VISIBLE);
        Call<Status> call = RetrofitClint.getInstance().getApi().remove_apex_device(auth(), DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.body().getStatus() == 1) {
                    snakeBar("Sending Remove Command");
                    // The status is set locally without reloading, and switchControl then disables
                    // the lock button.
                    status = 3;
                    switchControl(ApexDeviceDetailActivity.this, status);
                } else {
                    // Any answer but status 1, an empty body included, is shown as the open-EMI
                    // refusal.
                    snakeBar("You can not remove this device because customer EMI not final.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The empty action only adds an OK button, and tapping it dismisses the bar.
     */
    public static void snakeBar(String msg) {
        Snackbar.make(contextView, msg, Snackbar.LENGTH_LONG)
                .setAction(R.string.ok, view -> {
                })
                .show();
    }

    /**
     * 0 draws the open lock in green, 1 the closed lock in red, and 3 the trash icon with the
     * button disabled. Other values leave the views as they are.
     */
    public static void switchControl(Context context, int status) {
        if (status == 0) {
            statusIcon.setImageResource(R.drawable.ic_round_lock_open_24);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
            lock.setTextColor(ContextCompat.getColor(context, R.color.green));
            lock.setText(R.string.unlock);
        } else if (status == 1) {
            statusIcon.setImageResource(R.drawable.ic_outline_lock_24);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            lock.setTextColor(ContextCompat.getColor(context, R.color.red));
            lock.setText(R.string.lock);
        } else if (status == 3) {
            statusIcon.setImageResource(R.drawable.trash);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            lock.setTextColor(ContextCompat.getColor(context, R.color.red));
            lock.setText(R.string.removed);
            lock.setEnabled(false);
        }
    }
}
