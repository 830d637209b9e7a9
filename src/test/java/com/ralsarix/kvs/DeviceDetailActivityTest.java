package com.ralsarix.kvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.adapter.EmiDetailAdapter;
import com.ralsarix.kvs.bottomLayout.ConnectFragment;
import com.ralsarix.kvs.bottomLayout.DeviceLocationSheet;
import com.ralsarix.kvs.customer.AgreementActivity;
import com.ralsarix.kvs.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.backend.Backend;

/**
 * Runs the device screen against the backend in Host. Device 1 is unlocked and its customer has a
 * bill; device 2 is locked with no bill. Device tokens are "dt-" plus the id.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    private Backend backend;

    @Before
    public void signIn() {
        backend = Host.backend();
        backend.reset();
        // Cleared and committed at once, so values another test wrote, such as lastStatus, are
        // gone before the screen reads them.
        Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit().clear()
                .putString("token", "token-retailer").putString("mobile", "9876500001").putString("name", "Ravi Kumar")
                .putString("address", "1 Market Road").putString("shopName", "Ravi Mobiles").commit();
    }

    /**
     * LockSheet polls the detail from a java.util.Timer, on wall time, for twelve seconds after a
     * command. Its thread would outlive the test and post into the next one, so it is ended here
     * as Timer.cancel() ends it, and the last reply is let in.
     */
    @After
    public void endPolling() throws ReflectiveOperationException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only JDK Timer threads. The queue fields read below are private to java.util, so
            // reflection on them needs that package open to the tests.
            if (!thread.getClass().getName().equals("java.util.TimerThread")) {
                continue;
            }
            Object queue = accessible(thread.getClass().getDeclaredField("queue")).get(thread);
            Object[] tasks = (Object[]) accessible(queue.getClass().getDeclaredField("queue")).get(queue);
            // Timers that hold none of the app's tasks are left running.
            if (Arrays.stream(tasks).noneMatch(task -> task != null && task.getClass().getName().startsWith("com.ralsarix."))) {
                continue;
            }
            // Holds the queue's monitor, as Timer.cancel() does. notify wakes the waiting thread,
            // which finds no tasks and no more to come, and ends.
            synchronized (queue) {
                accessible(thread.getClass().getDeclaredField("newTasksMayBeScheduled")).setBoolean(thread, false);
                Method clear = queue.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                clear.invoke(queue);
                queue.notify();
            }
        }
        // Lets in a reply the timer had already posted to the main looper.
        Host.settle();
    }

    private static Field accessible(Field field) {
        field.setAccessible(true);
        return field;
    }

    private JsonObject device(int id) {
        // This is the live backend state: changing the returned object changes what the backend
        // serves from then on.
        for (var element : backend.state().getAsJsonArray("devices")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no device " + id);
    }

    private DeviceDetailActivity open(String id) {
        return (DeviceDetailActivity) Host.start(new Intent(Host.app(), DeviceDetailActivity.class).putExtra("id", id));
    }

    private static String screen(DeviceDetailActivity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    private static void click(View view) {
        view.performClick();
        Host.settle();
    }

    /** Clicks a control of the device screen and returns the sheet that it shows. */
    private static Dialog sheet(DeviceDetailActivity activity, int control) {
        click(activity.findViewById(control));
        return Host.dialog();
    }

    private static void confirm() {
        ((AlertDialog) Host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    /** Closes the sheet in front at once, as a swipe down does, before a reply has come in. */
    private static void closeNow(DeviceDetailActivity activity) {
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        ((DialogFragment) shown.get(shown.size() - 1)).dismissNow();
    }

    private long count(String path) {
        return backend.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    private static Intent started() {
        // Each call takes the next started intent off the queue, and gives null when none is left.
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    @Test
    public void loadsTheDeviceThenAsksItForItsPositionAndShares() {
        DeviceDetailActivity activity = open("1");
        String texts = screen(activity);
        assertTrue(texts, texts.contains("Samsung Galaxy A14"));
        assertTrue(texts, texts.contains("Amit Verma"));
        assertTrue(texts, texts.contains("IMEI 1 - 356789100000011"));
        // the offline unlock code
        assertTrue(texts, texts.contains(DeviceDetailActivity.getCurrentCode()));
        // get_location goes out once the detail has set this device's token
        assertEquals("Bearer token-retailer", backend.last("get_location/dt-1").header("Authorization"));
        assertTrue(DeviceDetailActivity.map.getMarkers().get(0).getTitle().equals("You"));

        // Counted first, so the check below shows that fab2 loaded the detail again.
        long loads = count("get_device_detail/1");
        click(activity.findViewById(R.id.fab2));
        assertTrue(count("get_device_detail/1") > loads);

        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = "share.app";
        share.activityInfo.name = "share.app.Share";
        // Registers an app for text ACTION_SEND for the chooser to offer.
        shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
        click(activity.findViewById(R.id.button13));
        Intent chooser = started();
        // The chooser carries the share intent itself in EXTRA_INTENT.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("IMEI - 356789100000011"));
    }

    @Test
    public void lockSendsTheCommandAndArmsTheFollowUp() {
        DeviceDetailActivity activity = open("1");
        Dialog sheet = sheet(activity, R.id.lockDevice);
        ((CompoundButton) sheet.findViewById(R.id.switch1)).setChecked(true);
        Host.settle();
        assertNotNull(backend.last("lock_device/dt-1"));
        assertTrue(screen(activity).contains("Lock command sent"));
        // A default of 4 keeps an unwritten value from passing as 0.
        assertEquals(0, Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).getInt("lastStatus", 4));
        AlarmManager alarms = (AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE);
        // The follow-up alarm's intent carries the IMEI under "place".
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("356789100000011", alarm.getStringExtra("place"));
    }

    @Test
    public void pendingCommandIsCancelledWithTheLastStatus() {
        // Status 2 is a command still pending. The cancel sends back lastStatus, hence the
        // trailing 0 in the path.
        device(2).addProperty("device_status", 2);
        Host.app().getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit().putInt("lastStatus", 0).commit();
        DeviceDetailActivity activity = open("2");
        View cancel = sheet(activity, R.id.lockDevice).findViewById(R.id.textView23);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        click(cancel);
        assertNotNull(backend.last("changeStatus/356789100000022/0"));
        assertTrue(screen(activity).contains(activity.getString(R.string.commandCancel)));
    }

    @Test
    public void offlineLockAndContactOpenTheCustomersApps() {
        DeviceDetailActivity activity = open("1");
        click(sheet(activity, R.id.offlineLock).findViewById(R.id.lock));
        confirm();
        Intent sms = started();
        assertEquals("sms:9988776601", sms.getDataString());
        assertNotNull(sms.getStringExtra("sms_body"));

        click(sheet(activity, R.id.connect).findViewById(R.id.call));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9988776601", dial.getDataString());

        // the contact and screen lock sheets come back when the screen is recreated, as on rotation
        ActivityController<DeviceDetailActivity> controller = Robolectric.buildActivity(DeviceDetailActivity.class,
                new Intent(Host.app(), DeviceDetailActivity.class).putExtra("id", "1")).setup();
        Host.settle();
        click(controller.get().findViewById(R.id.connect));
        click(controller.get().findViewById(R.id.screenLock));
        controller.recreate();
        Host.settle();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConnectFragment) {
                click(((DialogFragment) fragment).requireDialog().findViewById(R.id.call));
            }
        }
        assertEquals("tel:9988776601", started().getDataString());
    }

    @Test
    public void autoLockNeedsEmisThenUpdates() {
        // device 2's customer has no bill, so no EMIs
        DeviceDetailActivity activity = open("2");
        click(sheet(activity, R.id.autoLock).findViewById(R.id.update2));
        assertTrue(Host.texts(Host.dialog().getWindow().getDecorView()).contains("Please Add EMI"));
        Host.dialog().dismiss();

        activity = open("1");
        Dialog sheet = sheet(activity, R.id.autoLock);
        assertTrue(sheet.findViewById(R.id.autoLock).isEnabled());
        ((CompoundButton) sheet.findViewById(R.id.autoLock)).setChecked(true);
        click(sheet.findViewById(R.id.update2));
        Backend.Request request = backend.last("auto_lock");
        // eid is the device id; autoLock "1" is the checked switch.
        assertEquals("1", request.field("eid"));
        assertEquals("1", request.field("autoLock"));
        assertTrue(screen(activity).contains("Auto Lock Enable"));
        // A freshly opened screen shows the switch on, so the saved value came back from the
        // backend.
        sheet = sheet(open("1"), R.id.autoLock);
        assertTrue(((CompoundButton) sheet.findViewById(R.id.autoLock)).isChecked());
    }

    @Test
    public void remindersDefaultCustomAndEmpty() {
        DeviceDetailActivity activity = open("1");
        click(sheet(activity, R.id.sendReminder).findViewById(R.id.update));
        assertNotNull(backend.last("send_reminder/dt-1"));
        assertTrue(screen(activity).contains("Notification sent successfully"));

        Dialog sheet = sheet(activity, R.id.sendReminder);
        ((CompoundButton) sheet.findViewById(R.id.checkbox)).setChecked(true);
        click(sheet.findViewById(R.id.update));
        // An empty title is refused in the sheet, and no request goes out.
        assertEquals("Please enter a title", ((TextInputLayout) sheet.findViewById(R.id.titleLayout)).getError());
        assertNull(backend.last("cus_reminder"));

        ((EditText) sheet.findViewById(R.id.title)).setText("Due");
        ((EditText) sheet.findViewById(R.id.body)).setText("Pay today");
        click(sheet.findViewById(R.id.update));
        assertEquals("Pay today", backend.last("cus_reminder").field("body"));
        assertEquals("dt-1", backend.last("cus_reminder").field("device_token"));
    }

    @Test
    public void removeRefusedWhileEmisAreOpenAndReboot() {
        DeviceDetailActivity activity = open("1");
        // the customer still owes EMIs, so the backend refuses the removal
        click(activity.findViewById(R.id.removedDevice));
        confirm();
        assertNotNull(backend.last("remove_device/dt-1"));
        assertTrue(screen(activity).contains("customer EMI not final"));
        // The refused removal leaves device_status at 0.
        assertEquals(0, device(1).get("device_status").getAsInt());

        click(activity.findViewById(R.id.reboot));
        confirm();
        assertEquals("1", backend.last("update_reboot").field("eid"));
        assertEquals("dt-1", backend.last("update_reboot").field("device_token"));
    }

    @Test
    public void screenLockAndWallpaper() {
        // no wallpaper chosen yet for device 1
        JsonObject setting = new JsonObject();
        setting.addProperty("enrolled_device_id", 1);
        backend.state().getAsJsonArray("settings").add(setting);
        DeviceDetailActivity activity = open("1");
        Dialog sheet = sheet(activity, R.id.screenLock);
        ((CompoundButton) sheet.findViewById(R.id.radioButton6)).setChecked(true);
        assertTrue(((EditText) sheet.findViewById(R.id.code)).getTransformationMethod() instanceof PasswordTransformationMethod);
        ((CompoundButton) sheet.findViewById(R.id.radioButton7)).setChecked(true);
        ((EditText) sheet.findViewById(R.id.code)).setText("123456");
        click(sheet.findViewById(R.id.update));
        assertEquals("123456", backend.last("reset_password").field("password"));
        assertEquals("Password Change Successfully", ShadowToast.getTextOfLatestToast());

        sheet = sheet(activity, R.id.wallpaper);
        assertTrue(((CompoundButton) sheet.findViewById(R.id.def)).isChecked());
        ((CompoundButton) sheet.findViewById(R.id.w_2)).setChecked(true);
        click(sheet.findViewById(R.id.update_button));
        assertEquals("2", backend.last("update_wallpaper").field("wallpaper"));
        assertEquals("1", backend.last("update_wallpaper").field("eid"));
        // updating again without a change keeps wallpaper 2
        click(sheet(activity, R.id.wallpaper).findViewById(R.id.update_button));
        assertEquals("2", backend.last("update_wallpaper").field("wallpaper"));
    }

    @Test
    public void commandAndSettingFailuresAreShown() {
        JsonObject setting = new JsonObject();
        setting.addProperty("enrolled_device_id", 1);
        setting.addProperty("wallpaper", 0);
        setting.addProperty("password", "123456");
        backend.state().getAsJsonArray("settings").add(setting);
        DeviceDetailActivity activity = open("1");
        View progress = activity.findViewById(R.id.progressBar13);

        // screen lock: the sheet closed before its reply (the stand-in answers once it has its
        // monitor back), a refused reply, a dropped connection, and removal over a dropped one
        Dialog sheet = sheet(activity, R.id.screenLock);
        ((EditText) sheet.findViewById(R.id.code)).setText("654321");
        // Holding the backend's monitor keeps its reply back until the sheet is dismissed, so the
        // reply lands on a closed sheet.
        synchronized (backend) {
            sheet.findViewById(R.id.update).performClick();
            closeNow(activity);
        }
        Host.settle();
        assertEquals("654321", backend.last("reset_password").field("password"));

        sheet = sheet(activity, R.id.screenLock);
        ((EditText) sheet.findViewById(R.id.code)).setText("654321");
        backend.fail("reset_password", 401);
        click(sheet.findViewById(R.id.update));
        // A 401 shows the same toast as a dropped connection.
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        backend.fail("reset_password", 0);
        click(sheet.findViewById(R.id.update));
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
        // After a failure the spinner hides and the button takes input again, so the user can
        // retry.
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar2).getVisibility());
        assertTrue(sheet.findViewById(R.id.update).isEnabled());
        // Removing the code over a dropped connection must also give its button back.
        backend.fail("remove_password", 0);
        click(sheet.findViewById(R.id.button17));
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar2).getVisibility());
        assertTrue(sheet.findViewById(R.id.button17).isEnabled());
        sheet.dismiss();

        // A failed lock hides the screen's own progress bar, not a sheet's.
        backend.fail("lock_device/dt-1", 0);
        ((CompoundButton) sheet(activity, R.id.lockDevice).findViewById(R.id.switch1)).setChecked(true);
        Host.settle();
        assertEquals(View.GONE, progress.getVisibility());

        // custom reminder: a refused reply, then a dropped connection
        for (int code : new int[] {500, 0}) {
            backend.fail("cus_reminder", code);
            sheet = sheet(activity, R.id.sendReminder);
            ((CompoundButton) sheet.findViewById(R.id.checkbox)).setChecked(true);
            ((EditText) sheet.findViewById(R.id.title)).setText("Due");
            ((EditText) sheet.findViewById(R.id.body)).setText("Pay today");
            click(sheet.findViewById(R.id.update));
            assertEquals(View.GONE, progress.getVisibility());
            assertTrue(screen(activity).contains("Something Wrong"));
        }
        // A failed default reminder hides the same progress bar.
        backend.fail("send_reminder/dt-1", 0);
        click(sheet(activity, R.id.sendReminder).findViewById(R.id.update));
        assertEquals(View.GONE, progress.getVisibility());

        ShadowToast.reset();
        // The network sheet loads its values when shown; a failed load ends the spinner with
        // "Failed!".
        backend.fail("get_network/1", 0);
        sheet = sheet(activity, R.id.network);
        assertEquals(View.GONE, sheet.findViewById(R.id.loading_indicator).getVisibility());
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        backend.fail("update_network", 0);
        click(sheet.findViewById(R.id.update_button));
        assertEquals(View.GONE, sheet.findViewById(R.id.loading_indicator).getVisibility());
        sheet.dismiss();

        // auto lock: a refused reply for all devices, then one device only over a dropped connection
        backend.fail("auto_lock", 500);
        sheet = sheet(activity, R.id.autoLock);
        // checkBox applies auto lock to all devices. When it is unchecked, the request carries no
        // all_device field.
        CompoundButton allDevices = sheet.findViewById(R.id.checkBox);
        allDevices.setChecked(true);
        click(sheet.findViewById(R.id.update2));
        assertEquals(View.GONE, progress.getVisibility());
        allDevices.setChecked(false);
        backend.fail("auto_lock", 0);
        click(sheet.findViewById(R.id.update2));
        assertNull(backend.last("auto_lock").field("all_device"));
        assertEquals(View.GONE, progress.getVisibility());
        sheet.dismiss();

        backend.fail("update_reboot", 0);
        click(activity.findViewById(R.id.reboot));
        confirm();
        assertEquals(View.GONE, progress.getVisibility());
        backend.fail("remove_device/dt-1", 0);
        click(activity.findViewById(R.id.removedDevice));
        confirm();
        assertEquals(View.GONE, progress.getVisibility());

        // device 2 is locked
        activity = open("2");
        backend.fail("unlock_device/dt-2", 0);
        ((CompoundButton) sheet(activity, R.id.lockDevice).findViewById(R.id.switch1)).setChecked(false);
        Host.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar13).getVisibility());

        // the wallpaper sheet opened before any detail has loaded, as in a fresh process
        backend.fail("get_device_detail/3", 0);
        // WALLPAPER is static, so it is cleared by hand to match a process that never loaded a
        // detail. The sheet then falls back to def.
        DeviceDetailActivity.WALLPAPER = null;
        activity = open("3");
        assertTrue(((CompoundButton) sheet(activity, R.id.wallpaper).findViewById(R.id.def)).isChecked());
    }

    @Test
    public void settingSheetsLoadAndSave() {
        DeviceDetailActivity activity = open("1");
        Dialog sheet = sheet(activity, R.id.network);
        // Opening the network sheet fetches its values first.
        assertNotNull(backend.last("get_network/1"));
        ((CompoundButton) sheet.findViewById(R.id.wifi_switch)).setChecked(true);
        click(sheet.findViewById(R.id.update_button));
        assertEquals("on", backend.last("update_network").field("wifi"));
        assertEquals("1", backend.last("update_network").field("eid"));

        sheet = sheet(activity, R.id.appLock);
        ((CompoundButton) sheet.findViewById(R.id.whatsapp)).setChecked(true);
        click(sheet.findViewById(R.id.update));
        assertEquals("on", backend.last("update_appLock").field("whats_app"));

        sheet = sheet(activity, R.id.antiThief);
        // The anti-theft sheet looks the customer up by IMEI.
        assertNotNull(backend.last("get_cx/356789100000011"));
        ((EditText) sheet.findViewById(R.id.email)).setText("owner@mail.test");
        click(sheet.findViewById(R.id.update3));
        assertEquals("owner@mail.test", backend.last("update_lockwatcher").field("cx_mail"));

        sheet = sheet(activity, R.id.simAlert);
        ((EditText) sheet.findViewById(R.id.number)).setText("9000000001");
        click(sheet.findViewById(R.id.update3));
        assertEquals("9000000001", backend.last("update_simalert").field("register_number"));

        sheet = sheet(activity, R.id.simLock);
        ((CompoundButton) sheet.findViewById(R.id.simLock)).setChecked(true);
        ((EditText) sheet.findViewById(R.id.number)).setText("9000000002");
        click(sheet.findViewById(R.id.update));
        Backend.Request simLock = backend.last("sim_lock");
        assertEquals("on", simLock.field("sim_lock"));
        assertEquals("9000000002", simLock.field("number"));
        assertEquals("1", simLock.field("eid"));

        sheet = sheet(activity, R.id.deviceSettings);
        assertNotNull(backend.last("get_setting/1"));
        ((CompoundButton) sheet.findViewById(R.id.callOption)).setChecked(true);
        click(sheet.findViewById(R.id.update));
        assertEquals("on", backend.last("update_setting").field("callOption"));
        assertEquals("dt-1", backend.last("update_setting").field("device_token"));
        assertEquals("Setting updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emiListPaysAnInstalment() {
        DeviceDetailActivity activity = open("1");
        click(activity.findViewById(R.id.emiDetails));
        assertNotNull(backend.last("emi_detail/1"));
        Fragment list = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(list instanceof EmiDetailFragment);
        // pay is offered through the retailer graph, not over the device screen
        assertEquals(View.GONE, list.getView().findViewById(R.id.button9).getVisibility());
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // Measured and laid out by hand so rows get view holders. 4000 px tall is enough for rows
        // 0 to 3 to be bound.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        View third = rows.findViewHolderForAdapterPosition(2).itemView;
        click(third.findViewById(R.id.status));
        confirm();
        // The third row is EMI detail 3 of device 1.
        assertEquals("3", backend.last("pay_emi").field("detailId"));
        assertEquals("1", backend.last("pay_emi").field("id"));
        // Laid out again so the paid row is rebound with its new status.
        rows.layout(0, 0, 1000, 4000);
        assertTrue(Host.texts(rows.findViewHolderForAdapterPosition(2).itemView).contains("Complete"));
        // a row recycled from an unpaid one to the paid one no longer offers to pay
        EmiDetailAdapter adapter = (EmiDetailAdapter) rows.getAdapter();
        // One holder is bound to an unpaid row first, then to the paid one. A pay listener left
        // over from the unpaid row would still open a dialog.
        EmiDetailAdapter.ViewHolder recycled = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(recycled, 3);
        adapter.bindViewHolder(recycled, 2);
        click(recycled.itemView.findViewById(R.id.status));
        assertNull(Host.dialog());

        backend.fail("pay_emi", 0);
        ShadowToast.reset();
        click(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.status));
        confirm();
        // The row's own spinner hides again when paying fails.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.progressBar25).getVisibility());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void emiAndAntiTheftFailuresAreShownAndNothingIsSavedForAnUnfoundImei() {
        DeviceDetailActivity activity = open("1");
        backend.fail("emi_detail/1", 0);
        ShadowToast.reset();
        click(activity.findViewById(R.id.emiDetails));
        // The EMI list sits in android.R.id.content, over the device screen.
        Fragment list = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(View.GONE, list.getView().findViewById(R.id.progressBar12).getVisibility());
        assertNotNull(ShadowToast.getLatestToast());
        // Back leaves the EMI list for the device screen.
        activity.onBackPressed();
        Host.settle();

        backend.fail("get_app_lock/1", 500);
        Dialog sheet = sheet(activity, R.id.appLock);
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar30).getVisibility());
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        closeNow(activity);

        // Both the load and the save fail for anti-theft, and the save is still sent.
        backend.fail("get_lockwatcher/1", 0);
        backend.fail("update_lockwatcher", 0);
        sheet = sheet(activity, R.id.antiThief);
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar18).getVisibility());
        ShadowToast.reset();
        ((EditText) sheet.findViewById(R.id.email)).setText("owner@mail.test");
        click(sheet.findViewById(R.id.update3));
        assertNotNull(backend.last("update_lockwatcher"));
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar18).getVisibility());
        assertNotNull(ShadowToast.getLatestToast());
        closeNow(activity);

        backend.fail("update_simalert", 500);
        sheet = sheet(activity, R.id.simAlert);
        ((EditText) sheet.findViewById(R.id.number)).setText("9000000001");
        click(sheet.findViewById(R.id.update3));
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar18).getVisibility());
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        closeNow(activity);

        // the IMEI is not found, so neither sheet saves for a device
        backend.fail("get_cx/356789100000011", 404);
        sheet = sheet(activity, R.id.antiThief);
        ((EditText) sheet.findViewById(R.id.email)).setText("owner@mail.test");
        click(sheet.findViewById(R.id.update3));
        closeNow(activity);
        sheet = sheet(activity, R.id.simAlert);
        ((EditText) sheet.findViewById(R.id.number)).setText("9000000001");
        click(sheet.findViewById(R.id.update3));
        assertEquals("Imei not found!", ((TextInputLayout) sheet.findViewById(R.id.imei_layout)).getError());
        // One each, from the failing saves earlier in this test; the two after the 404 never went
        // out.
        assertEquals(1, count("update_lockwatcher"));
        assertEquals(1, count("update_simalert"));
    }

    @Test
    public void sheetsClosedBeforeTheirReplyLeaveTheScreenRunning() {
        DeviceDetailActivity activity = open("1");
        Dialog sheet = sheet(activity, R.id.appLock);
        // Clicked without settling, so the reply comes after the sheet is closed.
        sheet.findViewById(R.id.update).performClick();
        closeNow(activity);
        Host.settle();

        sheet = sheet(activity, R.id.antiThief);
        ((EditText) sheet.findViewById(R.id.email)).setText("owner@mail.test");
        sheet.findViewById(R.id.update3).performClick();
        closeNow(activity);
        Host.settle();

        sheet = sheet(activity, R.id.simAlert);
        ((EditText) sheet.findViewById(R.id.number)).setText("9000000001");
        sheet.findViewById(R.id.update3).performClick();
        closeNow(activity);
        Host.settle();
        assertNotNull(backend.last("update_appLock"));
        assertNotNull(backend.last("update_lockwatcher"));
        assertNotNull(backend.last("update_simalert"));
        // The screen still shows the device after the late replies.
        assertTrue(screen(activity).contains("Samsung Galaxy A14"));
    }

    @Test
    public void agreementShowsTheSchedule() {
        DeviceDetailActivity activity = open("1");
        click(activity.findViewById(R.id.agreement));
        AgreementActivity agreement = (AgreementActivity) Host.follow(activity);
        assertNotNull(backend.last("get_customer/1"));
        String texts = Host.texts(agreement.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Amit Verma"));
        // One row per EMI in device 1's schedule.
        assertEquals(6, ((RecyclerView) agreement.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

    }

    @Test
    public void mapOpensAtTheDetailsPositionOrTheFirebaseOne() {
        DeviceDetailActivity activity = open("1");
        click(activity.findViewById(R.id.deviceLocation));
        // The detail's position is compared as a float, within 1e-4.
        assertEquals(new LatLng(18.5204f, 73.8567f).latitude, markerOf(activity).latitude, 1e-4);

        // With no latitude in the detail, the button falls back to Firebase, keyed by IMEI.
        device(2).add("lat", JsonNull.INSTANCE);
        activity = open("2");
        click(activity.findViewById(R.id.button18));
        assertEquals("Location not available", ShadowToast.getTextOfLatestToast());
        FirebaseDatabase.getInstance("https://device-db.example/").getReference("356789100000022")
                .setValue(Map.of("latitude", 12.97, "longitude", 77.59));
        click(activity.findViewById(R.id.button18));
        assertEquals(12.97, markerOf(activity).latitude, 1e-9);
    }

    private static LatLng markerOf(DeviceDetailActivity activity) {
        Fragment sheet = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(sheet instanceof DeviceLocationSheet);
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) sheet.getView().findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        Host.settle();
        // The last marker placed is the device's.
        return map[0].getMarkers().get(map[0].getMarkers().size() - 1).getPosition();
    }
}
