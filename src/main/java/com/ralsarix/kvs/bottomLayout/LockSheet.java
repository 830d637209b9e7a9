/*
 * A bottom sheet locks or unlocks a device, or cancels a pending command. It uses a switch and a
 * cancel label, and their starting state comes from DeviceDetailActivity.status. Each action first
 * dismisses the sheet, then makes an asynchronous Retrofit call. Results are reported through the
 * activity's static progress bar, snackbar and context, because the sheet is gone when the reply
 * arrives. A successful lock or unlock stores a lastStatus value in the "userDetail" preferences,
 * polls the device data five times and sets a wake-up alarm one day ahead.
 */
package com.ralsarix.kvs.bottomLayout;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.service.AlarmReciever;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LockSheet extends BottomSheetDialogFragment {

    private MaterialSwitch switchMaterial;

    /**
     * Taken in onCreateView so that savedLastStatus can still write from network callbacks after
     * dismiss, when the fragment may already be detached and requireActivity would throw.
     */
    SharedPreferences pref;
    private TextView cancel;

    /**
     * One day in milliseconds, 86,400,000; both scheduleAlarm and convertToMill add it.
     */
    private final long dayMillis = AlarmManager.INTERVAL_DAY;

    public LockSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_sheet, container, false);
        pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        switchMaterial = view.findViewById(R.id.switch1);
        cancel = view.findViewById(R.id.textView23);
        switchControl();
    }

    /**
     * The switch is set from the activity's status before its listener is attached, so this first
     * setChecked does not send a lock or unlock. Status 0 leaves the switch off and 1 turns it on.
     * Any other value leaves the switch as inflated and shows the cancel label.
     */
    private void switchControl() {
        if (DeviceDetailActivity.status == 0) {
            switchMaterial.setChecked(false);
        } else if (DeviceDetailActivity.status == 1) {
            switchMaterial.setChecked(true);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
        // Cancelling a pending command reports the last command's status, as the notification's
        // Dismiss does.
        cancel.setOnClickListener(v -> changeStatus(pref.getInt("lastStatus", 4)));
        // Every flip sends a command: on locks, off unlocks. setTextOn only changes the label the
        // switch shows while checked.
        switchMaterial.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                switchMaterial.setTextOn("Locked");
                lockDevice();
            } else {
                switchMaterial.setTextOn("Unlocked");
                unlockDevice();
            }

        });
    }

    /**
     * Sets a one-shot RTC_WAKEUP alarm that broadcasts to AlarmReciever with the device IMEI under
     * "place". A clock reading of t ms gives a trigger time of t + 86,400,000.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void scheduleAlarm() {
        Long time = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Clock clock = Clock.systemDefaultZone();

            time = clock.millis() + dayMillis;
        }
        Intent intentAlarm = new Intent(DeviceDetailActivity.
                context, AlarmReciever.class);
        intentAlarm.putExtra("place", DeviceDetailActivity.IMEI);

        // The PendingIntent always uses request code 1 with FLAG_UPDATE_CURRENT, so every call
        // yields the same broadcast target. AlarmManager.set then replaces any earlier alarm for
        // it, so a second command within a day moves the alarm to a day after the newer command.
        AlarmManager alarmManager = (AlarmManager) DeviceDetailActivity.
                context.getSystemService(Context.ALARM_SERVICE);
        //set the alarm for after 24 hours
        alarmManager.set(AlarmManager.RTC_WAKEUP, time,
                PendingIntent.getBroadcast(DeviceDetailActivity.
                        context, 1, intentAlarm, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Sends the given status with the IMEI through changeLockStatus, without the Bearer header
     * that lock and unlock use. Only a body with status 1 starts polling; any other outcome hides
     * the progress bar and tells the user.
     */
    private void changeStatus(int status) {
        dismiss();
        DeviceDetailActivity.progressBar.setVisibility(View.VISIBLE);
        Call<Status> call = RetrofitClint.getInstance().getApi().
                changeLockStatus(DeviceDetailActivity.IMEI, status);
        call.enqueue(new Callback<Status>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                Status res = response.body();
                if ((res != null ? res.getStatus() : 0) == 1) {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    DeviceDetailActivity.snakeBar(DeviceDetailActivity.context.getString(R.string.commandCancel));
                    // A successful cancel leaves lastStatus and the alarm untouched; it only
                    // starts the refresh polling.
                    timer();
                } else {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(DeviceDetailActivity.context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            // The sheet is dismissed before the request, so the activity's context shows the toast.
            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                Toast.makeText(DeviceDetailActivity.context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void lockDevice() {
        dismiss();
        DeviceDetailActivity.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String auth = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().
                lockDevice(auth, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Retrofit delivers this on the main thread. An error response has a null body,
                // which is read as status 0 and ends in the toast.
                Status res = response.body();
                if ((res != null ? res.getStatus() : 0) == 1) {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    DeviceDetailActivity.snakeBar(DeviceDetailActivity.context.getString(R.string.sendLockedCommand));
                    // On success, polling starts, then lastStatus becomes 0 (the value a later
                    // cancel sends back), then the day-ahead alarm is set.
                    timer();
                    savedLastStatus(0);
                    scheduleAlarm();
                } else {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(DeviceDetailActivity.context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                Toast.makeText(DeviceDetailActivity.context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    private void savedLastStatus(int status) {
        //save in Shared Preference
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("lastStatus", status);
        editor.apply();
    }

    private void unlockDevice() {
        dismiss();
        DeviceDetailActivity.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String auth = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().
                unlockDevice(auth, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                Status res = response.body();
                if ((res != null ? res.getStatus() : 0) == 1) {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    DeviceDetailActivity.snakeBar(DeviceDetailActivity.context.getString(R.string.sendUnlockCommand));
                    timer();
                    // Unlock stores 1 where lock stores 0, so cancel reports whichever command
                    // succeeded last.
                    savedLastStatus(1);
                    scheduleAlarm();
                } else {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(DeviceDetailActivity.context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                Toast.makeText(DeviceDetailActivity.context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Calls DeviceDetailActivity.getData on the Timer's own background thread at 0, 3, 6, 9 and 12
     * seconds. The fifth run brings counter to 5 and cancels the timer. Each call makes a new
     * Timer, so two quick successes poll side by side.
     */
    private void timer() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int counter = 0;
            @Override
            public void run() {
                DeviceDetailActivity.getData(DeviceDetailActivity.DeviceId);
                counter++;
                if (counter >= 5) {
                    timer.cancel();
                }
                Log.d("TIMER", String.valueOf(counter));
            }
        }, 0, 3000);
    }

    /**
     * Turns an ISO-8601 instant string into epoch milliseconds plus one day. The instant is moved
     * to the system zone, printed to whole seconds on a 12-hour clock with an AM/PM marker, and
     * parsed back, which drops any fraction: a time ending in .750 s loses 750 ms. toMillis on
     * MILLISECONDS returns its input unchanged. Below API 26, or on a ParseException, mill stays 0
     * and the result is 86,400,000.
     */
    @SuppressLint({"DefaultLocale", "NewApi"})
    long convertToMill(String date) {
        long mill = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OffsetDateTime inst = OffsetDateTime.ofInstant(Instant.parse(date), ZoneId.systemDefault());
            String d = DateTimeFormatter.
                    ofPattern("yyyy-MM-dd hh:mm:ss a").format(inst);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
            Date date1;
            try {
                date1 = f.parse(d);
                if (date1 != null) {
                    mill = TimeUnit.MILLISECONDS.toMillis(date1.getTime());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return mill + dayMillis;
    }
}
