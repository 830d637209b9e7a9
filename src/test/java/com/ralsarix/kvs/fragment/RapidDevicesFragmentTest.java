package com.ralsarix.kvs.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.HomeActivity;
import com.ralsarix.kvs.RapidDetailActivity;
import com.ralsarix.kvs.customer.BillingFragment;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // every row on screen
public class RapidDevicesFragmentTest {

    private Backend backend;

    @Before
    public void signIn() {
        backend = Host.backend();
        backend.reset();
        Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit()
                .putString("token", "token-retailer").commit();
    }

    /** Clicks the list row that shows this device name. */
    private static void clickRow(Activity activity, String deviceName) {
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_home).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof RapidDevicesFragment);
        RecyclerView list = shown.requireView().findViewById(R.id.recyclerView);
        // getChildCount counts only the rows laid out, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Host.texts(row).contains(deviceName)) {
                row.performClick();
                Host.settle();
                return;
            }
        }
        // Lists what the rows did show, so a failure says why.
        throw new AssertionError("no row " + deviceName + " in\n" + Host.texts(list));
    }

    @Test
    public void homeShortcutListsRapidDevicesAndOpensEachByItsCustomer() {
        Activity activity = Host.start(new Intent(Host.app(), HomeActivity.class));
        activity.findViewById(R.id.deviceS).performClick();
        Host.settle();
        assertNotNull(backend.last("get_rapid_device"));

        // with a customer: the detail screen, by id
        clickRow(activity, "A78");
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(RapidDetailActivity.class.getName(), next.getComponent().getClassName());
        // A device with a customer opens its detail activity with the id as a string extra.
        assertEquals("4", next.getStringExtra("id"));

        // without one: customer entry, for this device
        clickRow(activity, "C55");
        assertEquals(R.id.nav_customer, Navigation.findNavController(activity, R.id.nav_host_fragment_content_home)
                .getCurrentDestination().getId());
        // The list sets the static device id that the customer entry screens read.
        assertEquals(5, BillingFragment.DEVICE_ID);
    }

    @Test
    public void searchListsEachDeviceOnceWithItsOwnRow() {
        // Changed before the home screen starts, so the list loads with it.
        backend.state().getAsJsonArray("devices").get(4).getAsJsonObject().addProperty("brand", "Acme");
        Activity activity = Host.start(new Intent(Host.app(), HomeActivity.class));
        activity.findViewById(R.id.deviceS).performClick();
        Host.settle();
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_home).getChildFragmentManager().getPrimaryNavigationFragment();
        SearchView search = shown.requireView().findViewById(R.id.search);
        RecyclerView list = shown.requireView().findViewById(R.id.recyclerView);
        // "a" is in A78's name and in its customer's name
        search.setQuery("a", false);
        Host.settle();
        // "a" matches the device twice, by name and by customer, but it is listed once.
        assertEquals(1, list.getAdapter().getItemCount());
        // the row of the device not yet unboxed is then used for a named one
        search.setQuery("356789100000066", false);
        Host.settle();
        search.setQuery("c55", false);
        Host.settle();
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.allStatus).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.progressBar38).getVisibility());
        // C55's brand has no logo, and A78's, which the row showed first, is not kept
        assertNull(((ImageView) row.findViewById(R.id.logo)).getDrawable());
    }
}
