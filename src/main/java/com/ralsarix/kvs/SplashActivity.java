/*
 * Decides which screen the app opens at startup. On creation it applies the saved language,
 * registers a connectivity receiver and asks the server through v_check whether an update is
 * needed. Status 1 shows an update dialog that leads through storage permission to
 * DownloadNewVersion. Otherwise an "action" extra on the launching intent can show the pending or
 * block fragment, or checkLogin queries is_user and, by the returned status, saves the session and
 * opens the home, lock, distributor or login screen. All steps share the "userDetail" preferences,
 * and the receiver registered in onCreate is unregistered in onDestroy.
 */
package com.ralsarix.kvs;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.fragment.auth.BlockFragment;
import com.ralsarix.kvs.fragment.auth.PendingFragment;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.DownloadNewVersion;

import java.lang.reflect.Method;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Preferences file shared by the language, the isLogin flag, the Google id, the saved session
     * fields and the lock settings.
     */
    private static final String PREF_USER = "userDetail";
    /**
     * Request codes that onRequestPermissionsResult and onActivityResult match to resume the
     * update download.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 45;
    private static final int REQUEST_MANAGE_STORAGE = 2296;

    /**
     * Status values from the is_user response that handleUserResponse maps to screens; any other
     * value sends the user to login.
     */
    private static final int STATUS_ACTIVE = 4;
    private static final int STATUS_DISTRIBUTOR = 5;
    private static final int STATUS_PENDING = 2;
    private static final int STATUS_BLOCKED = 3;

    public FragmentContainerView fragmentContainerView;
    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout is inflated with resources for the saved
        // locale.
        setLanguage();
        setContentView(R.layout.activity_splash);

        fragmentContainerView = findViewById(R.id.fragmentContainerView);
        registerNetworkReceiver();
        // All navigation waits for this asynchronous check; nothing else is shown until its
        // callback runs.
        checkVersion();
    }

    private void registerNetworkReceiver() {
        // On each connectivity broadcast, opens NoConnectionActivity when isConnected finds no
        // usable network; the splash is not finished, so it stays underneath.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isConnected(context)) {
                    startActivity(new Intent(context, NoConnectionActivity.class));
                }
            }
        };

        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Reached only when the version check returns a non-null body whose status is not 1. "pending"
     * or "block" shows that fragment in this activity; a missing or other value continues with
     * checkLogin.
     */
    private void openStartDestination() {
        String action = getIntent().getStringExtra("action");
        if ("pending".equals(action)) {
            replaceFragment(new PendingFragment());
        } else if ("block".equals(action)) {
            replaceFragment(new BlockFragment());
        } else {
            checkLogin();
        }
    }

    private void updateDialog() {
        // Not cancelable, so back or an outside tap cannot dismiss it. Cancel closes every
        // activity in the task through finishAffinity, and Update starts the permission flow.
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_outline_security_update_24)
                .setTitle("Update Available")
                .setMessage("Please update your application to continue services.")
                .setCancelable(false)
                .setNeutralButton("Cancel", (dialogInterface, i) -> finishAffinity())
                .setPositiveButton("Update", (dialogInterface, i) -> requestStorageThenUpdate())
                .show();
    }

    private void requestStorageThenUpdate() {
        // On Android 11 and above, the all-files-access grant is checked. If it is missing, the
        // settings page for this package opens, and the general all-files settings screen is the
        // fallback if that intent throws. The answer arrives in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                downloadUpdate();
                return;
            }
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", getPackageName())));
                startActivityForResult(intent, REQUEST_MANAGE_STORAGE);
            } catch (Exception exception) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_MANAGE_STORAGE);
            }
            // Stops here so the older runtime-permission path below does not also run.
            return;
        }

        // Below Android 11 the READ_EXTERNAL_STORAGE runtime permission is used, and the answer
        // arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            downloadUpdate();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
        }
    }

    private void downloadUpdate() {
        new DownloadNewVersion(this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; the grant is read again from isExternalStorageManager, so the
        // download starts only if access was really given.
        if (requestCode == REQUEST_MANAGE_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                downloadUpdate();
            } else {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers an interrupted request, which yields an empty array. On denial
        // nothing further happens.
        if (requestCode == REQUEST_STORAGE_PERMISSION
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadUpdate();
        }
    }

    private void checkVersion() {
        // Sends the constant 12. A status of 1 opens the update dialog, and any other status goes
        // to openStartDestination.
        RetrofitClint.getInstance().getApi().v_check(12).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                Status body = response.body();
                // A null body goes straight to checkLogin and skips the intent's action extra.
                if (body == null) {
                    checkLogin();
                    return;
                }
                if (body.getStatus() == 1) {
                    updateDialog();
                } else {
                    openStartDestination();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable throwable) {
                Toast.makeText(SplashActivity.this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                // A failed version check does not block startup; it shows the error and continues
                // with the login check.
                checkLogin();
            }
        });
    }

    private boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when the service is missing, there is no active network, or that network
        // is not both available and connected.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    private void checkLogin() {
        SharedPreferences prefs = getSharedPreferences(PREF_USER, MODE_PRIVATE);
        boolean isLogin = prefs.getBoolean("isLogin", false);

        // If the isLogin flag is false or unset, the user goes to login without any server call.
        if (!isLogin) {
            openActivity(LoginActivity.class);
            return;
        }

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // The saved googleId takes priority. The last signed-in Google account's id is used only
        // when none is stored, and if neither exists the user goes to login.
        String googleId = prefs.getString("googleId", null);
        if (googleId == null && account != null) {
            googleId = account.getId();
        }
        if (googleId == null) {
            openActivity(LoginActivity.class);
            return;
        }

        // The response body is handed to handleUserResponse. On failure only a toast is shown and
        // the splash stays open.
        RetrofitClint.getInstance().getApi().is_user(googleId).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                handleUserResponse(response.body());
            }

            @Override
            public void onFailure(Call<Status> call, Throwable throwable) {
                Toast.makeText(SplashActivity.this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Null goes to login. For example, status 2 shows PendingFragment inside this activity. Status
     * 4 saves the session with the pin fields, then opens home or lock. Status 5 saves without
     * them and opens DistributorActivity. A status of 0 opens login.
     */
    private void handleUserResponse(Status status) {
        if (status == null) {
            openActivity(LoginActivity.class);
            return;
        }

        switch (status.getStatus()) {
            case STATUS_PENDING:
                replaceFragment(new PendingFragment());
                break;
            case STATUS_BLOCKED:
                replaceFragment(new BlockFragment());
                break;
            case STATUS_ACTIVE:
                saveUserSession(status, true);
                openHomeOrLock();
                break;
            case STATUS_DISTRIBUTOR:
                saveUserSession(status, false);
                openActivity(DistributorActivity.class);
                break;
            default:
                openActivity(LoginActivity.class);
                break;
        }
    }

    private void saveUserSession(Status status, boolean includeSecurityFields) {
        // The user object is read by getter name through reflection, so any type with matching
        // public getters works and a missing getter stores null. A null user saves nothing, but
        // the caller still navigates.
        Object user = status.getUser();
        if (user == null) return;

        SharedPreferences.Editor editor = getSharedPreferences(PREF_USER, MODE_PRIVATE).edit();
        putString(editor, "id", readValue(user, "getId"));
        putString(editor, "email", readValue(user, "getEmail"));
        putString(editor, "name", readValue(user, "getName"));
        putString(editor, "mobile", readValue(user, "getMobile"));
        // readFirstValue tries the camel-case getter first, then the underscore form.
        putString(editor, "reffId", readFirstValue(user, "getReffId", "getReff_id"));
        putString(editor, "shopName", readValue(user, "getShopName"));
        putString(editor, "address", readValue(user, "getAddress"));
        putString(editor, "city", readValue(user, "getCity"));
        putString(editor, "state", readValue(user, "getState"));
        putString(editor, "country", readValue(user, "getCountry"));
        putString(editor, "currencyId", readValue(user, "getCurruncy"));
        putString(editor, "googleId", readFirstValue(user, "getGoogleId", "getGoogle_id"));
        putString(editor, "token", status.getToken());
        putString(editor, "checksum", status.getChecksum());
        putString(editor, "checksumZte", status.getChecksumZte());
        putString(editor, "availDevice", readFirstValue(user, "getAvailDevice", "getAvail_device"));
        putString(editor, "availApple", readFirstValue(user, "getAvailApple", "getAvail_apple"));
        putString(editor, "availStl", readFirstValue(user, "getAvailStl", "getAvail_stl"));
        putString(editor, "availZte", readFirstValue(user, "getAvailZte", "getAvail_zte"));
        putString(editor, "availApex", readFirstValue(user, "getAvailApex", "getAvail_apex"));
        putString(editor, "appVersion", readFirstValue(user, "getAppVersion", "getApp_version"));
        putString(editor, "profilePhotoUrl", readFirstValue(user, "getProfilePhotoUrl", "getProfile_photo_url"));
        putString(editor, "logo", readValue(user, "getLogo"));
        putString(editor, "sign", readValue(user, "getSign"));
        putString(editor, "deviceToken", readFirstValue(user, "getDeviceToken", "getDevice_token"));

        // Only active users write these keys. For distributors, any enrollmentToken, pin or isKit
        // stored earlier stays untouched, because apply only changes the keys that were put.
        if (includeSecurityFields) {
            putString(editor, "enrollmentToken", readFirstValue(user, "getEnrollmentToken", "getEnrollment_token"));
            putString(editor, "pin", readValue(user, "getPin"));
            putInt(editor, "isKit", readValue(user, "getIskit"));
        }

        editor.putBoolean("isLogin", true);
        // apply updates the in-memory preferences at once, so openHomeOrLock, which runs right
        // after, already sees the new pin.
        editor.apply();
    }

    private void openHomeOrLock() {
        SharedPreferences prefs = getSharedPreferences(PREF_USER, MODE_PRIVATE);
        String pin = prefs.getString("pin", null);
        boolean lock = prefs.getBoolean("lock", false);

        // Locks only when a pin exists, is not the literal text "null" in any letter case, and the
        // lock flag is true. In every other case home opens.
        if (pin != null && !"null".equalsIgnoreCase(pin) && lock) {
            openActivity(LockActivity.class);
        } else {
            openActivity(HomeActivity.class);
        }
    }

    // Starts the activity as the root of a fresh task and closes the splash screen.
    private void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void replaceFragment(Fragment fragment) {
        // Not added to the back stack, so back leaves the activity instead of returning to an
        // empty container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainerView, fragment)
                .commit();
    }

    private void setLanguage() {
        SharedPreferences prefs = getSharedPreferences(PREF_USER, MODE_PRIVATE);
        // Falls back to "en" when no language has been saved.
        Locale locale = new Locale(prefs.getString("language", "en"));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    private void putString(SharedPreferences.Editor editor, String key, Object value) {
        // A null value is passed as null, which SharedPreferences treats as removing the key, so
        // later getString calls return their default.
        editor.putString(key, value == null ? null : String.valueOf(value));
    }

    private void putInt(SharedPreferences.Editor editor, String key, Object value) {
        // Numbers are truncated with intValue and other values are parsed from their text. For
        // example, 1 or "1" gives 1, while "yes" or null leaves 0.
        int parsed = 0;
        if (value instanceof Number) {
            parsed = ((Number) value).intValue();
        } else if (value != null) {
            try {
                parsed = Integer.parseInt(String.valueOf(value));
            } catch (NumberFormatException ignored) {
            }
        }
        editor.putInt(key, parsed);
    }

    // Calls a no-argument getter by name; null if it is missing or fails.
    private Object readValue(Object target, String methodName) {
        try {
            // getMethod finds only public methods, inherited ones included, so a non-public getter
            // counts as missing.
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (Exception ignored) {
            return null;
        }
    }

    // Returns the first non-null result among the given getter names.
    private Object readFirstValue(Object target, String... methodNames) {
        // For example, if getReffId does not exist or returns null, the result of getReff_id is
        // used; if both give nothing, the result is null.
        for (String methodName : methodNames) {
            Object value = readValue(target, methodName);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep the receiver from being unregistered twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
