/*
 * Turns each incoming push message into a notification. The data payload supplies "id", "title"
 * and "body", and tapping the notification opens DeviceDetailActivity with that id. It posts with
 * ID 102 on the "fdl_retailer" channel, the same pair StatusUploadService uses, so each one
 * replaces the other's notification.
 */
package com.ralsarix.kvs.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	/**
	 * Only defers to the superclass; the new token is not stored or sent anywhere here.
	 */
	@Override
	public void onNewToken(@NonNull String token) {
		super.onNewToken(token);
	}

	@Override
	public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);

		showNotification(remoteMessage);
	}

	private void showNotification(RemoteMessage remoteMessage){
		String id = remoteMessage.getData().get("id");
		Log.d("ID", id);
		Intent notificationIntent = new Intent(this, DeviceDetailActivity.class);
		notificationIntent.putExtra("id", id);
		// CLEAR_TOP closes any activities above an existing DeviceDetailActivity in the task
		// rather than stacking them.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Request code 100 is reused for every message, so the update flag puts this message's "id"
		// into the PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 100, notificationIntent,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

		String CHANNEL_ID = "fdl_retailer";

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// requireNonNull makes a message whose data lacks "title" or "body" throw
		// NullPointerException before anything is posted.
		Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setContentTitle(Objects.requireNonNull(remoteMessage.getData().get("title")))
				.setContentText(Objects.requireNonNull(remoteMessage.getData().get("body")))
				.setAutoCancel(true)
				.setColor(Color.RED)
				.setContentIntent(pendingIntent)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.setSmallIcon(R.drawable.logo)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(Objects.requireNonNull(
						remoteMessage.getData().get("body"))))
				.build();

		// Channels exist only from Android O. Creating one that already exists adds no channel, so
		// this can run on every message.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "vd", NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(channel);
		}

		notificationManager.notify(102, notification);
	}

	/**
	 * Draws the lock vector into an ARGB_8888 bitmap at the drawable's intrinsic size. The bounds
	 * are set to the whole canvas before drawing so the vector fills it, and a missing drawable
	 * throws NullPointerException.
	 */
	public static Bitmap getBitmapFromVectorDrawable(Context context) {
		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_outline_lock_24);
		Bitmap bitmap = Bitmap.createBitmap(Objects.requireNonNull(drawable).getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}
}
