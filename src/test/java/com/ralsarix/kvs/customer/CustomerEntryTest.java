package com.ralsarix.kvs.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.HomeActivity;
import com.ralsarix.kvs.host.Host;
import com.ralsarix.kvs.utils.AppConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** Android customer entry (customer and bill, documents, the signed agreement) and adding a device by IMEI. */
@RunWith(RobolectricTestRunner.class)
public class CustomerEntryTest {
    /**
     * Shared with the app through Host.backend(), so the requests the app sends can be read back
     * after each step.
     */
    private Backend backend;
    private FragmentActivity home;
    private NavHostFragment navHost;

    @Before
    public void setUp() {
        // reset() puts the backend back to its seeded state, so each test starts without the
        // requests and changes of another.
        backend = Host.backend();
        backend.reset();
        // The home screen opens already signed in as user id 1, which is the id that
        // update_dealer_sign is expected to carry. commit() writes synchronously, so the values
        // are there before the activity reads them.
        Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("token", "token-retailer").putString("id", "1")
                .putString("name", "Ravi Kumar").putString("address", "1 Market Road").putString("shopName", "Ravi Mobiles")
                .commit();
    }

    /**
     * Must run before the helpers below, which all look up views through navHost.
     */
    private void start() {
        home = (FragmentActivity) Host.start(new Intent(Host.app(), HomeActivity.class));
        navHost = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_home);
    }

    /**
     * The fragment the nav host shows in front, which is the screen the helpers act on.
     */
    private Fragment current() {
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Ids resolve against whichever screen is in front after the last settle. requireView throws
     * if that screen has no view.
     */
    private View view(int id) {
        return current().requireView().findViewById(id);
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /**
     * Settling after each click lets replies and navigation finish before the next step looks at
     * the screen.
     */
    private void click(View view) {
        view.performClick();
        Host.settle();
    }

    private void click(int id) {
        click(view(id));
    }

    /** From a device with no customer (seed device 5) through the two forms to the agreement. */
    private void reachAgreement() {
        start();
        // What a device list does for a device without a customer (RapidDevicesFragment.onItemClick).
        CustomerDocumentFragment.DEVICE_ID = BillingFragment.DEVICE_ID = AppConstant.DEVICE_ID = 5;
        BillingFragment.DEVICE_NAME = "C55";
        BillingFragment.IMEI = "356789100000055";
        navHost.getNavController().navigate(R.id.nav_customer);
        Host.settle();

        type(R.id.name, "Anil Kumar");
        type(R.id.mobile, "9876543210");
        type(R.id.address, "7 Hill Road, Pune");
        type(R.id.devicePrice, "20000");
        type(R.id.downPayment, "5000");
        // licenceQuantity goes out as the bill's "emi" (2500) and price as "totel_emi" (6).
        type(R.id.licenceQuantity, "2500");
        type(R.id.price, "6");
        click(R.id.send);
        assertTrue(current() instanceof CustomerDocumentFragment);

        // On the document screen this field carries the 12-digit number that create_customer sends
        // as cx_adhaar.
        type(R.id.name, "123456789012");
        click(R.id.next3);
        assertTrue(current() instanceof AgreementFragment);
    }

    /**
     * Clicking a signature box opens a sheet dialog, which draw fills in and confirms.
     */
    private void sign(int box) {
        click(box);
        draw(Host.dialog());
    }

    /**
     * One stroke: down at (20,20), then six moves 20 ms apart, each 25 px right and 10 px down,
     * ending at (170,80), then up at (200,90) at 200 ms.
     */
    private void draw(Dialog sheet) {
        SignaturePad pad = sheet.findViewById(R.id.signature_pad2);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 6; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, 20 + 25 * i, 20 + 10 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 200, 90, 0));
        click(sheet.findViewById(R.id.addSign));
    }

    @Test
    public void customerBillAndSignedAgreementReachTheBackendAndOpenTheDevice() {
        reachAgreement();
        Backend.Request customer = backend.last("create_customer");
        assertEquals("5", customer.field("id"));
        assertEquals("Anil Kumar", customer.field("cx_name"));
        assertEquals("9876543210", customer.field("cx_mobile"));
        assertEquals("7 Hill Road, Pune", customer.field("cx_address"));
        assertEquals("123456789012", customer.field("cx_adhaar"));
        // DETAIL_ID is set by the app from the customer reply. Both the bill and the customer
        // signature must point at it.
        String detailId = String.valueOf(AppConstant.DETAIL_ID);
        Backend.Request bill = backend.last("create_bill");
        assertEquals("5", bill.field("device_id"));
        assertEquals(detailId, bill.field("cx_detail_id"));
        assertEquals("20000", bill.field("price"));
        assertEquals("5000", bill.field("down_payment"));
        assertEquals("2500", bill.field("emi"));
        assertEquals("6", bill.field("totel_emi"));
        assertTrue(Host.texts(current().requireView()).contains("Anil Kumar"));

        sign(R.id.retailerSign);
        sign(R.id.customerSign);
        click(R.id.done);

        Backend.Request cxSign = backend.last("update_cx_sign");
        assertEquals(detailId, cxSign.field("id"));
        assertTrue(cxSign.field("cx_sign").startsWith("data:image/png;base64,"));
        Backend.Request dealerSign = backend.last("update_dealer_sign");
        // The dealer signature goes to the signed-in user's id ("1" from setUp), not to the
        // customer detail.
        assertEquals("1", dealerSign.field("id"));
        assertTrue(dealerSign.field("dealer_sign").startsWith("data:image/png;base64,"));
        // Starts the activity the agreement asked for. It must open device 5.
        Activity next = Host.follow(home);
        assertTrue(next instanceof DeviceDetailActivity);
        assertEquals("5", next.getIntent().getStringExtra("id"));
    }

    @Test
    public void agreementIsRefusedUntilBothHaveSigned() {
        reachAgreement();
        // The dealer signature is checked first, then the customer's. No signature request is sent
        // until both are present.
        click(R.id.done);
        assertEquals("Please Add Dealer Sign", ShadowToast.getTextOfLatestToast());
        sign(R.id.retailerSign);
        click(R.id.done);
        assertEquals("Please Add Customer Sign", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("update_cx_sign"));

        sign(R.id.customerSign);
        // The next update_cx_sign answers 500. The toast must show and the progress bar must be
        // hidden again.
        backend.fail("update_cx_sign", 500);
        click(R.id.done);
        assertEquals("Customer not saved, try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.progressBar34).getVisibility());

        // the customer's sheet, made again with its screen, still signs for the customer
        click(R.id.customerSign);
        // Recreated while the customer's sheet is open. The new screen starts with both boxes
        // empty, so a drawing in the customer box only shows that the rebuilt sheet still targets
        // the customer.
        home.recreate();
        Host.settle();
        draw(Host.dialog());
        assertNotNull(AgreementFragment.customerSignImage.getDrawable());
        assertNull(AgreementFragment.dealerSignImage.getDrawable());
    }

    @Test
    public void addImeiRejectsA14DigitImeiRefusesAKnownOneAndAddsANewOne() {
        // Set before start(), so the home screen is built from it.
        backend.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("avail_zte", 1);
        start();
        click(home.findViewById(R.id.enrollDeviceZ));
        assertTrue(current() instanceof AddImeiFragment);
        type(R.id.name, "Sita Devi");
        type(R.id.mobile, "9876543211");
        // 14 digits. This is refused on the screen, so no add_imei request is sent.
        type(R.id.imei1, "35678910000020");
        type(R.id.imei2, "356789100000202");
        click(R.id.next2);
        assertEquals("Please Enter valid imei", String.valueOf(((TextInputLayout) view(R.id.imei1Layout)).getError()));
        assertNull(backend.last("add_imei"));

        type(R.id.imei1, "356789100000011");
        // This call fails. The progress bar must be hidden again and a toast shown.
        backend.fail("add_imei", 0);
        click(R.id.next2);
        assertEquals(View.GONE, view(R.id.progressBar26).getVisibility());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // With normal answers back, this IMEI is one the backend already knows. The app refuses it
        // and stays on the form.
        backend.reset();
        click(R.id.next2);
        assertEquals("356789100000011", backend.last("add_imei").field("imei_1"));
        assertEquals("This Device Already Added!", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof AddImeiFragment);

        // An unknown IMEI is added, and the app moves to the device list.
        type(R.id.imei1, "356789100000201");
        click(R.id.next2);
        Backend.Request add = backend.last("add_imei");
        assertEquals("1", add.field("userId"));
        assertEquals("Sita Devi", add.field("name"));
        assertEquals("9876543211", add.field("mobile"));
        assertEquals("356789100000201", add.field("imei_1"));
        assertEquals("356789100000202", add.field("imei_2"));
        assertEquals("Device Added!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.zteDevicesFragment2, navHost.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void addImeiReplyAfterLeavingIsDropped() {
        // Built here rather than by Host.start, so the test can destroy the activity while the
        // reply is still out.
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
        Host.settle();
        Navigation.findNavController(left.get(), R.id.nav_host_fragment_content_home).navigate(R.id.newZteEnrollDeviceFragment);
        Host.settle();
        // Points the view helpers at this activity.
        navHost = (NavHostFragment) left.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_home);
        type(R.id.name, "Sita Devi");
        type(R.id.mobile, "9876543211");
        type(R.id.imei1, "356789100000201");
        type(R.id.imei2, "356789100000202");
        // No settle here, so the add_imei reply arrives only after the activity is destroyed. The
        // settle below must pass without the reply touching the gone screen.
        view(R.id.next2).performClick();
        left.pause().stop().destroy();
        Host.settle();
        assertNotNull(backend.last("add_imei"));
    }
}
