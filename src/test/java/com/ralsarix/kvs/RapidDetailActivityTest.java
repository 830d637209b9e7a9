package com.ralsarix.kvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.backend.Backend;

/**
 * Each test signs in as the retailer and opens Rapid device 4. Stage 0 drives the rapid commands,
 * keyed by device token. Stage 1 drives the policy endpoints, keyed by IMEI and device name.
 */
@RunWith(RobolectricTestRunner.class)
public class RapidDetailActivityTest {

    private Backend backend;

    @Before
    public void signIn() {
        backend = Host.backend();
        // The backend comes from Host and outlives a single test. It is reset first so that
        // requests and state edits from an earlier test cannot show up in last() or device().
        backend.reset();
        // commit rather than apply, so the token is on disk before any activity is started.
        Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit()
                .putString("token", "token-retailer").commit();
    }

    /** Rapid device 4 (Kiran Patil's Oppo A78, customer record 3), at the given stage. */
    private RapidDetailActivity open(int stage) {
        // The stage is written into the backend record before the screen starts, because the
        // screen reads it when it loads the device.
        device().addProperty("stage", stage);
        return (RapidDetailActivity) Host.start(new Intent(Host.app(), RapidDetailActivity.class).putExtra("id", "4"));
    }

    private JsonObject device() {
        // The devices array is zero-based, so index 3 is the record opened with id "4".
        return backend.state().getAsJsonArray("devices").get(3).getAsJsonObject();
    }

    /** Clicks a button, then Yes in the confirm dialog that it opens. */
    private static void confirm(RapidDetailActivity activity, int button) {
        activity.findViewById(button).performClick();
        // The first settle lets the confirm dialog appear before it is looked up. The second lets
        // the request and its reply land before anything is asserted.
        Host.settle();
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    private static String status(RapidDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.statusText)).getText().toString();
    }

    private static String screen(RapidDetailActivity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    /** Opens the reminder sheet. */
    private static Dialog reminderSheet(RapidDetailActivity activity) {
        activity.findViewById(R.id.sendReminder).performClick();
        Host.settle();
        return Host.dialog();
    }

    /** Sends a manual reminder from the reminder sheet. */
    private static void sendManual(Dialog sheet) {
        sheet.findViewById(R.id.checkbox).performClick();
        ((TextView) sheet.findViewById(R.id.title)).setText("EMI due");
        ((TextView) sheet.findViewById(R.id.body)).setText("Please pay today");
        sheet.findViewById(R.id.update).performClick();
        Host.settle();
    }

    @Test
    public void policyStageLocksUnlocksAndRemovesThroughThePolicyEndpoints() {
        RapidDetailActivity activity = open(1);
        String texts = screen(activity);
        assertTrue(texts, texts.contains("Kiran Patil"));
        assertTrue(texts, texts.contains("IMEI - 356789100000044"));
        assertEquals("Status - Unlock", status(activity));

        confirm(activity, R.id.lockDevice);
        assertEquals("356789100000044", backend.last("lock_policy/").header("imei"));
        assertEquals("enterprises/LC01/devices/rapid4", backend.last("lock_policy/").header("deviceName"));
        assertEquals("Status - Locked", status(activity));

        confirm(activity, R.id.unlockDevice);
        assertNotNull(backend.last("unlock_policy/"));
        assertEquals("Status - Unlock", status(activity));
        assertTrue(screen(activity).contains("Sending Unlock Command"));

        confirm(activity, R.id.remove);
        assertNotNull(backend.last("remove_policy/"));
        assertEquals("Status - Removed", status(activity));
        // A remove leaves device_status 3 in the record, in either stage.
        assertEquals(3, device().get("device_status").getAsInt());

        // the EMI list is the customer's, not customer 0's
        activity.findViewById(R.id.emiDetails).performClick();
        Host.settle();
        assertNotNull(backend.last("emi_detail/3"));
    }

    @Test
    public void rapidStageSendsTheRapidCommandsByDeviceToken() {
        RapidDetailActivity activity = open(0);

        confirm(activity, R.id.lockDevice);
        assertNotNull(backend.last("lock_rapid_device/dt-4"));
        assertEquals("Status - Lock Command Send", status(activity));

        confirm(activity, R.id.unlockDevice);
        assertNotNull(backend.last("unlock_rapid_device/dt-4"));
        assertEquals("Status - Unlock Command Send", status(activity));

        // refused while the customer has unpaid EMIs, sent once they are paid
        confirm(activity, R.id.remove);
        assertTrue(screen(activity).contains("customer EMI not final"));
        // Status 1 on every EMI in the backend state lifts the refusal on the next remove.
        for (JsonElement emi : backend.state().getAsJsonArray("emis")) {
            emi.getAsJsonObject().addProperty("status", 1);
        }
        confirm(activity, R.id.remove);
        assertEquals(3, device().get("device_status").getAsInt());
        assertTrue(screen(activity).contains("Sending Remove Command"));
        // The rapid stage never falls back to the policy endpoints, not even for remove.
        assertNull(backend.last("lock_policy/"));
    }

    @Test
    public void aPolicyReplyOtherThan200ChangesNothing() {
        RapidDetailActivity activity = open(1);
        // the backend no longer knows this IMEI: status 0, code 0, over HTTP 200
        device().addProperty("imei_1", "000000000000000");

        confirm(activity, R.id.lockDevice);
        assertNotNull(backend.last("lock_policy/"));
        assertEquals("Status - Unlock", status(activity));
    }

    @Test
    public void onlineCheckPingsThenShowsTheDevicesState() {
        RapidDetailActivity activity = open(1);

        activity.findViewById(R.id.status).performClick();
        Host.settle();
        assertNotNull(backend.last("is_online/dt-4"));
        // The state fetch is not made with the ping; it waits on a delay.
        assertNull(backend.last("get_online/356789100000044"));

        // Three seconds of virtual time fire the delayed get_online call, keyed by IMEI.
        Host.advance(Duration.ofSeconds(3));
        assertNotNull(backend.last("get_online/356789100000044"));
        String dialog = Host.texts(Host.dialog().getWindow().getDecorView());
        // no report since the one loaded: offline
        assertTrue(dialog, dialog.contains("Network Status - Offline\nDevice Status - Unlocked\nDevice GPS - Enabled"));
    }

    @Test
    public void failedRemindersAndCommandsHideTheProgressAndSaySo() {
        RapidDetailActivity activity = open(0);
        backend.fail("cus_reminder", 500);
        sendManual(reminderSheet(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar13).getVisibility());
        assertTrue(screen(activity).contains("Something Wrong"));
        // A failure with code 0 must also hide the progress bar, just as the 500 above did.
        backend.fail("send_rapid_reminder/dt-4", 0);
        // With the checkbox left unticked, the sheet sends the plain reminder by device token.
        reminderSheet(activity).findViewById(R.id.update).performClick();
        Host.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar13).getVisibility());
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());

        // a failed command leaves the screen free of its overlay
        backend.fail("lock_rapid_device/dt-4", 0);
        confirm(activity, R.id.lockDevice);
        assertEquals(View.GONE, activity.findViewById(R.id.imageView3).getVisibility());

        // Opened again at stage 1, manual reminders go to send_cus_zte instead of cus_reminder.
        activity = open(1);
        // Cleared so that the toast checked below can only come from the stage 1 send.
        ShadowToast.reset();
        backend.fail("send_cus_zte", 0);
        sendManual(reminderSheet(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar13).getVisibility());
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReminderSheetsAreMadeAgainWithTheirScreen() {
        // Both stages are covered, since each builds its own reminder sheet.
        for (int stage = 0; stage < 2; stage++) {
            RapidDetailActivity activity = open(stage);
            reminderSheet(activity);
            activity.recreate();
            Host.settle();
            // After recreate the old activity is gone. The progress bar is read from the sheet's
            // new owner.
            activity = (RapidDetailActivity) Host.dialog().getOwnerActivity();
            sendManual(Host.dialog());
            // The rebuilt sheet still sends the device token of the screen it belongs to.
            assertEquals("dt-4", backend.last(stage == 0 ? "cus_reminder" : "send_cus_zte").field("device_token"));
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar13).getVisibility());
        }
    }
}
