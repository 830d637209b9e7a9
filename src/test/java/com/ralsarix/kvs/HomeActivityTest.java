package com.ralsarix.kvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * The retailer's home: dashboard counts, enrol gating, the locked shortcut, PIN save and logout.
 * Its static helpers are shared with other tests.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Backend backend;
    private SharedPreferences pref;

    @Before
    public void signIn() {
        backend = Host.backend();
        backend.reset();
        pref = Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // clear() first, so keys left by other tests, such as googleId, do not change which flow
        // runs.
        pref.edit().clear().putString("token", "token-retailer").putBoolean("isLogin", true).commit();
    }

    /**
     * Each call builds a new activity, which asks for the dashboard again and picks up any changed
     * backend state.
     */
    public static HomeActivity home() {
        return (HomeActivity) Host.start(new Intent(Host.app(), HomeActivity.class));
    }

    public static void click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        Host.settle();
    }

    public static int destination(HomeActivity home) {
        return Navigation.findNavController(home, R.id.nav_host_fragment_content_home).getCurrentDestination().getId();
    }

    public static NavigationView drawer(Activity home) {
        return home.findViewById(R.id.nav_view);
    }

    /** Picks an item of the retailer's drawer, as a tap on it does. */
    public static void pick(Activity home, int item) {
        // performIdentifierAction runs the item's action as a tap would. Settling lets the
        // navigation finish.
        drawer(home).getMenu().performIdentifierAction(item, 0);
        Host.settle();
    }

    public static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_home)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheRetailersCounts() {
        HomeActivity home = home();
        assertEquals("Bearer token-retailer", backend.last("get_dashboard_data").header("Authorization"));
        // The retailer holds no licences, has three enrolled devices and one locked device. The
        // drawer's badge repeats the enrolled count.
        assertEquals("0", text(home, R.id.key));
        assertEquals("3", text(home, R.id.enrollDevice));
        assertEquals("1", text(home, R.id.lockedDevice));
        assertEquals("3", ((TextView) drawer(home).getMenu().findItem(R.id.nav_devices).getActionView()).getText().toString());
        assertEquals(1, HomeActivity.counter);
        assertTrue(Host.texts(home.getWindow().getDecorView()), Host.texts(home.getWindow().getDecorView()).contains("Receive EMI"));
    }

    @Test
    public void enrolIsRefusedWithoutLicenceAndOpensWithOne() {
        HomeActivity home = home();
        // Without a licence the enrol shortcut only shows a toast, the enrolled-count card does
        // not navigate, and the drawer has no enrol item.
        click(home, R.id.enrollDeviceA);
        assertEquals("You don't have licence", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.nav_dashboard, destination(home));
        click(home, R.id.enrollDevice);
        assertEquals(R.id.nav_dashboard, destination(home));
        assertNull(drawer(home).getMenu().findItem(R.id.nav_enroll_device));

        JsonObject retailer = backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
        // One Apple licence is granted. A new home is needed because licences are read when the
        // activity starts.
        retailer.addProperty("avail_apple", 1);
        home = home();
        click(home, R.id.enrollDeviceA);
        assertEquals(R.id.appleEnroll, destination(home));
    }

    @Test
    public void lockedShortcutListsOnlyLockedDevices() {
        HomeActivity home = home();
        // The locked shortcut opens the devices list filtered down to the one locked device.
        click(home, R.id.lockLayout);
        assertEquals(R.id.nav_devices, destination(home));
        RecyclerView list = shown(home).requireView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Host.texts(list), Host.texts(list).contains("Redmi Note 12"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail activity receives the locked device's id.
        assertEquals("2", detail.getStringExtra("id"));

        home.onBackPressed();
        Host.settle();
        // the drawer's list is not left on the shortcut's filter
        pick(home, R.id.nav_devices);
        list = shown(home).requireView().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Clicking the Y16 row must open the customer entry instead of starting a detail activity.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains("Y16")) {
                list.getChildAt(i).performClick();
            }
        }
        Host.settle();
        assertEquals(R.id.nav_customer, destination(home));
    }

    @Test
    public void pinNotSavedIsShown() {
        HomeActivity home = home();
        pick(home, R.id.nav_setting);
        View view = shown(home).requireView();
        ((CompoundButton) view.findViewById(R.id.pinLock)).setChecked(true);
        ((EditText) view.findViewById(R.id.enterPin)).setText("1234");
        ((EditText) view.findViewById(R.id.confirmPin)).setText("1234");
        // When save_pin fails, the spinner must be hidden again and "Failed!" shown.
        backend.fail("save_pin", 0);
        click(home, R.id.button3);
        assertEquals(View.GONE, view.findViewById(R.id.progressBar27).getVisibility());
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutSignsOutAndOpensLogin() {
        HomeActivity home = home();
        click(home, R.id.logout);
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        // Logout sends the stored token.
        assertEquals("Bearer token-retailer", backend.last("logout").header("Authorization"));
        assertFalse(pref.getBoolean("isLogin", true));
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Home finishes, so going back does not return to a signed-out screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void dashboardThatArrivesAfterLeavingIsDropped() {
        // no looper runs between the request and leaving, so the reply comes after
        Robolectric.buildActivity(HomeActivity.class).create().start().resume().pause().stop().destroy();
        Host.settle();
        // The request still went out with the token, and the late reply must not fail the settle.
        assertEquals("Bearer token-retailer", backend.last("get_dashboard_data").header("Authorization"));
    }
}
