/*
 * Shows one financed device with its customer and sends remote commands to it. onCreate binds
 * every view into static fields, starts the MapView and calls getData with the "id" extra.
 * getData's Retrofit reply fills static fields and the views through setCustomerData, setData and
 * switchControl, then asks the server for a fresh device position. Buttons open bottom sheets and
 * dialogs that read those statics when clicked, while reboot, removeDevice and sendReminder post
 * commands keyed by DEVICE_TOKEN and report through snakeBar. The static context, activity and
 * view fields are reassigned on each onCreate, so they follow the most recently created screen.
 */
package com.ralsarix.kvs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.bottomLayout.AddScreenLockSheet;
import com.ralsarix.kvs.bottomLayout.AutoLockFragment;
import com.ralsarix.kvs.bottomLayout.ConnectFragment;
import com.ralsarix.kvs.bottomLayout.DeviceLocationSheet;
import com.ralsarix.kvs.bottomLayout.DeviceSettingSheet;
import com.ralsarix.kvs.bottomLayout.LockSheet;
import com.ralsarix.kvs.bottomLayout.OfflineLockFragment;
import com.ralsarix.kvs.bottomLayout.SendMessageSheet;
import com.ralsarix.kvs.bottomLayout.WallpaperFragment;
import com.ralsarix.kvs.customer.AgreementActivity;
import com.ralsarix.kvs.fragment.NetworkFragment;
import com.ralsarix.kvs.fragment.antiThief.AppLockFragment;
import com.ralsarix.kvs.fragment.antiThief.LockWatcherFragment;
import com.ralsarix.kvs.fragment.antiThief.SimAlertFragment;
import com.ralsarix.kvs.fragment.setting.LockSettingFragment;
import com.ralsarix.kvs.fragment.setting.SimLockFragment;
import com.ralsarix.kvs.model.DeviceDetail;
import com.ralsarix.kvs.model.EmiDetail;
import com.ralsarix.kvs.model.Location;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppConstant;
import com.ralsarix.kvs.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state is static, so static methods such as getData, sendReminder and snakeBar reach views
 * and values without an instance, and a newer screen overwrites what an older one stored.
 */
public class DeviceDetailActivity extends AppCompatActivity {

    /**
     * Device coordinates from the latest detail reply or a Firebase snapshot; null means none are
     * known, which makes the location buttons read Firebase first.
     */
    public static Double LAT, LON;
    /**
     * ID is the device id from the detail reply, while DeviceId is parsed from the intent's "id"
     * extra and is the one reboot sends.
     */
    public static int ID, DeviceId;
    /**
     * Copies of the latest detail reply that each successful getData overwrites; fields set only
     * when present, such as CX_ADDRESS, keep the previous device's value when a reply lacks them.
     */
    public static String DEVICE_TOKEN, IMEI, WALLPAPER, CX_MOBILE, CX_NAME, PASSWORD, CX_ADDRESS, DEVICE_NAME, lastUpdated, DEVICE_NUM, C_PHONE;
    /**
     * The phone's own last known position from getCurrentLocation, kept apart from the device's
     * LAT and LON.
     */
    public static LatLng latLng;
    /**
     * Whole-unit amounts, because getData drops the fraction before storing them.
     */
    public static Double PRICE, DOWN_PAYMENT, EMI_AMOUNT;
    public static Marker marker;
    /**
     * The map handed over by the latest getMapAsync callback.
     */
    public static GoogleMap map;
    /**
     * status starts at 4, which switchControl shows as Pending; 1 is locked, 0 unlocked and 3
     * closes the screen. realtime_status picks the status icon, and any nonzero AUTO_LOCK shows
     * the auto-mode icon.
     */
    public static int status = 4, realtime_status = 0, AUTO_LOCK, cx_id, AUTO_LOCK_ALLOWED;
    public static Activity activity;
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static MapView mapView;
    public static TextView brand, locationTime, deviceName;
    public static ProgressBar progressBar;
    public static ImageView progressImage;
    /**
     * The "userDetail" preferences opened in onCreate; sendReminder reads the bearer token from
     * this field rather than opening them again.
     */
    public static SharedPreferences pref;
    static MaterialButton lock, autoLock;
    static FirebaseDatabase firebaseDatabase;
    static TextInputEditText code;
    static Button serialNo, sim1, sim2, version, imei1, lastConnected, share;
    static ConstraintLayout contextView;
    static TextView appVersion;
    static ImageView statusIcon;
    /**
     * Written by autoLockReminder as either null or "on".
     */
    public String allDevice;
    DatabaseReference databaseReference;
    private AnimatedVectorDrawable animation;
    private MaterialButton fab;
    private static CircleImageView logo;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        context = this;
        activity = DeviceDetailActivity.this;

        // bindView runs first so listeners and the static progress, map and detail views exist
        // before any reply can arrive.
        bindView();
        Button back = findViewById(R.id.back);
        progressBar = findViewById(R.id.progressBar13);
        share = findViewById(R.id.button13);
        progressImage = findViewById(R.id.imageView28);
        // The MapView has to receive onCreate before getMapAsync is used in getData. This only
        // works because bindView has already assigned mapView by this point.
        mapView.onCreate(savedInstanceState);
        fab = findViewById(R.id.fab2);
        pref = getSharedPreferences("userDetail", MODE_PRIVATE);
        mSwipeRefreshLayout = findViewById(R.id.refresh);

        back.setOnClickListener(view -> onBackPressed());
        // Refresh reruns the start-up load with the same "id" extra, which must be a decimal
        // integer string; requireNonNull throws if it is missing.
        fab.setOnClickListener(view -> {
            animation = (AnimatedVectorDrawable) fab.getIcon();
            animation.start();
            getData(Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("id"))));
            getCurrentLocation();
        });
        contextView = findViewById(R.id.parent);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The id is stored in AppConstant and DeviceId before the load starts, so reboot can
            // send DeviceId even before a reply comes back.
            AppConstant.DEVICE_ID = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("id")));
            DeviceId = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("id")));
            getData(Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("id"))));
            getCurrentLocation();
        }

    }

    // The MapView takes the rest of this screen's lifecycle too. It is looked up here, since
    // mapView holds the view of the newest device screen.
    @Override
    protected void onStart() {
        super.onStart();
        ((MapView) findViewById(R.id.mapView3)).onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MapView) findViewById(R.id.mapView3)).onResume();
    }

    @Override
    protected void onPause() {
        ((MapView) findViewById(R.id.mapView3)).onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        ((MapView) findViewById(R.id.mapView3)).onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ((MapView) findViewById(R.id.mapView3)).onDestroy();
        super.onDestroy();
    }

    /**
     * Maps the static codes onto the status icon and the lock button. realtime_status 0 gives a
     * green unlock icon, 1 a red lock icon and any other value a yellow history icon. status 0
     * labels the button Unlock, 1 labels it Lock, 3 finishes the screen, and any other value, such
     * as 2, shows Pending with the history icon after the text.
     */
    private static void switchControl(Context context) {

        if (realtime_status == 0) {
            statusIcon.setImageResource(R.drawable.unlock__1_);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));

        } else if (realtime_status == 1) {
            statusIcon.setImageResource(R.drawable.lock__1_);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));

        } else {
            statusIcon.setImageResource(R.drawable.ic_baseline_history_24);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
        }

        if (status == 0) {
            lock.setIcon(ContextCompat.getDrawable(context, R.drawable.unlock__1_));
            lock.setIconTint(ContextCompat.getColorStateList(context, R.color.green));
            lock.setTextColor(ContextCompat.getColorStateList(context, R.color.green));
            lock.setText("Unlock");

        } else if (status == 1) {
            lock.setIcon(ContextCompat.getDrawable(context, R.drawable.lock__1_));
            lock.setIconTint(ContextCompat.getColorStateList(context, R.color.red));
            lock.setTextColor(ContextCompat.getColorStateList(context, R.color.red));
            lock.setText(R.string.lock);
        } else if (status == 3) {
            // 3 is the removed state, matching the "Removed" label in setData's share text, so the
            // screen closes.
            activity.finish();
        } else {
            lock.setText("Pending");
            lock.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(context, R.drawable.ic_baseline_history_24), null);
            lock.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.yellow));
            lock.setTextColor(ContextCompat.getColor(context, R.color.yellow));

        }

        // AUTO_LOCK 0 gives the power icon; any other value, such as 5, gives the auto-mode icon.
        autoEnable(AUTO_LOCK != 0, context);
    }

    /**
     * Swaps only the autoLock button's icon; its text and click handler stay as bindView set them.
     */
    public static void autoEnable(boolean isAuto, Context context) {

        if (isAuto) {
            autoLock.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_round_auto_mode_24));
        } else {
            autoLock.setIcon(ContextCompat.getDrawable(context, R.drawable.power));
        }
    }

    /**
     * Fetches one device's detail with the saved bearer token. Only a reply whose status is 1
     * changes anything, in this order: customer data, map marker, setData, then a location
     * request. A null body counts as status 0 and is ignored, and a network failure is only
     * logged, so the progress views stay visible in both cases.
     */
    public static void getData(int id) {

        SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // With no saved token the header becomes "Bearer null", because string concatenation turns
        // null into that text.
        String authHeader = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .getDeviceDetail(authHeader, id);

        call.enqueue(new Callback<Status>() {
            @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {

                // This local status shadows the static field; the static one is only written later
                // in setData.
                int status = response.body() != null ? response.body().getStatus() : 0;

                if (status == 1) {

                    // CX_MOBILE is set here, before setData, which uses it as the fallback SIM 1
                    // number.
                    cx_id = response.body().getEmiDetail().getId();
                    AUTO_LOCK_ALLOWED = response.body().getAutoLock();
                    CX_MOBILE = response.body().getEmiDetail().getCxMobile();
                    CX_NAME = response.body().getEmiDetail().getCxName();
                    // A wallpaper that is not set is stored as "null", which the wallpaper sheet shows
                    // as the default.
                    WALLPAPER = String.valueOf(response.body().getDeviceSetting().getWallpaper());
                    PASSWORD = response.body().getDeviceSetting().getPassword();

                    if (response.body().getEmiDetail().getCxAddress() != null) {
                        CX_ADDRESS = response.body().getEmiDetail().getCxAddress();
                    }

                    if (response.body().getEmiDetail().getPrice() != null) {
                        // intValue drops the fraction, so a price of 1499.75 is stored as 1499.0.
                        // Down payment and EMI are only read when a price is present.
                        PRICE = (double) response.body().getEmiDetail().getPrice().intValue();
                        DOWN_PAYMENT = (double) response.body().getEmiDetail().getDownPayment().intValue();
                        EMI_AMOUNT = (double) response.body().getEmiDetail().getEmi().intValue();
                    }

                    setCustomerData(response.body().getEmiDetail(), context);

                    if (response.body().getDeviceDetail().getLat() != null) {

                        // Coordinates arrive as strings and are parsed as float, then widened to
                        // double.
                        LatLng deviceLatLng = new LatLng(Double.valueOf(Float.valueOf(response.body().getDeviceDetail().getLat())), Double.valueOf(Float.valueOf(response.body().getDeviceDetail().getLong())));

                        // The marker and the zoom-16 camera move happen once the map is ready,
                        // which can be after setData has already run.
                        mapView.getMapAsync(googleMap -> {

                            map = googleMap;
                            if (deviceLatLng != null) {
                                googleMap.addMarker(new MarkerOptions().position(deviceLatLng).title("You"));
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(deviceLatLng, 16.0f));
                            }
                        });
                    }

                    setData(response.body().getDeviceDetail(), context);
                    // Asks the device for its position now that DEVICE_TOKEN is this device's.
                    getLocation();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
            }
        });

    }

    /**
     * Writes the customer name into the brand view and loads the customer photo with Glide,
     * showing the avatar while loading and on error. A destroyed or non-Activity context skips
     * both, since Glide.with throws for a destroyed activity.
     */
    private static void setCustomerData(EmiDetail emiDetail, Context context) {
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            brand.setText(emiDetail.getCxName());
            Glide.with(context)
                    .load("https://files.example/uploads/customer/" + emiDetail.getCxPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar)
                    .into(logo);
        } else {
            // Handle the case when activity is destroyed or context is invalid
            Log.e("setCustomerData", "Activity is destroyed or context is invalid.");
        }
    }


    /**
     * Uppercases only the first character, so "samsung" becomes "Samsung" and "iPhone" becomes
     * "IPhone"; null and "" are returned unchanged, and the rest keeps its case.
     */
    public static String capitalizeFirstLetter(String original) {
        if (original == null || original.isEmpty()) {
            return original;
        }
        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }

    @SuppressLint("StringFormatMatches")
    private static void setData(DeviceDetail deviceDetail, Context context) {

        DEVICE_TOKEN = deviceDetail.getDeviceToken();
        ID = deviceDetail.getId();
        DEVICE_NAME = deviceDetail.getDeviceName();
        AppConstant.DEVICE_NAME = deviceDetail.getDeviceName();
        status = deviceDetail.getDeviceStatus();
        realtime_status = deviceDetail.getRealtime_status();
        AUTO_LOCK = deviceDetail.getAutoLockRemin();
        C_PHONE = deviceDetail.getLastMobile();
        IMEI = deviceDetail.getImei1();
        DEVICE_NUM = deviceDetail.getLastMobile();
        lastUpdated = deviceDetail.getUpdatedAt();
        // Hands the id as text to LockSettingFragment's static field.
        LockSettingFragment.deviceId = deviceDetail.getId().toString();


        // A device without coordinates clears the ones an earlier device left.
        if (deviceDetail.getLat() != null) {
            // LAT and LON are cached here so the location buttons can open the sheet without a
            // Firebase read.
            LAT = Double.valueOf(Float.valueOf(deviceDetail.getLat()));
            LON = Double.valueOf(Float.valueOf(deviceDetail.getLong()));
        } else {
            LAT = null;
            LON = null;
        }


        String brand = deviceDetail.getBrand();

        String capitalizedString = capitalizeFirstLetter(brand);
        deviceName.setText(capitalizedString + " " + deviceDetail.getDeviceName());

        imei1.setText(context.getString(R.string.imei1) + deviceDetail.getImei1());
        // With no reported SIM 1 number, the customer mobile from the EMI detail fills in; SIM 2
        // shows Not Found instead.
        sim1.setText(deviceDetail.getLastMobile() != null ? context.getString(R.string.sim1) + " - " + deviceDetail.getLastMobile() : "Sim 1 - " + CX_MOBILE);

        sim2.setText(deviceDetail.getLastMobile2() != null ? context.getString(R.string.sim2) + " - " + deviceDetail.getLastMobile2() : "Not Found");

        lastConnected.setText("Online - " + deviceDetail.getLastConnected());

        // A missing location time leaves the previous text in place.
        if (deviceDetail.getLocation_time() != null) {
            locationTime.setText("Location Time - " + DateUtils.timeAndDate(deviceDetail.getLocation_time()));
        }

        // The code shown is computed once per load and does not roll over to the next five-minute
        // step until another load.
        code.setText(getCurrentCode());
        switchControl(context);

        progressBar.setVisibility(View.GONE);
        progressImage.setVisibility(View.GONE);

        // The default FirebaseDatabase instance is created on the first load and kept in the
        // static field across screens.
        if (firebaseDatabase == null) {
            firebaseDatabase = FirebaseDatabase.getInstance();
        }

        FirebaseDatabase.getInstance("https://device-db.example/").getReference(IMEI);

        // Share label: 1 becomes Locked, 3 Removed, and any other value, including 0 and pending
        // codes, Unlocked.
        String status = ((deviceDetail.getDeviceStatus()) == 1) ? "Locked" : ((deviceDetail.getDeviceStatus()) == 3) ? "Removed" : "Unlocked";

        // The listener is replaced on each load and captures that reply's deviceDetail, so sharing
        // always describes the last loaded device.
        share.setOnClickListener(view -> shareText("Device Detail" + "\n" + "Model - " + deviceDetail.getBrand() + " " + deviceDetail.getDeviceName() + "\n" + "IMEI - " + deviceDetail.getImei1() + "\n" + "Os Version - Android " + deviceDetail.getOsVersion() + "\n" + "Status - " + status + "\n" + "Online - " + deviceDetail.getLastConnected()));
    }

    /**
     * Opens a chooser for a plain-text send; if no installed app handles ACTION_SEND for
     * text/plain, nothing happens.
     */
    private static void shareText(String textToShare) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);

        Intent chooserIntent = Intent.createChooser(shareIntent, "Share text with:");
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooserIntent);
        }
    }

    /**
     * Looks up this layout's views, keeps the shared ones in static fields and attaches click
     * handlers. Handlers read statics such as IMEI, DEVICE_TOKEN and CX_MOBILE at click time, so
     * before the first reply they hold null or an earlier device's values.
     */
    private void bindView() {
        Button deviceSetting = findViewById(R.id.deviceSettings);
        Button network = findViewById(R.id.network);
        Button deviceLocation = findViewById(R.id.deviceLocation);
        Button reminder = findViewById(R.id.sendReminder);
        Button removeDevice = findViewById(R.id.removedDevice);
        Button antiThief = findViewById(R.id.antiThief);
        Button simAlert = findViewById(R.id.simAlert);
        Button agreement = findViewById(R.id.agreement);
        Button simLock = findViewById(R.id.simLock);

        agreement.setOnClickListener(v -> {
            openPdf(cx_id);
        });

        Button appLock = findViewById(R.id.appLock);
        Button connect = findViewById(R.id.connect);
        Button emi = findViewById(R.id.emiDetails);
        Button addLock = findViewById(R.id.screenLock);
        Button wallpaper = findViewById(R.id.wallpaper);
        MaterialButton reboot = findViewById(R.id.reboot);

        reboot.setOnClickListener(view -> {
            rebootDialog();
        });

        Button openMap = findViewById(R.id.button18);
        autoLock = findViewById(R.id.autoLock);
        logo = findViewById(R.id.logo);
        MaterialButton offlineLock = findViewById(R.id.offlineLock);
        mapView = findViewById(R.id.mapView3);
        deviceName = findViewById(R.id.date);
        locationTime = findViewById(R.id.textView43);
        brand = findViewById(R.id.brand);
        imei1 = findViewById(R.id.imei);

        addLock.setOnClickListener(v -> {
            // The sheet receives the token as it stands at the moment of the click.
            AddScreenLockSheet addLockSheet = new AddScreenLockSheet(DEVICE_TOKEN);
            addLockSheet.show(getSupportFragmentManager(), null);
        });

        wallpaper.setOnClickListener(v -> {
            WallpaperFragment wallpaperFragment = new WallpaperFragment();
            wallpaperFragment.show(getSupportFragmentManager(), null);
        });

        version = findViewById(R.id.version);
        sim1 = findViewById(R.id.sim1);
        sim2 = findViewById(R.id.sim2);
        lastConnected = findViewById(R.id.lastConnected);

        code = findViewById(R.id.emiPeriod);
        lock = findViewById(R.id.lockDevice);
        statusIcon = findViewById(R.id.statusIcon);


        network.setOnClickListener(view -> {
            // The network, anti-thief, app lock and SIM alert sheets all receive the IMEI under
            // the "imei" key.
            Bundle b = new Bundle();
            b.putString("imei", IMEI);
            NetworkFragment networkFragment = new NetworkFragment();
            networkFragment.setArguments(b);
            networkFragment.show(getSupportFragmentManager(), null);
        });
        deviceSetting.setOnClickListener(view -> {
            DeviceSettingSheet deviceSettingSheet = new DeviceSettingSheet();
            deviceSettingSheet.show(getSupportFragmentManager(), null);
        });

        connect.setOnClickListener(v -> {
            ConnectFragment connectFragment = new ConnectFragment(CX_MOBILE);
            connectFragment.show(getSupportFragmentManager(), null);
        });
        simLock.setOnClickListener(v -> {
            SimLockFragment simLockFragment = new SimLockFragment();
            simLockFragment.show(getSupportFragmentManager(), null);
        });

        lock.setOnClickListener(view -> {
            LockSheet lockSheet = new LockSheet();
            lockSheet.show(getSupportFragmentManager(), null);
        });

        antiThief.setOnClickListener(view -> {
            Bundle b = new Bundle();
            b.putString("imei", IMEI);
            LockWatcherFragment lockWatcherFragment = new LockWatcherFragment();
            lockWatcherFragment.setArguments(b);
            lockWatcherFragment.show(getSupportFragmentManager(), null);
        });

        emi.setOnClickListener(view -> {
            // The EMI view is added over android.R.id.content with a back-stack entry, so Back
            // removes it and returns here.
            EmiDetailFragment emiDetails = new EmiDetailFragment(cx_id, 0);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.add(android.R.id.content, emiDetails).addToBackStack(null).commit();
        });

        appLock.setOnClickListener(view -> {
            Bundle b = new Bundle();
            b.putString("imei", IMEI);
            AppLockFragment appLockFragment = new AppLockFragment();
            appLockFragment.setArguments(b);
            appLockFragment.show(getSupportFragmentManager(), null);
        });
        simAlert.setOnClickListener(view -> {
            Bundle b = new Bundle();
            b.putString("imei", IMEI);
            SimAlertFragment simAlertFragment = new SimAlertFragment();
            simAlertFragment.setArguments(b);
            simAlertFragment.show(getSupportFragmentManager(), null);
        });

        autoLock.setOnClickListener(view -> {
            // Launch fragment in dialog
            AutoLockFragment autoLockFragment = new AutoLockFragment();
            autoLockFragment.show(getSupportFragmentManager(), null);

        });

        offlineLock.setOnClickListener(view -> {
            OfflineLockFragment offlineLockFragment = new OfflineLockFragment();
            offlineLockFragment.show(getSupportFragmentManager(), null);
        });

        // When LAT is cached the sheet opens at once; otherwise the Firebase node named by the
        // IMEI is read first and the sheet opens from its value.
        openMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseReference fdbRefer = FirebaseDatabase
                    .getInstance("https://device-db.example/")
                    .getReference(IMEI);
                if (LAT != null) {
                    openDeviceLocationSheet(LAT, LON);
                } else {
                    fetchLocationAndOpenSheet(fdbRefer);
                }
            }
        });

        // Same choice as the map button: cached coordinates first, otherwise a Firebase read.
        deviceLocation.setOnClickListener(view -> {

            DatabaseReference fdbRefer = FirebaseDatabase
                .getInstance("https://device-db.example/")
                .getReference(IMEI);
            if (LAT != null) {
                openDeviceLocationSheet(LAT, LON);
            } else {
                fetchLocationAndOpenSheet(fdbRefer);
            }
        });

        reminder.setOnClickListener(view -> {
            SendMessageSheet sendMessageSheet = new SendMessageSheet();
            sendMessageSheet.show(getSupportFragmentManager(), null);
        });

        removeDevice.setOnClickListener(view -> {
            removeDialog();
        });
    }

    /**
     * Passes the coordinates under "lat" and "lon" and adds the sheet over the whole content area
     * with a back-stack entry.
     */
    private void openDeviceLocationSheet(double latitude, double longitude) {

        Bundle b = new Bundle();
        b.putDouble("lat", latitude);
        b.putDouble("lon", longitude);

        DeviceLocationSheet deviceLocationSheet = new DeviceLocationSheet(0);
        deviceLocationSheet.setArguments(b);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.add(android.R.id.content, deviceLocationSheet).addToBackStack(null).commit();
    }

    /**
     * Reads the node once; an empty node gives a null Location and a toast. Otherwise LAT and LON
     * are cached, so the next tap skips this read. Only a success listener is attached.
     */
    private void fetchLocationAndOpenSheet(DatabaseReference fdbRefer) {
        fdbRefer.get()
            .addOnSuccessListener(dataSnapshot -> {
                Location location = dataSnapshot.getValue(Location.class);
                if (location == null) {
                    Toast.makeText(this, "Location not available", Toast.LENGTH_SHORT).show();
                } else {
                    LAT = location.getLatitude();
                    LON = location.getLongitude();

                    openDeviceLocationSheet(LAT, LON);
                }
            });
    }


    /**
     * Starts AgreementActivity.
     */
    private void openPdf(int cx_id) {
        startActivity(new Intent(this, AgreementActivity.class));
    }

    /**
     * Asks the server, by DEVICE_TOKEN, to have the device report its location; both callbacks are
     * empty, so the reply is never read and LAT and LON do not change here.
     */
    private static void getLocation() {

        SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String authHeader = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .get_location(authHeader, DEVICE_TOKEN);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {

            }
        });

    }

    /**
     * Posts a reminder for the current DEVICE_TOKEN, taking the token from the static pref, which
     * onCreate must have set first.
     */
    public static void sendReminder() {
        // The progress views are hidden on every outcome, and anything but success is reported.
        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);
        String authHeader = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .sendReminder(authHeader, DEVICE_TOKEN);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {

                // A null body counts as 0 and falls into the Something Wrong branch.
                int status = response.body() != null ? response.body().getStatus() : 0;

                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar(context.getString(R.string.notificationSendSuccessfully));
                } else {
                    progressBar.setVisibility(View.GONE);
                    progressImage.setVisibility(View.GONE);
                    snakeBar("Something Wrong");
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                snakeBar("Something Wrong");
            }
        });
    }

    /**
     * Shows a long Snackbar on the newest screen's parent layout; the OK action has an empty
     * handler, and tapping it dismisses the bar.
     */
    public static void snakeBar(String msg) {
        Snackbar.make(contextView, msg, Snackbar.LENGTH_LONG)
                .setAction(R.string.ok, view -> {

                }).show();
    }

    /**
     * Confirms before removal; only the positive button calls removeDevice, and No just dismisses.
     */
    void removeDialog() {

        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle("Rmove")
                .setMessage("removeText")
                .setNeutralButton("No", (dialogInterface, i) -> {
                    // Respond to neutral button press
                    dialogInterface.dismiss();
                })
                .setPositiveButton(R.string.remove, (dialogInterface, i) -> {
                    // Respond to positive button press
                    removeDevice();
                }).show();

    }

    /**
     * Confirms before rebooting; only Reboot sends the command, and No just dismisses.
     */
    void rebootDialog() {

        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.power)
                .setTitle("Reboot Device!")
                .setMessage("Are you sure you wanna reboot the device?  This can't be undone.")
                .setNeutralButton("No", (dialogInterface, i) -> {
                    // Respond to neutral button press
                    dialogInterface.dismiss();
                })
                .setPositiveButton("Reboot", (dialogInterface, i) -> {
                    // Respond to positive button press
                    reboot();
                }).show();

    }

    /**
     * Sends the reboot command with DEVICE_TOKEN and DeviceId, showing the progress views until a
     * reply or failure arrives.
     */
    private void reboot() {

        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);

        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String authHeader = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .updateReboot(authHeader, DEVICE_TOKEN, DeviceId);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {

                // The progress views are hidden before the status is checked, so every server
                // reply clears them, as a network failure does.
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);

                int status = response.body() != null ? response.body().getStatus() : 0;

                // A status of 1 reports the command as sent; other statuses and a null body show
                // the message below.
                if (status == 1) {
                    snakeBar(getString(R.string.sendCommand));
                } else {
                    snakeBar("You can not remove this device because customer EMI not final.");
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                snakeBar("Something Wrong");
            }
        });

    }

    /**
     * Sends the removal request for DEVICE_TOKEN, showing the progress views until the reply;
     * status 1 reports the command as sent, and any other status or a null body shows the EMI
     * message.
     */
    private void removeDevice() {

        progressBar.setVisibility(View.VISIBLE);
        progressImage.setVisibility(View.VISIBLE);

        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String authHeader = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi()
                .remove_device(authHeader, DEVICE_TOKEN);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {

                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);

                int status = response.body() != null ? response.body().getStatus() : 0;

                if (status == 1) {
                    snakeBar(getString(R.string.sendCommand));
                } else {
                    snakeBar("You can not remove this device because customer EMI not final.");
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                progressImage.setVisibility(View.GONE);
                snakeBar("Something Wrong");
            }
        });

    }


    /**
     * Builds an auto-lock confirmation dialog holding an "Apply all devices" checkbox inside a
     * LinearLayout padded 60 px on both sides. setCancelable(false) leaves the two buttons as the
     * only way to close it.
     */
    void autoLockReminder() {

        // Add a checkbox
        MaterialCheckBox input = new MaterialCheckBox(this);
        // Add a LinearLayout
        LinearLayout linearLayout = new LinearLayout(this);

        // Set a text
        input.setText("Apply all devices");

        // Add the layout_height and layout_width parameters to align
        // the input field to the center within the LinearLayout
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        // Add the input to the LinearLayout
        linearLayout.addView(input);
        linearLayout.setPadding(60, 0, 60, 0);

        // Add lp to the checkbox
        input.setLayoutParams(lp);

        if (!input.isChecked()) {

            allDevice = null;
        } else {
            allDevice = "on";
        }

        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_round_auto_mode_24)
                .setTitle("Auto Lock")
                .setCancelable(false)
                .setView(linearLayout)
                .setMessage("If you enable the auto lock system, the device will be auto locked on EMI time. and daily send reminders 5 days before the EMI date")
                .setNeutralButton("cancel", (dialogInterface, i) -> {
                    // Respond to neutral button press
                    dialogInterface.dismiss();
                })
                .setPositiveButton("Enable", (dialogInterface, i) -> {


                }).show();

    }

    @SuppressLint("MissingPermission")
    public static void getCurrentLocation() {
        // check if permissions are given
        FusedLocationProviderClient mFusedLocationClient;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Either permission is enough; a request is made only when both are missing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 44);
        } else {
            // getting last location from FusedLocationClient object
            Task<android.location.Location> task = mFusedLocationClient.getLastLocation();
            task.addOnSuccessListener(location -> {
                if (location != null) {
                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                }
            });
        }
    }

    /**
     * Derives a six-digit code that changes every 300 seconds. The secret plus the time-step
     * number is hashed with SHA-256, and the first four bytes are read as an unsigned big-endian
     * number, reduced mod 1,000,000 and zero-padded to six digits.
     */
    public static String getCurrentCode() {
        final String secret = "YOUR_CODE_SECRET";

        try {
            // Below API 26 the millisecond clock divided by 1000 is used; from 26 on, Instant
            // gives the same epoch seconds.
            long currentTime = System.currentTimeMillis() / 1000;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                currentTime = Instant.now().getEpochSecond();
            }

            // the code changes every five minutes
            long timeStep = currentTime / 300;

            String data = secret + timeStep;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform default charset.
            byte[] hash = digest.digest(data.getBytes());
            byte[] truncatedHash = new byte[4];
            System.arraycopy(hash, 0, truncatedHash, 0, 4);
            // Signum 1 keeps the value non-negative, between 0 and 4,294,967,295, so it fits in a
            // long.
            BigInteger bigIntHash = new BigInteger(1, truncatedHash);
            // For example, bytes 00 0F 42 41 read as 1,000,001, which leaves 1 and is formatted as
            // "000001".
            long mod = bigIntHash.longValue() % 1000000L;

            return String.format("%06d", mod);
        } catch (Exception e) {
            // Any exception during hashing returns this fixed code instead of propagating.
            return "197862";
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 44 matches the request code in getCurrentLocation; only the first result is checked, and
        // a denial does nothing.
        if (requestCode == 44) {
            if (grantResults.length > 0 && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation();
            }
        }
    }
}
