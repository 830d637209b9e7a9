/*
 * Handles the repeat-command action on the status notification. onReceive reads the saved
 * "lastStatus" and sends a lock command when it is 0, or an unlock command when it is 1, with the
 * user's saved token as a bearer header and the device token from the intent. When the server
 * replies with status 1, it stores the new status and schedules an alarm that leads, through
 * AlarmReciever, to another StatusUploadService check.
 */
package com.ralsarix.kvs.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.time.Clock;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LockService extends BroadcastReceiver {
	/**
	 * Set in onReceive and read later by the network callbacks when they save the new status, so
	 * onReceive must run before either command method.
	 */
	SharedPreferences pref;
	int noti_id = 102;
	String imei;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
		// The int is turned into text before the comparison, so 0 becomes "0". The default 4, used
		// when nothing is saved, matches neither branch, and then no request is made.
		String lastStatus = pref.getInt("lastStatus", 4) + "";
		// A missing extra gives -1, which skips the notification cancel in both command methods.
		noti_id = intent.getIntExtra("noti_id", -1);
		String token = intent.getStringExtra("deviceToken");
		imei = intent.getStringExtra("imei");
		if (lastStatus.equals("0")) {
			lockDevice(context, token);
		} else if (lastStatus.equals("1")) {
			unlockDevice(context, token);
		}
	}
	
	private void lockDevice(Context context, String token) {
		
		if (noti_id > 0) {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(noti_id);
		}
		String userToken = "Bearer " + pref.getString("token", null);
		
		Call<Status> call = RetrofitClint.getInstance().getApi().lockDevice(userToken, token);
		call.enqueue(new Callback<Status>() {
			@Override
			public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
				int status = 0;
				if (response.body() != null) {
					status = response.body().getStatus();
				}
				// Only a body with status 1 counts as success. A missing body keeps status 0, so
				// nothing is saved and no follow-up alarm is set.
				if (status == 1) {
					Toast.makeText(context, context.getString(R.string.sendLockedCommand), Toast.LENGTH_SHORT).show();
					savedLastStatus(0);
					scheduleAlarm(context);
				}
			}
			
			@Override
			public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
				Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void savedLastStatus(int status) {
		
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("lastStatus", status);
		editor.apply();
	}
	
	private void unlockDevice(Context context, String token) {
		if (noti_id > 0) {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(noti_id);
		}
		String userToken = "Bearer " + pref.getString("token", null);
		Call<Status> call = RetrofitClint.getInstance().getApi().unlockDevice(userToken, token);
		call.enqueue(new Callback<Status>() {
			@Override
			public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
				int status = 0;
				if (response.body() != null) {
					status = response.body().getStatus();
				}
				if (status == 1) {
					Toast.makeText(context, context.getString(R.string.sendUnlockCommand), Toast.LENGTH_SHORT).show();
					savedLastStatus(1);
					scheduleAlarm(context);
				}
			}
			
			@Override
			public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
				Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			}
		});
		
		
	}
	
	/**
	 * Schedules a one-shot wakeup alarm 10 seconds (10000 ms) from now that triggers AlarmReciever
	 * for the notified IMEI.
	 */
	public void scheduleAlarm(Context context) {
		Long time = null;
		// Both branches give wall-clock milliseconds, which is what RTC_WAKEUP expects.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Clock clock = Clock.systemDefaultZone();
			time = clock.millis() + 10000;
		} else {
			time = System.currentTimeMillis() + 10000;
		}
		
		Intent intentAlarm = new Intent(context, AlarmReciever.class);
		// The notified device, which the notification's intent names.
		intentAlarm.putExtra("place", imei);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		// Request code 1 with the same intent target means a new alarm replaces the previous
		// pending one, and the update flag gives it this device's IMEI.
		alarmManager.set(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(context, 1,
				intentAlarm, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
	}
	
}
