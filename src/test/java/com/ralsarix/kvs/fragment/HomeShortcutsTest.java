package com.ralsarix.kvs.fragment;

import static com.ralsarix.kvs.HomeActivityTest.click;
import static com.ralsarix.kvs.HomeActivityTest.destination;
import static com.ralsarix.kvs.HomeActivityTest.home;
import static com.ralsarix.kvs.HomeActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.FinActivity;
import com.ralsarix.kvs.HomeActivity;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * Each home shortcut opens its screen with the data the backend gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutsTest {

    private Backend backend;
    private SharedPreferences pref;

    @Before
    public void signIn() {
        backend = Host.backend();
        backend.reset();
        pref = Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // Holds only the token, so nothing from an earlier test is carried over.
        pref.edit().clear().putString("token", "token-retailer").commit();
    }

    private static String screen(HomeActivity home) {
        return Host.texts(shown(home).requireView());
    }

    /**
     * Settling lets the pop back to home finish before the next shortcut is clicked.
     */
    private static void back(HomeActivity home) {
        home.onBackPressed();
        Host.settle();
    }

    @Test
    public void licencesAndCreditOpenTheLicenceHistory() {
        // A type 0 transaction with quantity 5 is expected to show as "5 Keys" with "Credit" on
        // the next line.
        backend.state().getAsJsonArray("transactions").add(JsonParser.parseString("{\"id\": 1, \"user_id\": 1, "
                + "\"count\": \"avail_device\", \"type\": 0, \"quantity\": 5, \"name\": \"Dist One\", "
                + "\"created_at\": \"2026-12-01 10:00:00\"}"));
        HomeActivity home = home();
        click(home, R.id.licenceS);
        assertTrue(shown(home) instanceof LicenceHistoryFragment);
        assertNotNull(backend.last("transfer_key_history"));
        // The screen text is the failure message, so a miss shows what was on screen.
        assertTrue(screen(home), screen(home).contains("5 Keys\nCredit"));
        assertTrue(screen(home), screen(home).contains("Dist One"));
        back(home);
        click(home, R.id.credit);
        // A separate destination, but it shows the same history fragment.
        assertEquals(R.id.creditFragment, destination(home));
        assertTrue(shown(home) instanceof LicenceHistoryFragment);
    }

    @Test
    public void emiHistoryPendingAndPriceShowTheCustomersEmis() {
        HomeActivity home = home();
        click(home, R.id.buyLicenceS);
        assertEquals(R.id.nav_emi_history, destination(home));
        assertTrue(screen(home), screen(home).contains("Neha Kulkarni"));
        assertTrue(screen(home), screen(home).contains("EMI received"));
        back(home);
        click(home, R.id.pendingEmi);
        assertEquals(R.id.pendingEmiFragment, destination(home));
        assertNotNull(backend.last("pending_emi"));
        assertTrue(screen(home), screen(home).contains("Neha Kulkarni"));
        assertTrue(screen(home), screen(home).contains("Due 05 Dec 2026"));
        back(home);
        click(home, R.id.price);
        assertTrue(shown(home) instanceof PendingEmiFragment);
    }

    @Test
    public void verifyOpensTheRecordOrSaysNoneFound() {
        HomeActivity home = home();
        click(home, R.id.verify);
        TextInputLayout field = shown(home).requireView().findViewById(R.id.verifyLayout);
        // The end icon starts the lookup. With the field empty, it sets an error and sends no
        // fetch_doc/ request.
        field.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Host.settle();
        assertNotNull(field.getError());
        assertNull(backend.last("fetch_doc/"));

        field.getEditText().setText("9999 0000");
        field.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Host.settle();
        assertEquals("no details found.", ShadowToast.getTextOfLatestToast());

        field.getEditText().setText("4000 1111 0001");
        field.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Host.settle();
        Intent fin = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(FinActivity.class.getName(), fin.getComponent().getClassName());
        assertEquals("Amit Verma", fin.getStringExtra("customerName"));
    }

    @Test
    public void paymentQrSettingsAndEnrolOpenTheirScreens() {
        JsonObject retailer = backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
        retailer.addProperty("avail_zte", 1);
        // The enrol screen is built from these saved values. It shows the checksum and an image.
        pref.edit().putString("enrollmentToken", "enrol-token-1").putString("checksum", "kvs-dpc-checksum").commit();
        HomeActivity home = home();
        click(home, R.id.pamentQr);
        ((TextView) shown(home).requireView().findViewById(R.id.upi)).setText("shop@upi");
        shown(home).requireView().findViewById(R.id.save).performClick();
        Host.settle();
        assertEquals("shop@upi", backend.last("update_upi").field("upi_id"));
        // The UPI id is kept both on the backend and in the preferences.
        assertEquals("shop@upi", pref.getString("upi_id", null));
        back(home);

        click(home, R.id.set);
        assertTrue(shown(home) instanceof LockFragment);
        back(home);

        click(home, R.id.enrollDevice);
        assertEquals(R.id.nav_enroll_device, destination(home));
        assertTrue(screen(home), screen(home).contains("kvs-dpc-checksum"));
        assertNotNull(((ImageView) shown(home).requireView().findViewById(R.id.imageView3)).getDrawable());
    }
}
