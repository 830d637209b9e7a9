package com.ralsarix.kvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.fragment.auth.BlockFragment;
import com.ralsarix.kvs.fragment.auth.PendingFragment;
import com.ralsarix.kvs.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** The start: Splash's version check and is_user routing, the login screen and the PIN lock. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Host.backend();
        backend.reset();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, the same "userDetail" file the screens use.
        return Host.app().getSharedPreferences("userDetail", 0);
    }

    /** Starts the app as its launcher does, signed in as the given account, without following on. */
    private static Activity launchAs(String googleId) {
        // Written with commit so the flag and account are in place before the launcher activity
        // starts.
        prefs().edit().putBoolean("isLogin", true).putString("googleId", googleId).commit();
        // The launcher intent of the package is used, so the test starts whichever activity the
        // manifest marks as the entry.
        return Host.start(Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName()));
    }

    /** The activity that the app asked for last, or null. */
    private static String opened() {
        // getNextStartedActivity removes the intent it returns. Each call therefore sees only
        // starts made since the previous call.
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Class<?> fragmentIn(Activity activity) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        return fragment == null ? null : fragment.getClass();
    }

    @Test
    public void isUserRoutesEachAccount() {
        // Pending and blocked accounts stay on Splash and show a fragment in its container; no
        // further activity is started.
        assertEquals(PendingFragment.class, fragmentIn(launchAs("gid-pending")));
        assertNotNull(backend.last("is_user/gid-pending"));
        assertEquals(BlockFragment.class, fragmentIn(launchAs("gid-blocked")));
        assertNull(opened());

        launchAs("gid-retailer");
        assertEquals(HomeActivity.class.getName(), opened());
        // Routing to a home screen stores the token that is_user returned for that account.
        assertEquals("token-retailer", prefs().getString("token", null));

        launchAs("gid-distributor");
        assertEquals(DistributorActivity.class.getName(), opened());
        assertEquals("token-distributor", prefs().getString("token", null));

        launchAs("gid-unknown");
        assertEquals(LoginActivity.class.getName(), opened());
    }

    @Test
    public void updateDialogWhenVersionIsOld() {
        // A min_version above the app's own stops Splash at the update dialog, before is_user is
        // asked.
        backend.state().addProperty("min_version", 13);
        Activity activity = launchAs("gid-retailer");
        assertTrue(activity instanceof SplashActivity);
        assertTrue(Host.texts(Host.dialog().getWindow().getDecorView()).contains("Update Available"));
        assertNull(backend.last("is_user/gid-retailer"));
    }

    @Test
    public void pinLockOpensHomeOnlyWithTheRightPin() {
        backend.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("pin", "4321");
        prefs().edit().putBoolean("lock", true).commit();
        launchAs("gid-retailer");
        // With lock set, Splash goes to LockActivity first; follow starts that screen.
        Activity lock = Host.follow(null);
        assertTrue(lock instanceof LockActivity);

        ((TextView) lock.findViewById(R.id.pin)).setText("1111");
        lock.findViewById(R.id.unlock).performClick();
        assertEquals(lock.getString(R.string.wrong_pin), ((TextInputLayout) lock.findViewById(R.id.pinLayout)).getError());
        // A wrong PIN only sets the field error and starts nothing.
        assertNull(opened());

        ((TextView) lock.findViewById(R.id.pin)).setText("4321");
        lock.findViewById(R.id.unlock).performClick();
        assertEquals(HomeActivity.class.getName(), opened());
    }

    @Test
    public void emailLoginStoresTheAccountForSplash() {
        Activity login = Host.launch();
        ((TextView) login.findViewById(R.id.loginEmail)).setText("retailer@shop.test");
        ((TextView) login.findViewById(R.id.loginPassword)).setText("wrong");
        login.findViewById(R.id.login).performClick();
        Host.settle();
        assertEquals(login.getString(R.string.login_failed), ((TextInputLayout) login.findViewById(R.id.loginPasswordLayout)).getError());
        assertNull(opened());

        ((TextView) login.findViewById(R.id.loginPassword)).setText("secret");
        login.findViewById(R.id.login).performClick();
        Host.settle();
        // A successful login hands back to Splash with googleId stored, and Splash then does the
        // is_user routing.
        assertEquals("secret", backend.last("login").field("password"));
        assertEquals(SplashActivity.class.getName(), opened());
        assertEquals("gid-retailer", prefs().getString("googleId", null));
    }

    @Test
    public void unknownGoogleAccountRegisters() {
        // The account that sign-in hands back is read from these properties. The name reappears in
        // regName below.
        System.setProperty("kvs.signin.id", "gid-new");
        System.setProperty("kvs.signin.email", "new@shop.test");
        System.setProperty("kvs.signin.name", "New Shop");
        Activity login = Host.launch();
        assertTrue(login instanceof LoginActivity);

        login.findViewById(R.id.signIn).performClick();
        // Delivers RESULT_OK for the sign-in intent the button started.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Host.settle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.registerLayout).getVisibility());
        assertEquals("New Shop", ((TextView) login.findViewById(R.id.regName)).getText().toString());

        // An empty field is refused before anything is sent.
        login.findViewById(R.id.register).performClick();
        Host.settle();
        assertEquals(login.getString(R.string.required), ((TextInputLayout) login.findViewById(R.id.mobileLayout)).getError());
        // Validation stops the form before any referral check is sent.
        assertNull(backend.last("check_reff"));

        ((TextView) login.findViewById(R.id.regPassword)).setText("pw");
        ((TextView) login.findViewById(R.id.reffId)).setText("DIST01");
        ((TextView) login.findViewById(R.id.shopName)).setText("New Mobiles");
        ((TextView) login.findViewById(R.id.address)).setText("MG Road");
        ((TextView) login.findViewById(R.id.mobile)).setText("9000000001");
        // Picked in order, each settling before the next dropdown is used.
        pick(login, R.id.country);
        pick(login, R.id.state);
        pick(login, R.id.city);
        login.findViewById(R.id.register).performClick();
        Host.settle();
        Backend.Request register = backend.last("register");
        assertNotNull(register);
        assertEquals("gid-new", register.field("google_id"));
        // city is sent as the picked entry's id, not its display name.
        assertEquals("1", register.field("city"));
        // The new account waits for approval.
        assertEquals(PendingFragment.class, fragmentIn(Host.follow(login)));
        assertEquals("gid-new", prefs().getString("googleId", null));
    }

    // Chooses the first entry of a dropdown that the screen has filled from the backend.
    private static void pick(Activity activity, int id) {
        AutoCompleteTextView view = activity.findViewById(id);
        // Passing filter false keeps the dropdown from filtering or popping up. setText does not
        // fire the item listener, so it is called by hand.
        view.setText(view.getAdapter().getItem(0).toString(), false);
        view.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Host.settle();
    }
}
