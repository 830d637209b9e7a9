package com.ralsarix.kvs;

import static com.ralsarix.kvs.HomeActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsarix.idevios.R;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** The ZTE and Apex device lists and the anti-theft hub, as the retailer's drawer places them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListsTest {
    private Backend backend;
    private Activity home;
    private NavController nav;

    @Before
    public void setUp() {
        backend = Host.backend();
        backend.reset();
        // The token is written before the activity starts so the very first requests already carry
        // it. apply() updates the in-memory preferences at once, even though the disk write comes
        // later.
        Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit().putString("token", "token-retailer").apply();
        home = Host.start(new Intent(Host.app(), HomeActivity.class));
        nav = Navigation.findNavController(home, R.id.nav_host_fragment_content_home);
    }

    /**
     * Only rows currently laid out as children are searched, and deviceName must match exactly. A
     * row that is off screen fails with "no row".
     */
    private void clickRow(String name) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.deviceName)).getText().toString().equals(name)) {
                row.performClick();
                Host.settle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * A row with a customer starts the detail activity and passes the device id. A row without one
     * stays in the app and navigates to the customer entry. Both rows must be visible after the
     * pick.
     */
    private void checkOpens(int destination, String path, String withCustomer, Class<?> detail, String id, String withoutCustomer) {
        pick(home, destination);
        assertEquals("GET", backend.last(path).method);
        clickRow(withCustomer);
        // If the click started no activity, this is null and the next line fails.
        Intent started = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(detail.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("id"));
        clickRow(withoutCustomer);
        // The second click starts no activity; only the nav graph moves.
        assertEquals(R.id.nav_customer, nav.getCurrentDestination().getId());
    }

    @Test
    public void zteListOpensTheDetailOrCustomerEntry() {
        checkOpens(R.id.zteDevicesFragment2, "get_zte_device", "Blade A54", ZteDeviceDetailActivity.class, "7", "Blade V50");
    }

    @Test
    public void apexListOpensTheDetailOrCustomerEntry() {
        checkOpens(R.id.apexDevicesFragment, "get_apex_device", "Spark 20", ApexDeviceDetailActivity.class, "9", "Hot 40");
    }

    @Test
    public void antiTheftHubLooksUpATypedImeiAndSaves() {
        pick(home, R.id.antiThiefFragment);
        home.findViewById(R.id.lockWatcher).performClick();
        Host.settle();
        Dialog sheet = Host.dialog();
        ((EditText) sheet.findViewById(R.id.imei)).setText("356789100000011");
        // Typing the IMEI alone triggers the lookup. Settling lets the reply write the owner's
        // name into the sheet.
        Host.settle();
        assertTrue(Host.texts(sheet.getWindow().getDecorView()).contains("Amit Verma"));
        ((EditText) sheet.findViewById(R.id.email)).setText("owner@mail.test");
        sheet.findViewById(R.id.update3).performClick();
        Host.settle();
        // The save must carry eid 1 and the typed address as cx_mail.
        assertEquals("1", backend.last("update_lockwatcher").field("eid"));
        assertEquals("owner@mail.test", backend.last("update_lockwatcher").field("cx_mail"));
    }
}
