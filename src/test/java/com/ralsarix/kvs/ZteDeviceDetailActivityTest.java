package com.ralsarix.kvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.bottomLayout.DeviceLocationSheet;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.backend.Backend;

/**
 * The ZTE screen for device 7. Its commands go through the policy endpoints, with the device name
 * and IMEI as headers.
 */
@RunWith(RobolectricTestRunner.class)
public class ZteDeviceDetailActivityTest {
    private static final String DEVICE = "enterprises/LC01/devices/zte7";
    private static final String IMEI = "356789100000077";
    private Backend backend;
    private Activity activity;

    @Before
    public void setUp() {
        backend = Host.backend();
        backend.reset();
        // apply is enough here: the in-memory preferences change at once, before the activity is
        // started.
        Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit().putString("token", "token-retailer").apply();
        activity = Host.start(new Intent(Host.app(), ZteDeviceDetailActivity.class).putExtra("id", "7"));
    }

    private String screen() {
        return Host.texts(activity.getWindow().getDecorView());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Host.settle();
    }

    private Dialog sheet(int button) {
        click(button);
        return Host.dialog();
    }

    private void toggleLock() {
        // Every flip opens a fresh sheet. The same switch locks or unlocks depending on the
        // current state.
        sheet(R.id.lockDevice).findViewById(R.id.switch1).performClick();
        Host.settle();
    }

    private JsonObject device() {
        // Zero-based, so index 6 is the record opened with id "7".
        return backend.state().getAsJsonArray("devices").get(6).getAsJsonObject();
    }

    @Test
    public void locksAndUnlocksByPolicyAndRefusesRemoveWhileLocked() {
        assertTrue(screen().contains(IMEI));
        toggleLock();
        Backend.Request lock = backend.last("lock_policy/");
        assertEquals(DEVICE, lock.header("deviceName"));
        assertEquals(IMEI, lock.header("imei"));
        assertTrue(screen().contains(activity.getString(R.string.sendLockedCommand)));
        assertEquals(activity.getString(R.string.lock), ((TextView) activity.findViewById(R.id.lockDevice)).getText().toString());

        activity.findViewById(R.id.removedDevice).performClick();
        // While locked, remove only opens a dialog asking to unlock. Dismissing it sends nothing.
        assertTrue(Host.texts(Host.dialog().getWindow().getDecorView()).contains("unlock"));
        Host.dialog().dismiss();
        assertEquals(null, backend.last("remove_policy/"));

        toggleLock();
        assertEquals(IMEI, backend.last("unlock_policy/").header("imei"));
        // Unlocking writes device_status 0 back to the record, and the button text changes back.
        assertEquals(0, device().get("device_status").getAsInt());
        assertEquals("unlock", ((TextView) activity.findViewById(R.id.lockDevice)).getText().toString());
    }

    @Test
    public void refusedCommandShowsSomethingWrong() {
        // An IMEI the backend does not know draws a refusal.
        device().addProperty("imei_1", "000000000000000");
        toggleLock();
        assertTrue(screen().contains("Something Wrong"));
        // status is static, so it is read straight off the class; it stays 0 after the refused
        // command.
        assertEquals(0, ZteDeviceDetailActivity.status);
    }

    @Test
    public void rebootsRemovesTheScreenLockAndSetsIt() {
        click(R.id.reboot);
        assertEquals(IMEI, backend.last("reboot").header("imei"));
        assertEquals("Device Reboot Successfully", ShadowToast.getTextOfLatestToast());
        click(R.id.removeLock);
        assertEquals(DEVICE, backend.last("remove_lock").header("deviceName"));
        assertEquals("Lock Remove Successfully", ShadowToast.getTextOfLatestToast());

        Dialog addLock = sheet(R.id.AddLock);
        ((TextView) addLock.findViewById(R.id.password)).setText("4321");
        addLock.findViewById(R.id.setLock).performClick();
        Host.settle();
        assertEquals("4321", backend.last("change_lock").header("password"));
        assertEquals("Lock Added Successfully", ShadowToast.getTextOfLatestToast());

        Dialog actions = sheet(R.id.action);
        actions.findViewById(R.id.lockPolicy).performClick();
        Host.settle();
        assertEquals(DEVICE, backend.last("lock_policy/").header("deviceName"));
        assertEquals("Lock Command Send", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.lock), ((TextView) activity.findViewById(R.id.lockDevice)).getText().toString());
    }

    @Test
    public void sendsRemindersAndTheLockScreenMessage() {
        // Code 0 makes the plain reminder fail.
        backend.fail("send_reminder_zte/dt-7", 0);
        sheet(R.id.sendReminder).findViewById(R.id.update).performClick();
        Host.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar13).getVisibility());
        assertTrue(screen().contains("Something Wrong"));
        // reset drops the failure set above, so the next send goes through.
        backend.reset();

        sheet(R.id.sendReminder).findViewById(R.id.update).performClick();
        Host.settle();
        // The plain reminder is a GET keyed by device token. The custom one posts its fields.
        assertEquals("GET", backend.last("send_reminder_zte/dt-7").method);
        assertTrue(screen().contains(activity.getString(R.string.notificationSendSuccessfully)));

        Dialog custom = sheet(R.id.sendReminder);
        custom.findViewById(R.id.checkbox).performClick();
        ((TextView) custom.findViewById(R.id.title)).setText("EMI due");
        ((TextView) custom.findViewById(R.id.body)).setText("Please pay today");
        custom.findViewById(R.id.update).performClick();
        Host.settle();
        Backend.Request cus = backend.last("send_cus_zte");
        assertEquals("dt-7", cus.field("device_token"));
        assertEquals("Please pay today", cus.field("body"));
        assertTrue(screen().contains("Sending Reminder..."));

        Dialog display = sheet(R.id.msg);
        ((TextView) display.findViewById(R.id.displayMsg)).setText("Pay your EMI");
        // Turning on the call button is sent as call_button "on".
        display.findViewById(R.id.callButton).performClick();
        display.findViewById(R.id.updateDisplay).performClick();
        Host.settle();
        Backend.Request ui = backend.last("update_ui");
        // eid is the screen's "id" extra.
        assertEquals("7", ui.field("eid"));
        assertEquals("on", ui.field("call_button"));
        assertEquals("Pay your EMI", ui.field("display_msg"));
    }

    @Test
    public void removesThenDeletes() {
        click(R.id.removedDevice);
        // android.R.id.button1 is the positive button of an AlertDialog.
        Host.dialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        assertEquals(IMEI, backend.last("remove_policy/").header("imei"));
        // Removal restarts the screen. follow picks up the new instance, where the same button
        // becomes Delete Device.
        activity = Host.follow(activity);
        assertEquals("Delete Device", ((TextView) activity.findViewById(R.id.removedDevice)).getText().toString());

        click(R.id.removedDevice);
        Host.dialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        Backend.Request delete = backend.last("delete_device");
        assertEquals(IMEI, delete.field("imei_1"));
        // Both IMEIs of the device go with the delete, and the screen then finishes.
        assertEquals("356789100000078", delete.field("imei_2"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsInfoCustomerEmisAndLocation() {
        click(R.id.info);
        assertEquals("YOUR_API_KEY", backend.last("get_d").header("token"));
        assertTrue(screen().contains("Device Posture - SECURE"));
        assertTrue(screen().contains("RAM - 4.0 GB"));
        assertTrue(screen().contains("Internal Storage - 64.0 GB"));
        assertTrue(screen().contains("Applications Lock - Deactivated"));
        click(R.id.state);
        // The toggle sends DISABLED while applications are unlocked, and afterwards shows them as
        // activated.
        assertEquals("DISABLED", backend.last("state").header("state"));
        assertTrue(screen().contains("Applications Lock - Activated"));
        backend.fail("state", 500);
        click(R.id.state);
        assertTrue(screen().contains("Something Wrong"));
        // After a failure the toggle is enabled again and its progress hidden, so it can be
        // retried.
        assertTrue(activity.findViewById(R.id.state).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.stateProgress).getVisibility());
        backend.reset();

        Dialog customer = sheet(R.id.cxDetails);
        assertTrue(Host.texts(customer.getWindow().getDecorView()).contains("Meena Joshi"));
        customer.dismiss();

        click(R.id.emiDetails);
        assertEquals("GET", backend.last("emi_detail/4").method);
        assertTrue(screen().contains("Name - Meena Joshi"));
        activity.findViewById(R.id.close).performClick();
        Host.settle();
        // close dismisses the EMI view without finishing the screen.
        assertFalse(activity.isFinishing());

        click(R.id.deviceLocation);
        assertEquals("GET", backend.last("get_zte_location/dt-7").method);
        // The GPS fetch, keyed by IMEI, runs three seconds after the location request.
        Host.advance(Duration.ofSeconds(3));
        assertEquals("GET", backend.last("get_gps/" + IMEI).method);
        Host.dialog().findViewById(android.R.id.button1).performClick();
        Host.settle();
        boolean map = false;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            map |= fragment instanceof DeviceLocationSheet;
        }
        assertTrue(map);

        // the refresh recreates the screen, and the map sheet with it
        click(R.id.fab3);
        // Refresh posts the screen's "id" extra.
        assertEquals("7", backend.last("refresh").field("id"));

        // the EMI list made again with its screen, as on rotation, is still this customer's
        ActivityController<ZteDeviceDetailActivity> again = Robolectric.buildActivity(ZteDeviceDetailActivity.class,
                new Intent(Host.app(), ZteDeviceDetailActivity.class).putExtra("id", "7")).setup();
        Host.settle();
        again.get().findViewById(R.id.emiDetails).performClick();
        Host.settle();
        // The request count is taken before recreate, so only requests made by the new instance
        // are searched.
        int before = backend.requests().size();
        again.recreate();
        Host.settle();
        assertTrue(backend.requests().subList(before, backend.requests().size()).stream().anyMatch(r -> r.path.equals("emi_detail/4")));
        assertTrue(Host.texts(again.get().getWindow().getDecorView()).contains("Name - Meena Joshi"));
    }
}
