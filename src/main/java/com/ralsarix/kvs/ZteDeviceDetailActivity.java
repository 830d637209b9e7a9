/*
 * Shows one managed device's details and sends remote commands for it through the Retrofit API:
 * lock, reboot, lock removal, app-lock state, reminders, location, removal and deletion. onCreate
 * binds every view and click handler first, then getData loads the record named by the "id" intent
 * extra, and setData copies its fields into the views and into static fields. Later handlers and
 * the bottom sheets they open read those static fields (device id, IMEI, device token, status,
 * customer data, coordinates). Their commands therefore carry real values only after a successful
 * load. Most calls put a bearer token from the "userDetail" preferences in front, run
 * asynchronously, and report back through a progress bar, a Toast or a Snackbar anchored on the
 * static root layout.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.bottomLayout.ActionFragment;
import com.ralsarix.kvs.bottomLayout.AddLockSheet;
import com.ralsarix.kvs.bottomLayout.ConnectFragment;
import com.ralsarix.kvs.bottomLayout.DeviceLocationSheet;
import com.ralsarix.kvs.bottomLayout.ZteLockSheet;
import com.ralsarix.kvs.bottomLayout.ZteSendMessageSheet;
import com.ralsarix.kvs.customer.AgreementActivity;
import com.ralsarix.kvs.customer.CustomerSheet;
import com.ralsarix.kvs.fragment.setting.ZteDisplayMessageFragment;
import com.ralsarix.kvs.model.AdditionalInfo;
import com.ralsarix.kvs.model.DeviceDetail;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppConstant;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static members are shared by every instance of this activity, so each successful load overwrites
 * the values that an earlier screen stored.
 */
public class ZteDeviceDetailActivity extends AppCompatActivity {

    private ImageView photo, logo;
    private TextView deviceName, brand;
    Button removeDevice;
    MaterialButton reboot, removeLock;
    /**
     * Static so that the static switchControl can restyle it; bindView assigns it, and it is null
     * before that.
     */
    static MaterialButton lock;
    private MaterialButton state;
    private Button info;
    private String DEVICE_ID;
    private Button report, baseband, posture, time, mac, version, serialNo, imei1, sim1, sim2;
    private Button tokenData;
    private Button api, newVersion, ram, manufacture, model, hardware, rom;
    private ImageView imageView;
    private LinearLayout infoLayout;
    private LinearLayout extraText;
    /**
     * Root layout that snakeBar uses as its Snackbar anchor; snakeBar can only work after bindView
     * has set it.
     */
    static ConstraintLayout contextView;
    /**
     * bindView assigns progressBar twice, and the later lookup of progressBar13 replaces
     * progressBar35, so every later use of progressBar drives the progressBar13 view.
     */
    private ProgressBar progressBar, RebootProgressBar, RemoveProgressBar, infoProgress, stateProgress;
    public static String IMEI, lastUpdated, unlockCode, CX_MOBILE, CX_NAME;
    /**
     * status starts at 4, so before getData succeeds a tap on the remove button takes the
     * deactivated-dialog branch; setData replaces it with the server's device status.
     */
    public static int status = 4, cx_id;
    public static int ID;
    public static Button lastConnected;
    private static ImageView statusIcon;
    private ImageView done, done1;
    private AnimatedVectorDrawable animation;
    private FloatingActionButton fab;
    public static String CX_ADDRESS, DEVICE_TOKEN, DEVICE_NAME;
    public static Double DOWN_PAYMENT, PRICE, LAT, LON;
    private static final String USER_DETAIL_PREF_KEY = "userDetail";
    SharedPreferences pref;
    /**
     * True means the info panel is collapsed and the next tap on info will expand it;
     * toggleTextExpansion flips it after every tap.
     */
    private boolean isExpanded = true;
    private TextView appVersion;

    private static LayoutInflater mLayoutInflater;

    public static LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zte_device_detail);
        pref = getSharedPreferences(USER_DETAIL_PREF_KEY, Context.MODE_PRIVATE);
        mLayoutInflater = getLayoutInflater();
        // Views must be bound before getData is called, because its callback writes straight into
        // them.
        bindView();
        // The "id" extra arrives as a string; Integer.parseInt throws NumberFormatException when
        // it is missing or not numeric, which would abort onCreate.
        getData(Integer.parseInt(getIntent().getStringExtra("id")));


    }

    /**
     * Looks up the views and wires the click handlers. The handlers read DEVICE_ID, IMEI,
     * DEVICE_TOKEN, ID, cx_id and CX_MOBILE when tapped, not at bind time, so they see whatever
     * setData or getData stored last.
     */
    private void bindView() {
        removeDevice = findViewById(R.id.removedDevice);
        Button msg = findViewById(R.id.msg);
        logo = findViewById(R.id.logo);
        state = findViewById(R.id.state);
        photo = findViewById(R.id.imageView6);
        posture = findViewById(R.id.devicePosture);
        time = findViewById(R.id.enrollTime);
        report = findViewById(R.id.report);
        mac = findViewById(R.id.mac);
        baseband = findViewById(R.id.baseband);
        stateProgress = findViewById(R.id.stateProgress);
        tokenData = findViewById(R.id.token);
        infoLayout = findViewById(R.id.ly);
        manufacture = findViewById(R.id.manufacture);
        model = findViewById(R.id.model);
        hardware = findViewById(R.id.hardware);
        ram = findViewById(R.id.ram);
        rom = findViewById(R.id.rom);
        api = findViewById(R.id.api);
        newVersion = findViewById(R.id.newVersion);
        progressBar = findViewById(R.id.progressBar35);
        RebootProgressBar = findViewById(R.id.progressBar36);
        RemoveProgressBar = findViewById(R.id.progressBar37);
        removeLock = findViewById(R.id.removeLock);
        done= findViewById(R.id.done);
        done1= findViewById(R.id.done1);
        reboot = findViewById(R.id.reboot);
        Button backButton = findViewById(R.id.back);
        Button reminder = findViewById(R.id.sendReminder);
        Button emiDetails = findViewById(R.id.emiDetails);
        Button cxDetails = findViewById(R.id.cxDetails);
        Button connect = findViewById(R.id.connect);

        Button deviceLocation = findViewById(R.id.deviceLocation);
        Button locationRequest = findViewById(R.id.locationRequest);
       Button agreement = findViewById(R.id.agreement);
        Button action = findViewById(R.id.action);
        removeLock.setOnClickListener(v -> removeLock());

        info = findViewById(R.id.info);
        imageView = findViewById(R.id.imageView33);
        extraText = findViewById(R.id.extraText);

        infoProgress = findViewById(R.id.progressBar39);
        fab = findViewById(R.id.fab3);
        Button addLock = findViewById(R.id.AddLock);
        // Disables the button and sends the reboot command for the current DEVICE_ID and IMEI.
        reboot.setOnClickListener(v -> callReboot());

        info.setOnClickListener(v -> toggleTextExpansion());
        addLock.setOnClickListener(v -> {
            // DEVICE_ID and IMEI are read at tap time, so the sheet receives whatever the latest
            // load stored.
            AddLockSheet addLockSheet = new AddLockSheet(DEVICE_ID, IMEI);
            addLockSheet.show(getSupportFragmentManager(), null);
        });
        // Starts the icon animation and disables the button, then asks the server to refresh this
        // record; getNumber recreates the activity when the answer carries code 1, and that
        // rebuild reloads everything.
        fab.setOnClickListener(view -> {
            // The cast assumes the FAB's drawable is an AnimatedVectorDrawable.
            animation = (AnimatedVectorDrawable) fab.getDrawable();
            animation.start();
            fab.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            getNumber(Integer.parseInt(getIntent().getStringExtra("id")));
        });
        action.setOnClickListener(v -> {
            ActionFragment actionFragment = new ActionFragment(DEVICE_ID, IMEI);
            actionFragment.show(getSupportFragmentManager(), null);
        });
        // Opens AgreementActivity.
        agreement.setOnClickListener(v -> openPdf(cx_id));
        
        deviceName = findViewById(R.id.date);
        brand = findViewById(R.id.brand);

        imei1 = findViewById(R.id.imei1);
        serialNo = findViewById(R.id.serialNo);
        version = findViewById(R.id.version);
        lastConnected = findViewById(R.id.lastConnected);
        lock = findViewById(R.id.lockDevice);
        statusIcon = findViewById(R.id.statusIcon);
        sim1 = findViewById(R.id.sim1);
        sim2 = findViewById(R.id.sim2);
        contextView = findViewById(R.id.parent);
        // This second lookup overwrites the progressBar set earlier in this method.
        progressBar = findViewById(R.id.progressBar13);
        backButton.setOnClickListener(view -> {
            onBackPressed();
        });

        lock.setOnClickListener(view -> {
            // Hands the sheet this activity twice, once as a Context and once as the activity,
            // along with the shared progress bar.
            ZteLockSheet lockSheet = new ZteLockSheet(DEVICE_ID, ZteDeviceDetailActivity.this, IMEI, progressBar, ZteDeviceDetailActivity.this);
            lockSheet.show(getSupportFragmentManager(), null);
        });
        msg.setOnClickListener(v -> {
            // ID is the record id from setData, a separate value from the DEVICE_ID string.
            ZteDisplayMessageFragment zteDisplayMessageFragment = new ZteDisplayMessageFragment(ID, DEVICE_TOKEN);
            zteDisplayMessageFragment.show(getSupportFragmentManager(), null);
        });

        connect.setOnClickListener(v -> {
            ConnectFragment connectFragment = new ConnectFragment(CX_MOBILE);
            connectFragment.show(getSupportFragmentManager(), null);
        });

        reminder.setOnClickListener(view -> {
            // Gets DEVICE_TOKEN and this activity; the static sendReminder shown below takes the
            // same two things.
            ZteSendMessageSheet sendMessageSheet = new ZteSendMessageSheet(DEVICE_TOKEN, ZteDeviceDetailActivity.this, IMEI, progressBar, ZteDeviceDetailActivity.this);
            sendMessageSheet.show(getSupportFragmentManager(), null);

        });
        emiDetails.setOnClickListener(view -> {
            // Adds the fragment over android.R.id.content and onto the back stack, so Back removes
            // it and returns to this screen.
            EmiDetailFragment emiDetailFragment = new EmiDetailFragment(cx_id, 1);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, emiDetailFragment).addToBackStack(null).commit();

        });
        cxDetails.setOnClickListener(view -> {
            // ID is the record id that setData stored.
            CustomerSheet userInfoSheet = new CustomerSheet(1, ID);
            userInfoSheet.show(getSupportFragmentManager(), null);
        });
        deviceLocation.setOnClickListener(view -> {
            // Starts the location sequence: request a location, wait three seconds, check GPS,
            // then show the dialog.
            requestLocation();
        });
        // Picks a response from the device status: 1 shows the unlock hint, 4 the deactivated
        // notice, and any other value the removal confirmation. setData replaces this listener
        // when the status is 3.
        removeDevice.setOnClickListener(view -> {
            if (status == 1) {
                remeber();
            } else if (status == 4) {
                deActivatedDialog();
            } else {
                removeDialog();
            }

        });
    }

    /**
     * Gives notice only: its single OK button dismisses and no request is sent.
     */
    void deActivatedDialog() {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle("Deactivated")
                .setMessage("This device is permanently deactivated; you cannot access it anymore.")
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .show();
    }

    /**
     * Shown for status 1; it only dismisses and sends no request.
     */
    private void remeber() {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle("Remove Device")
                .setMessage("If You want to remove device first you need not unlock device!")
                .setPositiveButton("Okay", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .show();
    }

    /**
     * Each expand calls getInfo again, so the panel is refilled from the server every time it
     * opens; collapsing only hides it. Example: first tap, isExpanded true, so it fetches and
     * shows, then isExpanded becomes false; second tap hides the panel and sets it back to true.
     */
    private void toggleTextExpansion() {
        if (isExpanded) {
            getInfo(DEVICE_ID);
            extraText.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.GONE);
            extraText.setVisibility(View.GONE);
        }
        isExpanded = !isExpanded;
    }

    private void getInfo(String device_id) {
        // Fetches the extended device record by DEVICE_ID with the fixed key argument.
        Call<AdditionalInfo> call = RetrofitClint.getInstance().getApi().get_d("YOUR_API_KEY", device_id);
        call.enqueue(new Callback<AdditionalInfo>() {
            @Override
            public void onResponse(@NonNull Call<AdditionalInfo> call, @NonNull Response<AdditionalInfo> response) {
                if (response.isSuccessful()) {
                    // A server state of "ACTIVE" is labelled "Applications Lock - Deactivated" in
                    // green, and any other state "Activated" in red. changeState decides what to
                    // request from exactly these label strings.
                    if (response.body().getState().equals("ACTIVE")) {

                        state.setText("Applications Lock - Deactivated");
                        state.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.green)));

                    } else {
                        state.setText("Applications Lock - Activated");
                        state.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                    }
                    // The listener is set again on every successful load and reads the label at
                    // click time, so it always starts from the current text.
                    state.setOnClickListener(v -> changeState(device_id, state.getText().toString()));


                    posture.setText(String.format("Device Posture - %s", response.body().getSecurityPosture().getDevicePosture()));
                    // formatDate throws if a time is not an ISO-8601 instant, and nothing here
                    // catches it.
                    time.setText(String.format("Enrollment Time - %s", formatDate(response.body().getEnrollmentTime())));
                    report.setText(String.format("Last Status Report - %s", formatDate(response.body().getLastStatusReportTime())));
                    mac.setText(String.format("WifiMacAddress - %s", response.body().getNetworkInfo().getWifiMacAddress()));
                    manufacture.setText(String.format("Manufacture - %s", response.body().getHardwareInfo().getManufacturer()));
                    model.setText(String.format("Model - %s", response.body().getHardwareInfo().getModel()));
                    hardware.setText(String.format("Hardware - %s", response.body().getHardwareInfo().getHardware()));
                    baseband.setText(String.format("Baseband - %s", response.body().getHardwareInfo().getDeviceBasebandVersion()));
                    tokenData.setText(String.format("Server - %s", response.body().getEnrollmentTokenData()));
                    newVersion.setText("Application Version - Updated");
                    api.setText(String.format("API Level - %s", response.body().getApiLevel()));

                    infoProgress.setVisibility(View.GONE);

                    // Sizes arrive as numeric strings in bytes. Example: "6000000000" becomes
                    // 6000000000 / 1073741824, which is 5 after integer division, cast to int and
                    // then double, and shows as "RAM - 5.0 GB".
                    long totalRam = (long) Double.parseDouble(response.body().getMemoryInfo().getTotalRam());
                    double totalRamInGB = (int) (totalRam / (1024L * 1024 * 1024));
                    long romSize = (long) Double.parseDouble(response.body().getMemoryInfo().getTotalInternalStorage());
                    // Shifting right by 30 divides by 2^30 and drops the remainder for
                    // non-negative sizes. Example: 128000000000 >> 30 = 119, which shows as
                    // "Internal Storage - 119.0 GB".
                    double romInGB = romSize >> 30;
                    ram.setText(String.format("RAM - %s GB", totalRamInGB));
                    rom.setText(String.format("Internal Storage - %s GB", romInGB));
                } else {
                    // This branch repeats the toggle logic. After a tap that expanded the panel,
                    // isExpanded is already false, so it hides the panel and sets the flag back to
                    // true, which leaves the next tap to expand and fetch again.
                    if(isExpanded) {
                        getInfo(DEVICE_ID);
                        extraText.setVisibility(View.VISIBLE);
                        infoLayout.setVisibility(View.VISIBLE);
                    } else {
                        infoLayout.setVisibility(View.GONE);
                        extraText.setVisibility(View.GONE);
                    }
                    isExpanded = !isExpanded;
                }
            }

            @Override
            public void onFailure(Call<AdditionalInfo> call, Throwable t) {
                // A transport failure is only logged, and the panel stays as toggled.
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Disables the button and shows its spinner until the request ends. Every path through the
     * callback below re-enables it and hides the spinner.
     */
    private void changeState(String device_id, String stateText) {
        Toast.makeText(this, "click", Toast.LENGTH_SHORT).show();
        state.setEnabled(false);
        stateProgress.setVisibility(View.VISIBLE);
        // Asks for the opposite of the label: "Deactivated" (server state ACTIVE) requests
        // DISABLED, and any other text requests ACTIVE.
        String newState = stateText.equals("Applications Lock - Deactivated") ? "DISABLED" : "ACTIVE";

        Call<Status> call = RetrofitClint.getInstance().getApi().state("YOUR_API_KEY", device_id, newState);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Success requires a body with code 200; a null body or any other code shows
                // "Something Wrong" and leaves the label unchanged.
                if (response.body() != null && response.body().getCode() == 200) {
                    stateProgress.setVisibility(View.GONE);
                    state.setEnabled(true);
                    // Sets the label the way getInfo does for that state, so a later reload shows
                    // the same text.
                    if (newState.equals("ACTIVE")) {
                        state.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                        state.setText("Applications Lock - Deactivated");
                        Toast.makeText(ZteDeviceDetailActivity.this, "Deactivated", Toast.LENGTH_SHORT).show();
                    } else {
                        state.setText("Applications Lock - Activated");
                        state.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                        Toast.makeText(ZteDeviceDetailActivity.this, "Activated", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    stateProgress.setVisibility(View.GONE);
                    state.setEnabled(true);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                stateProgress.setVisibility(View.GONE);
                state.setEnabled(true);
                Toast.makeText(ZteDeviceDetailActivity.this, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to refresh the record with this id, using the stored bearer token.
     */
    private void getNumber(int id) {
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().refresh(token, id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // This local status hides the static field, so the refresh result never changes
                // the stored device status.
                int status = response.body() != null ? response.body().getCode() : 0;
                if (status == 1) {
                    // recreate rebuilds the activity, which runs onCreate again and reloads the
                    // data.
                    recreate();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));

            }
        });
    }

    /**
     * Confirmation before removeDevice; "no" only dismisses.
     */
    void removeDialog() {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle("Remove Device")
                .setMessage("If you delete this device. It cannot be reaccessed. You will lose all access to this device. Are you sure you deleted this device?")
                .setNeutralButton("no", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.remove, (dialogInterface, i) -> removeDevice())
                .show();
    }

    /**
     * Confirmation for a status-3 device; on confirm it sends both IMEIs to deletedevice.
     */
    void deleteDialog(String firstImei, String secondImei) {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle("Delete Device")
                .setMessage("If you delete this device. It cannot be reaccessed. You will lose all access to this device. Are you sure you deleted this device?")
                .setNeutralButton("no", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Delete Device", (dialogInterface, i) -> deletedevice(firstImei, secondImei))
                .show();
    }

    /**
     * Static so that other classes can post messages without an instance; it uses contextView from
     * the latest bindView.
     */
    public static void snakeBar(String msg) {
        Snackbar.make(contextView, msg, Snackbar.LENGTH_LONG)
                .setAction(R.string.ok, view -> {
                })
                .show();
    }


    /**
     * Static entry point that needs the activity passed in to reach its private progressBar. It
     * sends the reminder for the static DEVICE_TOKEN.
     */
    public static void sendReminder(Context context, ZteDeviceDetailActivity activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().send_reminder_zte(token, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Success here means getStatus() == 1, not code 200; a null body counts as 0 and
                // is reported as failure.
                int status = response.body() != null ? response.body().getStatus() : 0;
                activity.progressBar.setVisibility(View.GONE);
                if (status == 1) {
                    snakeBar(context.getString(R.string.notificationSendSuccessfully));
                } else {
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                activity.progressBar.setVisibility(View.GONE);
                snakeBar("Something Wrong");
            }
        });
    }

    /**
     * Sends the remove-policy command for the current DEVICE_ID and IMEI.
     */
    private void removeDevice() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().removePolicy(token, DEVICE_ID, IMEI);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // A null body only hides the progress bar and shows no message.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        snakeBar(getString(R.string.sendCommand));
                        // Restarts with the same intent, so the "id" extra is reused and getData
                        // reloads the updated record.
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);

                    } else {
                        snakeBar("Something Wrong");
                    }
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                snakeBar("Something Wrong");
            }
        });
    }


    /**
     * Loads the device and its customer data by record id. Only a body whose getStatus() is 1 is
     * used; anything else, or a failure, leaves the screen as it was bound.
     */
    private void getData(int id) {
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().getDeviceDetail(token, id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    // Customer fields go into static fields, and the mobile number and device name
                    // are also copied to AppConstant, for other screens and sheets to read.
                    cx_id = response.body().getEmiDetail().getId();
                    CX_MOBILE = response.body().getEmiDetail().getCxMobile();
                    AppConstant.CX_MOBILE = response.body().getEmiDetail().getCxMobile();
                    CX_NAME = response.body().getEmiDetail().getCxName();
                    //for customer
                    if (response.body().getEmiDetail().getCxAddress() != null) {
                        CX_ADDRESS = response.body().getEmiDetail().getCxAddress();
                    }
                    // Price and down payment are set together and only when a price is present.
                    if (response.body().getEmiDetail().getPrice() != null) {
                        PRICE = Double.valueOf(response.body().getEmiDetail().getPrice());
                        DOWN_PAYMENT = Double.valueOf(response.body().getEmiDetail().getDownPayment());
                    }

                    // setData runs last, after the customer fields it falls back on, such as
                    // CX_MOBILE for the SIM line, are set.
                    setData(response.body().getDeviceDetail(), ZteDeviceDetailActivity.this);
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    private void simText(String s) {
        sim1.setText(String.format("Sim 1 - %s", s));
    }

    /**
     * Fills the static fields and views from one record, sets the SIM and removal handlers, and
     * applies the lock styling.
     */
    private void setData(DeviceDetail deviceDetail, Context context) {
        // Coordinates are stored only when a latitude is present; otherwise LAT and LON keep
        // earlier values, and viewMap checks LAT for null.
        if (deviceDetail.getLat() != null) {
            LAT = Double.valueOf(deviceDetail.getLat());
            LON = Double.valueOf(deviceDetail.getLong());
        }
        unlockCode = deviceDetail.getUnlockCode();
        ID = deviceDetail.getId();
        DEVICE_TOKEN = deviceDetail.getDeviceToken();
        DEVICE_NAME = deviceDetail.getDeviceName();
        DEVICE_ID = deviceDetail.getDeviceId();
        AppConstant.DEVICE_NAME = deviceDetail.getDeviceName();
        // Sets the static status that the remove handler in bindView reads when tapped.
        status = deviceDetail.getDeviceStatus();

        IMEI = deviceDetail.getImei1();
        lastUpdated = deviceDetail.getUpdatedAt();
        deviceName.setText(deviceDetail.getDeviceName());
        imei1.setText(context.getString(R.string.imei1) + deviceDetail.getImei1());
        serialNo.setText(context.getString(R.string.serialNo) + deviceDetail.getSerialNo());
        version.setText("Os Version" + deviceDetail.getOsVersion());

        // If formatDate throws on the value, the raw value is shown after the same label.
        try {
            lastConnected.setText(context.getString(R.string.lastConnected) + formatDate(String.valueOf(deviceDetail.getLastConnected())));
        } catch (Exception e) {
            lastConnected.setText(context.getString(R.string.lastConnected) + deviceDetail.getLastConnected());
        }

        sim1.setOnClickListener(v -> {
            if (deviceDetail.getLastMobile() != null) {
                // Keeps digits only before dialing. Example: "(12) 34-56" becomes "123456".
                String phoneNumber = deviceDetail.getLastMobile().replaceAll("[^0-9]", "");
                ConnectFragment connectFragment = new ConnectFragment(phoneNumber);
                connectFragment.show(getSupportFragmentManager(), null);
            } else {
                ConnectFragment connectFragment = new ConnectFragment(CX_MOBILE);
                connectFragment.show(getSupportFragmentManager(), null);
            }

        });
        sim2.setOnClickListener(v -> {
            // The second SIM has the same handling; with no second number it falls back to the
            // customer's mobile.
            if (deviceDetail.getLastMobile2() != null) {
                String phoneNumber = deviceDetail.getLastMobile2().replaceAll("[^0-9]", "");
                ConnectFragment connectFragment = new ConnectFragment(phoneNumber);
                connectFragment.show(getSupportFragmentManager(), null);
            } else {
                ConnectFragment connectFragment = new ConnectFragment(CX_MOBILE);
                connectFragment.show(getSupportFragmentManager(), null);
            }

        });
        // Restyles the lock button and status icon for the status just stored.
        switchControl(context, status);
        // With no reported number, the first SIM line shows the customer mobile from getData and
        // the second shows "not Inserted".
        sim1.setText(deviceDetail.getLastMobile() != null ? context.getString(R.string.sim1) + deviceDetail.getLastMobile() : "Sim 1 - " + CX_MOBILE);
        sim2.setText(deviceDetail.getLastMobile2() != null ? context.getString(R.string.sim2) + deviceDetail.getLastMobile2() : "Sim 2 - not Inserted");
        progressBar.setVisibility(View.GONE);

        // For status 3 the remove button becomes "Delete Device", and this listener replaces the
        // status-based one from bindView.
        if (deviceDetail.getDeviceStatus() == 3) {
            removeDevice.setText("Delete Device");
            removeDevice.setOnClickListener(v -> deleteDialog(deviceDetail.getImei1(), deviceDetail.getImei2()));

        }
        // Brand logo


        if (deviceDetail.getBrand().equalsIgnoreCase("xiaomi")) {
            logo.setImageResource(R.drawable.ic_xiaomi_logo_2021);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("redmi")) {
            logo.setImageResource(R.drawable.ic_xiaomi_logo_2021);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("samsung")) {
            logo.setImageResource(R.drawable.ic_samsung_logo);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("oneplus")) {
            logo.setImageResource(R.drawable.ic_oneplus_2);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("realme")) {
            logo.setImageResource(R.drawable.ic_realme_1);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("tecno")) {
            logo.setImageResource(R.drawable.ic_techno);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("vivo")) {
            logo.setImageResource(R.drawable.ic_vivo_2);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("oppo")) {
            logo.setImageResource(R.drawable.ic_oppo_logo_2019);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("infinix")) {
            logo.setImageResource(R.drawable.ic_infinix);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("nokia")) {
            logo.setImageResource(R.drawable.ic_cib_nokia);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("honor")) {
            logo.setImageResource(R.drawable.ic_huawei_honor_seeklogo_com);
        }

    }


    /**
     * Parses an ISO-8601 instant, converts it to the device's time zone and formats it as a
     * 12-hour time with an AM/PM marker followed by day-month-year. It throws
     * DateTimeParseException for any other input.
     */
    private String formatDate(String lastConnected) {
        Instant instant = Instant.parse(lastConnected);
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mma dd-MM-yyyy");
        return localDateTime.format(formatter);
    }

    /**
     * Sends both IMEIs and AppConstant.CUSTOMERID to the delete endpoint; success means
     * getStatus() == 1, after which the activity finishes.
     */
    private void deletedevice(String firstImei, String secondImei) {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().deleteDevice(token, firstImei, secondImei, AppConstant.CUSTOMERID);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    progressBar.setVisibility(View.VISIBLE);
                    Toast.makeText(ZteDeviceDetailActivity.this, "Device Deleted Successfully", Toast.LENGTH_SHORT).show();

                    finish();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // On failure the progress bar is hidden and the error is only logged; a non-1
                // status does nothing.
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Styles the lock button and icon: 0 gives a green open lock labelled "unlock", 1 a red closed
     * lock, and 3 disables the button. Other values change nothing. It uses the static view
     * references, so bindView must have run.
     */
    public static void switchControl(Context context, int status) {
        if (status == 0) {
            statusIcon.setImageResource(R.drawable.ic_round_lock_open_24);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
            lock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_round_lock_open_24), null);
            lock.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.green));
            lock.setTextColor(ContextCompat.getColor(context, R.color.green));
            lock.setText("unlock");


        } else if (status == 1) {
            statusIcon.setImageResource(R.drawable.ic_outline_lock_24);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            lock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_outline_lock_24), null);
            lock.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.red));
            lock.setTextColor(ContextCompat.getColor(context, R.color.red));
            lock.setText(R.string.lock);
        } else if (status == 3) {
            lock.setEnabled(false);
        }

    }

    /**
     * Starts AgreementActivity without extras.
     */
    private void openPdf(int cx_id) {
        startActivity(new Intent(this, AgreementActivity.class));
    }

    /**
     * Disables the button and clears its icon while the command runs; success is a body with code
     * 200.
     */
    private void callReboot() {
        reboot.setEnabled(false);
        reboot.setCompoundDrawables(null, null, null, null);
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().Reboot(token, DEVICE_ID, IMEI);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {

                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        Toast.makeText(getApplicationContext(), "Device Reboot Successfully", Toast.LENGTH_SHORT).show();

                    }

                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                snakeBar("Something Wrong");
            }
        });
    }

    /**
     * Works like callReboot, but sends the lock-removal command for DEVICE_ID and IMEI.
     */
    private void removeLock() {
        removeLock.setEnabled(false);
        removeLock.setCompoundDrawables(null, null, null, null);
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().RemoveLock(token, DEVICE_ID, IMEI);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.body().getCode() == 200) {
                    Toast.makeText(getApplicationContext(), "Lock Remove Successfully", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                snakeBar("Something Wrong");
            }
        });
    }

    /**
     * Asks the server to request a location for DEVICE_TOKEN, using the preferences opened in
     * onCreate. Only getStatus() == 1 moves on to the timer.
     */
    private void requestLocation() {
        progressBar.setVisibility(View.VISIBLE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_zte_location(token, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    snakeBar("Connecting...");
                    setTimer();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                Log.d("ERROR", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                snakeBar("Something Wrong");
            }
        });
    }

    /**
     * Waits three seconds with no per-tick work, then checks GPS once. The progress bar stays
     * visible until checkGps gets a response.
     */
    private void setTimer() {
        progressBar.setVisibility(View.VISIBLE);
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                checkGps();
            }
        }.start();
    }

    /**
     * Queries GPS state by IMEI and always ends in locationDialog when a response arrives; a
     * failure only shows a Toast.
     */
    private void checkGps() {
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().getGps(token, IMEI);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                boolean isGpsEnabled = false;


                if (response.body() != null) {
                    // Only code 1 means enabled; a null body or any other code is treated as
                    // disabled.
                    isGpsEnabled = response.body().getCode() == 1;
                }
                String message;
                if (isGpsEnabled) {
                    message = "Customer Device GPS is enabled, and you can see the current location of the device.";
                } else {
                    message = "Customer Device GPS is disabled; if you want to see the last location, click View Map.";
                }
                locationDialog(message, isGpsEnabled);
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Toast.makeText(ZteDeviceDetailActivity.this, String.valueOf(t.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sets the title from the flag; both variants offer View Map, which shows the stored
     * coordinates.
     */
    void locationDialog(String text, Boolean isEnable) {
        String title = "GPS is Disable";
        if (isEnable) {
            title = "GPS is Enable";
        }
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_round_send_to_mobile_24)
                .setTitle(title)
                .setMessage(text)
                .setNeutralButton("Cancel", ((dialogInterface, i) -> dialogInterface.dismiss()))
                .setPositiveButton("View Map", ((dialogInterface, i) -> viewMap()))
                .show();
    }

    /**
     * Shows LAT and LON as stored by setData, not a fresh position; without a latitude it shows a
     * Snackbar instead.
     */
    private void viewMap() {
        if (LAT != null) {
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", LAT);
            bundle.putDouble("lon", LON);
            DeviceLocationSheet deviceLocationSheet = new DeviceLocationSheet(0);
            deviceLocationSheet.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Added over android.R.id.content and onto the back stack, so Back closes the map
            // sheet.
            transaction.add(android.R.id.content, deviceLocationSheet).addToBackStack(null)
                    .commit();
        } else {
            snakeBar("Location not available!");
        }
    }
}
