package com.ralsarix.kvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.bottomLayout.UserInfoSheet;
import com.ralsarix.kvs.fragment.TransferLicenceFragment;
import com.ralsarix.kvs.host.Host;
import com.ralsarix.kvs.ui.dashboard.AllUserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** The distributor's side: dashboard, users with search and block/activate, licence transfer, logout. */
@RunWith(RobolectricTestRunner.class)
public class DistributorTest {
    private Backend backend;
    private Activity activity;

    @Before
    public void setUp() {
        backend = Host.backend();
        backend.reset();
        // With isLogin and this googleId stored, launch must land on DistributorActivity. commit()
        // writes synchronously before the launch reads it.
        prefs().edit().putBoolean("isLogin", true).putString("googleId", "gid-distributor").commit();
        activity = Host.launch();
        assertTrue(activity instanceof DistributorActivity);
    }

    private static SharedPreferences prefs() {
        return Host.app().getSharedPreferences("userDetail", 0);
    }

    private JsonObject user(int index) {
        return backend.state().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    private Fragment shown() {
        // The outer manager only finds the nav host. The destination on screen is that host's
        // primary navigation fragment.
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_distributor);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Fragment open(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(item);
        Host.settle();
        return shown();
    }

    @Test
    public void dashboardShowsTheDistributorsCounts() {
        // setUp stores no token, so the app must have obtained the distributor's bearer token
        // during launch.
        assertEquals("Bearer token-distributor", backend.last("get_dashboard_data_dis").header("Authorization"));
        String texts = Host.texts(shown().requireView());
        // Of the seed's retailers under DIST01, one is active and one is pending.
        assertEquals("1", ((TextView) activity.findViewById(R.id.activeUser)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.pendingAccount)).getText().toString());
        assertTrue(texts, texts.contains("Invest") && texts.contains("Profit"));
    }

    @Test
    public void usersSearchBlockActivateAndTransferJump() {
        // the blocked trader's city is not on record
        user(3).remove("city");
        AllUserFragment users = (AllUserFragment) open(R.id.navigation_dashboard);
        RecyclerView list = users.requireView().findViewById(R.id.recyclerView);
        // This distributor has three users. user(3) is the blocked trader, and its status calls go
        // to status/4.
        assertEquals(3, list.getAdapter().getItemCount());

        ((SearchView) users.requireView().findViewById(R.id.search)).setQuery("blocked", false);
        Host.settle();
        // The query "blocked" must match exactly one of the three.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle();
        // The row click fills AllUserFragment's static fields, and the state still comes through
        // with city removed.
        assertEquals("Blocked Trader", AllUserFragment.name);
        assertEquals("Maharashtra", AllUserFragment.state);

        // The sheet is the list fragment's only child, at index 0.
        UserInfoSheet sheet = (UserInfoSheet) users.getChildFragmentManager().getFragments().get(0);
        Chip status = sheet.requireView().findViewById(R.id.status);
        assertEquals("Block", status.getText().toString());
        // Menu item 0 always offers the opposite status, so the chip goes Block, Active, Block.
        // The backend's is_active follows with 4 for Active and 3 for Block.
        for (String expected : new String[] {"Active", "Block"}) {
            status.performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
            Host.settle();
            assertEquals(expected, status.getText().toString());
            assertEquals("Active".equals(expected) ? 4 : 3, user(3).get("is_active").getAsInt());
        }
        // Both toggles hit the same path, which carries the user's id.
        assertEquals("status/4", backend.last("status/4").path);

        // closing the sheet before the reply still updates the list (the stand-in answers once
        // it has its monitor back, so the sheet is closed first)
        status.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Holding the backend's monitor keeps the reply back until the back click has run. The
        // reply therefore lands after the sheet is gone.
        synchronized (backend) {
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
            sheet.requireView().findViewById(R.id.back).performClick();
        }
        Host.settle();
        // The late reply must still set the static status to 4.
        assertEquals(4, AllUserFragment.status);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle();
        // Reopening builds a new sheet, so the old reference is stale.
        sheet = (UserInfoSheet) users.getChildFragmentManager().getFragments().get(0);

        sheet.requireView().findViewById(R.id.send).performClick();
        Host.settle();
        assertTrue(shown() instanceof TransferLicenceFragment);
        // Send on the sheet opens the transfer screen with this user's email and name filled in.
        assertEquals("blocked@shop.test", ((TextView) activity.findViewById(R.id.email)).getText().toString());
        assertEquals("Blocked Trader", ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void transferNeedsLicencesHeld() {
        open(R.id.transferLicenceFragment);
        ((TextView) activity.findViewById(R.id.email)).setText("retailer@shop.test");
        // Typing the email looks the user up and fills in the name.
        Host.settle();
        assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        ((TextView) activity.findViewById(R.id.licenceQuantity)).setText("2");
        ((TextView) activity.findViewById(R.id.price)).setText("100");
        ((TextView) activity.findViewById(R.id.discount)).setText("10");

        activity.findViewById(R.id.send).performClick();
        Host.settle();
        // The distributor holds no licences yet. The send is refused with an error on the quantity
        // field, and the retailer still has 0.
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.quantityLayout)).getError());
        assertEquals(0, user(0).get("avail_device").getAsInt());

        // The test's own grant: the distributor now holds 5.
        user(1).addProperty("avail_device", 5);
        activity.findViewById(R.id.send).performClick();
        Host.settle();
        // The discount is sent as the offer field, exactly as typed.
        assertEquals("10", backend.last("send_licence").field("offer"));
        // Two licences move across: the retailer goes from 0 to 2 and the distributor from 5 to 3.
        assertEquals(2, user(0).get("avail_device").getAsInt());
        assertEquals(3, user(1).get("avail_device").getAsInt());
        // 190 = 2 × 100 − 10, so the discount is a flat amount taken off the total, not a
        // percentage.
        assertEquals("2 licence sent, amount 190", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutLeadsToLoginOnTheNextLaunch() {
        activity.findViewById(R.id.logout).performClick();
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertNotNull(backend.last("logout"));
        assertFalse(prefs().getBoolean("isLogin", true));
        // The closed activity hands over to LoginActivity. A fresh launch also opens it, because
        // isLogin is now false.
        assertTrue(Host.follow(activity) instanceof LoginActivity);
        assertTrue(Host.launch() instanceof LoginActivity);
    }

    @Test
    public void errorRepliesAreShownAndALateDashboardIsDropped() {
        backend.fail("get_dashboard_data_dis", 401);
        Activity again = Host.start(new Intent(Host.app(), DistributorActivity.class));
        // An error reply shows its status code in a toast, and the spinner is hidden again.
        assertEquals("Server Error (401)", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, again.findViewById(R.id.progressBar4).getVisibility());

        backend.fail("logout", 500);
        again.findViewById(R.id.logout).performClick();
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("Server Error (500)", ShadowToast.getTextOfLatestToast());
        // A failed logout leaves the user signed in.
        assertTrue(prefs().getBoolean("isLogin", false));

        backend.reset();
        // The activity is destroyed before any looper runs, so the dashboard reply arrives
        // afterwards. Settling must not fail, and the request must still have been sent.
        Robolectric.buildActivity(DistributorActivity.class).create().start().resume().pause().stop().destroy();
        Host.settle();
        assertNotNull(backend.last("get_dashboard_data_dis"));
    }
}
