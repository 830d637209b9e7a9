package com.ralsarix.kvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ApexDeviceDetailActivityTest {
    private Backend backend;
    private Activity activity;

    @Before
    public void setUp() {
        backend = Host.backend();
        backend.reset();
        Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit().putString("token", "token-retailer").apply();
        // Device 9 carries the token dt-9, which the command paths end with.
        activity = Host.start(new Intent(Host.app(), ApexDeviceDetailActivity.class).putExtra("id", "9"));
    }

    /** The screen's texts once a snackbar has had time to slide in. */
    private String screen() {
        Host.advance(Duration.ofMillis(500));
        return Host.texts(activity.getWindow().getDecorView());
    }

    private void toggleLockSheet() {
        activity.findViewById(R.id.lockDevice).performClick();
        Host.settle();
        // The same switch click locks an unlocked device and unlocks a locked one.
        Host.dialog().findViewById(R.id.switch1).performClick();
        Host.settle();
    }

    @Test
    public void locksAndUnlocksThroughTheSheet() {
        assertTrue(screen().contains("356789100000099"));
        toggleLockSheet();
        assertEquals("Bearer token-retailer", backend.last("apex_lock/dt-9").header("Authorization"));
        // status is static on the activity: 1 after a lock, 0 after an unlock.
        assertEquals(1, ApexDeviceDetailActivity.status);
        assertTrue(screen().contains(activity.getString(R.string.sendLockedCommand)));

        toggleLockSheet();
        assertEquals("Bearer token-retailer", backend.last("apex_unlock/dt-9").header("Authorization"));
        assertEquals(0, ApexDeviceDetailActivity.status);
        assertTrue(screen().contains(activity.getString(R.string.sendUnlockCommand)));
    }

    @Test
    public void failedLockAndUnlockHideTheProgressAndSaySo() {
        View progress = activity.findViewById(R.id.progressBar13);
        // 500 is a refused reply and 0 a dropped connection.
        backend.fail("apex_lock/dt-9", 500);
        toggleLockSheet();
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(screen().contains("Something Wrong"));
        // A failed lock leaves the status at unlocked.
        assertEquals(0, ApexDeviceDetailActivity.status);

        backend.fail("apex_lock/dt-9", 0);
        toggleLockSheet();
        assertEquals(View.GONE, progress.getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // the sheet is gone by the time the unlock fails
        backend.reset();
        // With the failures cleared the lock goes through, so the unlock that follows starts from
        // status 1.
        toggleLockSheet();
        assertEquals(1, ApexDeviceDetailActivity.status);
        // Cleared so that the toast checked next can only come from the failed unlock.
        ShadowToast.reset();
        backend.fail("apex_unlock/dt-9", 0);
        toggleLockSheet();
        assertEquals(View.GONE, progress.getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApexDeviceDetailActivity.status);
    }

    @Test
    public void theLockSheetIsMadeAgainWithItsScreen() {
        activity.findViewById(R.id.lockDevice).performClick();
        Host.settle();
        activity.recreate();
        Host.settle();
        // recreate gives a new activity. The sheet's owner is that one, so later lookups reach the
        // live screen.
        activity = Host.dialog().getOwnerActivity();
        Host.dialog().findViewById(R.id.switch1).performClick();
        Host.settle();
        assertEquals("GET", backend.last("apex_lock/dt-9").method);
        assertEquals(1, ApexDeviceDetailActivity.status);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar13).getVisibility());
    }

    @Test
    public void sendsTheApexReminder() {
        activity.findViewById(R.id.sendReminder).performClick();
        Host.settle();
        assertEquals("GET", backend.last("send_apex_reminder/dt-9").method);
        assertTrue(screen().contains(activity.getString(R.string.notificationSendSuccessfully)));
    }

    private void confirmRemove() {
        activity.findViewById(R.id.removedDevice).performClick();
        Dialog dialog = Host.dialog();
        dialog.findViewById(android.R.id.button1).performClick();
        Host.settle();
    }

    @Test
    public void removeIsRefusedWhileEmisAreOpenAndSentOtherwise() {
        // Device 9's customer still owes EMIs, so the backend refuses; device 10's customer does
        // not.
        confirmRemove();
        assertTrue(screen().contains("customer EMI not final"));

        activity.finish();
        activity = Host.start(new Intent(Host.app(), ApexDeviceDetailActivity.class).putExtra("id", "10"));
        confirmRemove();
        assertEquals("GET", backend.last("remove_apex_device/dt-10").method);
        assertTrue(screen().contains("Sending Remove Command"));
        // After removal the lock control's label reads the "removed" string.
        assertEquals(activity.getString(R.string.removed), ((TextView) activity.findViewById(R.id.lockDevice)).getText().toString());
    }
}
