/*
 * Runs as a scheduled job that asks the server for one device's status. While the status is 2, it
 * posts a notification with a dismiss button, a button that repeats the last lock or unlock
 * command, and a tap target that opens the device details. The job takes the IMEI from its extras,
 * applies the saved language, and then calls check_status with the saved bearer token. The repeat
 * button goes to LockService, whose success schedules the alarm that starts this job again; the
 * dismiss button goes to ActionReceiver, which reports the saved lock status.
 */
package com.ralsarix.kvs.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusUploadService extends JobService {


	/**
	 * Filled by showNotification and read only there.
	 */
	SharedPreferences pref;

	@Override
	public boolean onStartJob(JobParameters params) {
		checkStatus(this, params.getExtras().getString("imei"));
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		return false;
	}

	private void checkStatus(Context context, String imei) {
		// Runs before any getString call so the notification's texts come from the saved language.
		setLanguage();
		SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
		String userToken = "Bearer " + pref.getString("token", null);
		Call<Status> call = RetrofitClint.getInstance().getApi().check_status(userToken, imei);
		call.enqueue(new Callback<Status>() {
			@Override
			public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
				// Each check guards the next: an unsuccessful or empty reply, or any device status
				// other than 2, posts nothing, and nothing here schedules another check.
				if (response.isSuccessful() && response.body() != null
						&& response.body().getDeviceDetail().getDeviceStatus() == 2) {
					// Concatenating with "" turns the name and id into text, so an id of 42
					// becomes "42" and a null name becomes "null". The requireNonNull on the title
					// therefore never fails.
					showNotification("" + response.body().getDeviceDetail().getDeviceName(), "" + response.body().getDeviceDetail().getId(),
							response.body().getDeviceDetail().getDeviceToken(), response.body().getDeviceDetail().getImei1());
					enableCancel();
				}
			}

			@Override
			public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
				Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void enableCancel() {
	}

	/**
	 * The IMEI of the last notification; it is lost if the process dies, so ActionReceiver reads
	 * the IMEI that the notification's intent carries.
	 */
	public static String imei;

	void showNotification( String body, String id, String token, String imei1) {
		imei = imei1;
		pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
		// Uses the same encoding LockService reads: the saved int as text, or 4 when nothing is
		// saved.
		String lastStatus = pref.getInt("lastStatus", 4) + "";
		Intent broadcastIntent = new Intent(this, LockService.class);
		broadcastIntent.putExtra("deviceToken", token);
		broadcastIntent.putExtra("imei", imei1);
		broadcastIntent.putExtra("noti_id", 102);
		int FLAG = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
		// Request codes 0, 1 and 102 keep the three PendingIntents distinct; the update flag puts
		// this device's extras into them.
		PendingIntent actionIntent = PendingIntent.getBroadcast(this, 0,
				broadcastIntent, FLAG);

		Intent detailIntent = new Intent(this, DeviceDetailActivity.class);
		detailIntent.putExtra("id", id);

		PendingIntent openIntent = PendingIntent.getActivity(this, 1,
				detailIntent, FLAG);

		Intent dissmissIntent = new Intent(this, ActionReceiver.class);
		dissmissIntent.putExtra("noti_id", 102);
		dissmissIntent.putExtra("imei", imei);
		PendingIntent dissmiss = PendingIntent.getBroadcast(this, 102,
				dissmissIntent, FLAG);

		NotificationCompat.Action action;
		// The button's label follows the saved status: "1" shows unlockAgain and anything else
		// shows lockAgain. LockService then sends the command that matches that saved status.
		if (lastStatus.equals("1")) {
			action = new NotificationCompat.Action(R.drawable.ic_outline_lock_24, getString(R.string.unlockAgain), actionIntent);
		} else {
			action = new NotificationCompat.Action(R.drawable.ic_outline_lock_24, getString(R.string.lockAgain), actionIntent);
		}

		String CHANNEL_ID = "fdl_retailer";

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// setOnlyAlertOnce keeps later checks that re-post ID 102 from alerting again while the
		// notification is still shown.
		Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setContentTitle(Objects.requireNonNull(body))
				.setContentText(Objects.requireNonNull(getString(R.string.cantfind)))
				.setAutoCancel(true)
				.setColor(Color.RED)
				.setContentIntent(openIntent)
				.addAction(R.drawable.ic_round_lock_24, getString(R.string.dismiss), dissmiss)
				.addAction(action)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.setSmallIcon(R.drawable.logo)
				.setOnlyAlertOnce(true)
				.build();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "vd", NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(channel);
		}

		// ID 102 is the noti_id passed to LockService and ActionReceiver, so tapping either action
		// cancels this notification.
		notificationManager.notify(102, notification);
	}

	private void setLanguage() {
		SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
		// The saved language code defaults to "en". The locale is set both as the process default
		// and in the resources' configuration.
		Locale locale = new Locale(pref.getString("language", "en"));
		Locale.setDefault(locale);

		Configuration config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());

	}

	/**
	 * Dismiss action: closes the notification and reports the saved lock status for the IMEI
	 * that the notification's intent carries.
	 */
	public static class ActionReceiver extends BroadcastReceiver {

		/**
		 * Both fields are set for each broadcast in onReceive, before changeStatus reads them.
		 */
		SharedPreferences pref;
		int noti_id;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
				// A missing extra gives -1, so the cancel in changeStatus is skipped.
				noti_id = intent.getIntExtra("noti_id", -1);

				// The saved status is sent unchanged, including the default 4 when nothing is
				// saved.
				int status = pref.getInt("lastStatus", 4);
				changeStatus(context, status, intent.getStringExtra("imei"));
			}
		}

		private void changeStatus(Context context, int status, String imei) {
			if (noti_id > 0) {
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(noti_id);
			}
			// Skips the call when the intent carries no IMEI.
			if (imei != null) {
				// Unlike the other calls, this request carries no bearer token; it sends only the
				// IMEI and the status.
				Call<Status> call = RetrofitClint.getInstance().getApi().changeLockStatus(imei, status);
				call.enqueue(new Callback<Status>() {
					@Override
					public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
						int status = 0;
						if (response.body() != null) {
							status = response.body().getStatus();
						}
						// Only a body with status 1 shows the confirmation toast; other replies
						// show nothing.
						if (status == 1) {
							Toast.makeText(context, R.string.commandCancel, Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
						Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
}
