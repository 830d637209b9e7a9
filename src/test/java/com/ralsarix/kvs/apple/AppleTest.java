package com.ralsarix.kvs.apple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.FinActivity;
import com.ralsarix.kvs.HomeActivity;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** The Apple jobs: enrol, the device list, customer entry, the customer sheet, the EMIs and the device screen. */
@RunWith(RobolectricTestRunner.class)
public class AppleTest {
    private static final String WITH_CUSTOMER = "C39XK0AAJGH5", WITHOUT_CUSTOMER = "F2LXK1BBHG7J";
    private Backend backend;
    private NavHostFragment host;

    @Before
    public void setUp() {
        backend = Host.backend();
        backend.reset();
        Host.app().getSharedPreferences("userDetail", 0).edit()
                .putString("token", "token-retailer").putString("id", "1").commit();
    }

    /** The retailer's home, with its dashboard loaded. */
    private FragmentActivity home() {
        FragmentActivity home = (FragmentActivity) Host.start(new Intent(Host.app(), HomeActivity.class));
        host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_home);
        return home;
    }

    /** Clicks a view of the screen in front, and returns the screen that follows. */
    private View through(int id) {
        click(shown().requireView(), id);
        return shown().requireView();
    }

    /** The drawer's Apple devices item. */
    private View appleDevices() {
        ((NavigationView) home().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.appleDeviceFragment, 0);
        Host.settle();
        return shown().requireView();
    }

    private NavController nav() {
        return host.getNavController();
    }

    private Fragment shown() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        Host.settle();
    }

    private static String dialogText() {
        return Host.texts(Host.dialog().getWindow().getDecorView());
    }

    private static void confirm() {
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    private JsonObject appleDevice(String serial) {
        for (var device : backend.state().getAsJsonArray("apple_devices")) {
            if (serial.equals(device.getAsJsonObject().get("serial_number").getAsString())) {
                return device.getAsJsonObject();
            }
        }
        return null;
    }

    private static String startedSerial() {
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(AppleDeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("serial");
    }

    @Test
    public void deviceScreenShowsTheStateAndLocksAndRemoves() {
        Activity screen = Host.start(AppleDeviceDetailActivity.newIntent(Host.app(), WITH_CUSTOMER));
        TextView state = screen.findViewById(R.id.status);
        assertEquals("Unlocked", state.getText().toString());
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("Neha Kulkarni"));

        click(screen.getWindow().getDecorView(), R.id.lock);
        assertEquals("POST", backend.last("apple_devices/" + WITH_CUSTOMER + "/lock").method);
        assertEquals("locked", appleDevice(WITH_CUSTOMER).get("lost_mode_status").getAsString());
        assertEquals("Locked", state.getText().toString());

        click(screen.getWindow().getDecorView(), R.id.remove);
        confirm();
        assertEquals("DELETE", backend.last("apple/device/" + WITH_CUSTOMER + "/remove").method);
        assertEquals("Removed", state.getText().toString());
    }
}
