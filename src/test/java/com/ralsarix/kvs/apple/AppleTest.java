package com.ralsarix.kvs.apple;

import static com.ralsarix.kvs.HomeActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.FinActivity;
import com.ralsarix.kvs.HomeActivity;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** The Apple jobs: enrol, the device list, customer entry, the customer sheet, the EMIs and the device screen. */
@RunWith(RobolectricTestRunner.class)
public class AppleTest {
    /**
     * Two serials in apple_devices: the first has a customer, the second has none.
     */
    private static final String WITH_CUSTOMER = "C39XK0AAJGH5", WITHOUT_CUSTOMER = "F2LXK1BBHG7J";
    private Backend backend;
    private NavHostFragment host;

    @Before
    public void setUp() {
        backend = Host.backend();
        backend.reset();
        // id "1" is the retailer's user id. It keys get_apple_devices/1 and becomes the user_id of
        // new enrolments.
        Host.app().getSharedPreferences("userDetail", 0).edit()
                .putString("token", "token-retailer").putString("id", "1").commit();
    }

    /** The retailer's home, with its dashboard loaded. */
    private FragmentActivity home() {
        FragmentActivity home = (FragmentActivity) Host.start(new Intent(Host.app(), HomeActivity.class));
        // host is set only here, so nav() and shown() need home() to run first.
        host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_home);
        return home;
    }

    /** Clicks a view of the screen in front, and returns the screen that follows. */
    private View through(int id) {
        // Both views are read from the primary navigation fragment. After a navigation, the second
        // read returns the new screen.
        click(shown().requireView(), id);
        return shown().requireView();
    }

    /** The drawer's Apple devices item. */
    private View appleDevices() {
        pick(home(), R.id.appleDeviceFragment);
        return shown().requireView();
    }

    private NavController nav() {
        return host.getNavController();
    }

    private Fragment shown() {
        // The primary navigation fragment is the destination shown now.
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
        // Linear search by serial_number; returns null when no record matches.
        for (var device : backend.state().getAsJsonArray("apple_devices")) {
            if (serial.equals(device.getAsJsonObject().get("serial_number").getAsString())) {
                return device.getAsJsonObject();
            }
        }
        return null;
    }

    private static String startedSerial() {
        // Consumes the next started intent and fails unless it opens the Apple device screen.
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(AppleDeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("serial");
    }

    @Test
    public void enrolRejectsABadSerialAddsANewOneAndRefusesItTwice() {
        backend.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("avail_apple", 1);
        home();
        View form = through(R.id.enrollDeviceA);
        // Too short and lower case, so it is refused on the device before any request is made.
        type(form, R.id.serialInput, "c02abc");
        click(form, R.id.enrollButton);
        assertEquals("Invalid Serial Number", ((EditText) form.findViewById(R.id.serialInput)).getError().toString());
        assertNull(backend.last("apple_devices"));

        type(form, R.id.serialInput, "C02NEW77XYZ");
        click(form, R.id.enrollButton);
        assertEquals("C02NEW77XYZ", backend.last("apple_devices").json().get("serial_number").getAsString());
        assertEquals("Bearer token-retailer", backend.last("apple_devices").header("Authorization"));
        assertTrue(dialogText(), dialogText().contains("Enrollment Successful"));
        // The new record carries the user id stored in preferences.
        assertEquals("1", appleDevice("C02NEW77XYZ").get("user_id").getAsString());
        confirm();
        assertEquals(R.id.nav_dashboard, nav().getCurrentDestination().getId());

        form = through(R.id.enrollDeviceA);
        type(form, R.id.serialInput, WITH_CUSTOMER);
        click(form, R.id.enrollButton);
        // A serial already on record is refused from the server's reply, not by the local check.
        assertTrue(dialogText(), dialogText().contains("Device Already Added"));
    }

    @Test
    public void deviceListSearchesAndOpensEntryOrTheDeviceScreen() {
        View list = appleDevices();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Only the first list request is checked, because it carries the user id from preferences.
        assertEquals("get_apple_devices/1", backend.requests().stream()
                .filter(r -> r.path.startsWith("get_apple_devices")).findFirst().get().path);

        ((SearchView) list.findViewById(R.id.search)).setQuery("neha", false);
        Host.settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(WITH_CUSTOMER, startedSerial());

        ((SearchView) list.findViewById(R.id.search)).setQuery("14", false);
        Host.settle();
        // A device with no customer opens customer entry instead of the device screen, and its
        // serial is kept in AppleAppConstant.IMEI.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle();
        assertEquals(R.id.nav_customer_apple, nav().getCurrentDestination().getId());
        assertEquals(WITHOUT_CUSTOMER, com.ralsarix.kvs.utils.AppleAppConstant.IMEI);
    }

    @Test
    public void customerEntryGoesThroughBillAndDocumentsToTheServer() {
        View list = appleDevices();
        ((SearchView) list.findViewById(R.id.search)).setQuery(WITHOUT_CUSTOMER, false);
        Host.settle();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle();

        View personal = shown().requireView();
        type(personal, R.id.name, "Ravi Shankar");
        type(personal, R.id.mobile, "9876501234");
        type(personal, R.id.address, "12 Market Road, Pune");
        click(personal, R.id.next2);
        assertEquals(R.id.appleBillingFragment, nav().getCurrentDestination().getId());

        View bill = shown().requireView();
        type(bill, R.id.devicePrice, "50000");
        type(bill, R.id.downPayment, "10000");
        type(bill, R.id.licenceQuantity, "4000");
        type(bill, R.id.price, "10");
        type(bill, R.id.emiPeriod, "1");
        type(bill, R.id.date, "05-01-2027");
        click(bill, R.id.send);

        // On an Indian network a 12-digit number already on record opens its finance summary.
        shadowOf(Host.app().getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
        // The country is set before typing so the number watcher sees it. Customer 0 is given the
        // typed number so that the lookup finds a record.
        backend.state().getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("cx_adhaar", "400011110001");
        View documents = shown().requireView();
        type(documents, R.id.name, "400011110001");
        Host.settle();
        // The FinActivity intent is started by hand to check what the summary shows.
        Activity summary = Host.start(shadowOf(Host.app()).getNextStartedActivity());
        assertTrue(summary instanceof FinActivity);
        assertTrue(Host.texts(summary.getWindow().getDecorView()).contains("Customer Name - Amit Verma"));

        type(documents, R.id.name, "123456789012");
        type(documents, R.id.nom_name, "Sita");
        // A 500 on save shows a toast and hides the progress. The entered data stays on the form,
        // so the same click can retry.
        backend.fail("update_device_detail_apple", 500);
        click(documents, R.id.next3);
        assertEquals("Customer not saved, try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, documents.findViewById(R.id.progressBar9).getVisibility());
        backend.reset();
        click(documents, R.id.next3);
        Backend.Request saved = backend.last("update_device_detail_apple");
        assertEquals("102", saved.field("id"));
        assertEquals("Ravi Shankar", saved.field("cx_name"));
        assertEquals("50000", saved.field("price"));
        // price takes the devicePrice field (50000), while totel_emi takes the value typed into
        // the price field (10).
        assertEquals("10", saved.field("totel_emi"));
        assertEquals("123456789012", saved.field("cx_adhaar"));
        assertEquals("Ravi Shankar", appleDevice(WITHOUT_CUSTOMER).get("cx_name").getAsString());
        assertEquals(R.id.customerInfoSheetApple, nav().getCurrentDestination().getId());
        assertTrue(dialogText(), dialogText().contains("Ravi Shankar"));

        // the EMIs run monthly from the bill date picked above
        home();
        RecyclerView customers = through(R.id.customerS).findViewById(R.id.recyclerView);
        for (int i = 0; i < customers.getChildCount(); i++) {
            if (Host.texts(customers.getChildAt(i)).contains("Ravi Shankar")) {
                customers.getChildAt(i).performClick();
            }
        }
        Host.settle();
        click(Host.dialog().getWindow().getDecorView(), R.id.viewEmi);
        RecyclerView emis = shown().requireView().findViewById(R.id.recyclerView);
        assertEquals("05 Feb 2027", ((TextView) emis.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void customerSheetShowsTheCustomerAndItsEmiListPaysTheRightRow() {
        home();
        View list = through(R.id.customerS);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        ((SearchView) list.findViewById(R.id.search)).setQuery(" ", false);
        Host.settle();
        // A blank query still leaves the one customer listed.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle();
        String sheet = dialogText();
        assertTrue(sheet, sheet.contains("Neha Kulkarni") && sheet.contains("iPhone 13") && sheet.contains(WITH_CUSTOMER));
        // the customer's record is not written to the log
        assertTrue(ShadowLog.getLogsForTag("API_RESPONSE").isEmpty());
        View sheetView = Host.dialog().findViewById(R.id.deviceView);
        sheetView.performClick();
        assertEquals(WITH_CUSTOMER, startedSerial());

        click(Host.dialog().getWindow().getDecorView(), R.id.viewEmi);
        assertEquals(R.id.emiDetailFragment2, nav().getCurrentDestination().getId());
        View emis = shown().requireView();
        assertEquals("Name - Neha Kulkarni", ((TextView) emis.findViewById(R.id.name)).getText().toString());
        RecyclerView emiRows = emis.findViewById(R.id.recyclerView);
        assertEquals(10, emiRows.getAdapter().getItemCount());

        int row = 0;
        // Walks to the first row marked pending. The loop relies on the list holding at least one
        // such row.
        while (!"Payment pending".contentEquals(((TextView) emiRows.findViewHolderForAdapterPosition(row)
                .itemView.findViewById(R.id.des)).getText())) {
            row++;
        }
        emiRows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.pay).performClick();
        confirm();
        Backend.Request pay = backend.last("pay_emi");
        // pay_emi sends the customer record id plus the EMI id as detailId. The matching EMI in
        // state must now be paid.
        assertEquals("101", pay.field("id"));
        JsonObject emi = backend.state().getAsJsonArray("emis").asList().stream().map(e -> e.getAsJsonObject())
                .filter(e -> e.get("id").getAsString().equals(pay.field("detailId"))).findFirst().get();
        // detail_id 6 ties this EMI to the customer whose list is loaded from emi_detail_apple/6.
        assertEquals(6, emi.get("detail_id").getAsInt());
        assertEquals(1, emi.get("status").getAsInt());
        assertEquals("Payment Complete", ((TextView) emiRows.findViewHolderForAdapterPosition(row)
                .itemView.findViewById(R.id.des)).getText().toString());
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

    @Test
    public void failedListsAreShownAndLateFailuresDropped() {
        backend.fail("emi_detail_apple/6", 0);
        home();
        ((RecyclerView) through(R.id.customerS).findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle();
        click(Host.dialog().getWindow().getDecorView(), R.id.viewEmi);
        assertEquals(View.GONE, shown().requireView().findViewById(R.id.progressBar12).getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        backend.fail("apple_customer", 0);
        home();
        assertEquals(View.GONE, through(R.id.customerS).findViewById(R.id.progressBar11).getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // the screens are left before their lists fail
        backend.fail("get_apple_devices/1", 0);
        for (int destination : new int[] {R.id.appleDeviceFragment, R.id.cxFragment}) {
            // A fresh HomeActivity for each destination.
            ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
            Host.settle();
            Navigation.findNavController(left.get(), R.id.nav_host_fragment_content_home).navigate(destination);
            // Pending transactions are run so that the fragment exists and has sent its request.
            left.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_home)
                    .getChildFragmentManager().executePendingTransactions();
            // The screen is destroyed before settling, so the failed reply arrives after the
            // screen is gone. The test passes only if that late reply throws nothing.
            left.pause().stop().destroy();
            Host.settle();
        }
    }
}
