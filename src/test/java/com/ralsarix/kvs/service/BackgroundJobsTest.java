package com.ralsarix.kvs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private static final String IMEI = "356789100000022";
    private Backend backend;
    private NotificationManager notifications;

    @Before
    public void signIn() {
        backend = Host.backend();
        backend.reset();
        // An editor applies clear() before its puts whatever their order, so the token survives.
        // commit() writes at once, so the services read it.
        Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "token-retailer").putInt("lastStatus", 0).commit();
        notifications = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushShowsANotificationThatOpensItsDevice() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Both pushes use notification id 102, so the second replaces the first, and the open
        // intent must carry id "2".
        service.onMessageReceived(new RemoteMessage(Map.of("id", "1", "title", "EMI due", "body", "Device 1")));
        service.onMessageReceived(new RemoteMessage(Map.of("id", "2", "title", "EMI due", "body", "Device 2")));
        Notification shown = shadowOf(notifications).getNotification(102);
        assertEquals("fdl_retailer", shown.getChannelId());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DeviceDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));
    }

    /** The alarm, as the system delivers it, then the job that it schedules, run as the system runs it. */
    private void followUp(String imei) {
        new AlarmReciever().onReceive(Host.app(), new Intent(Host.app(), AlarmReciever.class).putExtra("place", imei));
        JobScheduler jobs = (JobScheduler) Host.app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // This is null if the alarm scheduled no job under this id, and then the next line fails.
        JobInfo job = jobs.getPendingJob(1001);
        assertEquals(StatusUploadService.class.getName(), job.getService().getClassName());
        // JobParameters has no public constructor. Its extras are set by reflection so onStartJob
        // reads what the job was scheduled with.
        JobParameters params = Shadow.newInstanceOf(JobParameters.class);
        ReflectionHelpers.setField(params, "extras", job.getExtras());
        Robolectric.buildService(StatusUploadService.class).create().get().onStartJob(params);
        Host.settle();
        assertNotNull(backend.last("check_status/" + imei));
    }

    private void setStatus(String imei, int status) {
        for (JsonElement device : backend.state().getAsJsonArray("devices")) {
            if (imei.equals(device.getAsJsonObject().get("imei_1").getAsString())) {
                device.getAsJsonObject().addProperty("device_status", status);
            }
        }
    }

    @Test
    public void followUpNotifiesOnlyWhileTheCommandIsPending() {
        // A device that is not pending posts nothing.
        followUp("356789100000011");
        assertNull(shadowOf(notifications).getNotification(102));

        // Status 2 marks the device pending. Only then does the follow-up post notification 102,
        // with two actions.
        setStatus(IMEI, 2);
        followUp(IMEI);
        assertEquals(2, shadowOf(notifications).getNotification(102).actions.length);
    }

    @Test
    public void dismissAndLockAgainReachTheNotifiedDevice() {
        setStatus(IMEI, 2);
        followUp(IMEI);
        // The screen's static points at another device, so the actions must use the IMEI carried
        // by the notification.
        DeviceDetailActivity.IMEI = "356789100000011";
        Notification shown = shadowOf(notifications).getNotification(102);
        // as after the process was restarted since the notification was posted
        StatusUploadService.imei = null;

        new StatusUploadService.ActionReceiver().onReceive(Host.app(), shadowOf(shown.actions[0].actionIntent).getSavedIntent());
        Host.settle();
        assertNotNull(backend.last("changeStatus/" + IMEI + "/0"));

        new LockService().onReceive(Host.app(), shadowOf(shown.actions[1].actionIntent).getSavedIntent());
        Host.settle();
        assertNotNull(backend.last("lock_device/dt-2"));
        AlarmManager alarms = (AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE);
        // Locking schedules a new alarm for the same IMEI, so the follow-up repeats.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(IMEI, alarm.getStringExtra("place"));
    }
}
