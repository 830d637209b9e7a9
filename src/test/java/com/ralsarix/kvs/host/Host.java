package com.ralsarix.kvs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.apple.AppleRetrofitClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubs.backend.Backend;

/**
 * The host's part, as Android does it for the app under Robolectric: starting activities from
 * their intents, running the main looper while the backend stand-in answers, and showing a screen
 * as text and as a picture. Used by the start command and the tests.
 */
public final class Host {

    static {
        // Retrofit picks its platform once, from java.vm.name: on a device (Dalvik) it delivers
        // callbacks on the main thread. Robolectric runs on a JVM, so Retrofit is shown the
        // device's VM name while it looks, and the app's callbacks run where they do on a phone.
        String vm = System.getProperty("java.vm.name");
        // Set only while Retrofit's platform is chosen. The finally puts the real name back even
        // if loading fails.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Loading with initialize set to true runs Retrofit's static setup now, while the name
            // is swapped.
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private Host() {
    }

    public static Backend backend() {
        return Backend.start();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until it and the backend stand-in have been quiet for a while. */
    public static void settle() {
        Backend backend = backend();
        int quiet = 0;
        // Up to 400 rounds 25 ms apart, about 10 s. It needs 4 quiet rounds in a row, and any busy
        // round starts the count over. After the cap it returns without failing.
        for (int i = 0; i < 400 && quiet < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives network and backend threads time to run while the paused main looper
            // waits.
            boolean busy = backend.inFlight() > 0 || calling() || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            sleep(25);
        }
        // Runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether a client of the app has a call in hand: its dispatcher counts a call from enqueue
     * until the reply has been posted to the main looper.
     */
    private static boolean calling() {
        // The field is static. It is null until that client has been built, and then it is
        // skipped.
        for (Class<?> holder : new Class<?>[] {RetrofitClint.class, AppleRetrofitClient.class}) {
            try {
                Field field = holder.getDeclaredField("retrofit");
                field.setAccessible(true);
                Retrofit retrofit = (Retrofit) field.get(null);
                // Assumes the call factory is an OkHttpClient. Anything else fails here with a
                // ClassCastException.
                if (retrofit != null && ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0) {
                    return true;
                }
            } catch (ReflectiveOperationException e) {
                // A renamed field fails every settle loudly instead of letting it return early.
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /** Lets time pass on the main looper (for delayed posts), then settles. */
    public static void advance(Duration duration) {
        // Moves the paused looper's clock forward, running posts that fall due within the
        // duration.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    /** Starts the app as its launcher does, and follows the activities that it opens. */
    public static Activity launch() {
        // The same intent the launcher would use. follow then opens whatever that activity starts.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return follow(start(launcher));
    }

    /** Starts the activity that an intent names, as the system would. */
    public static Activity start(Intent intent) {
        // Runs before every start, so each screen begins with no snackbar current.
        dropSnackbars();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not built yet: " + intent.getComponent().getClassName(), e);
        }
    }

    /**
     * Robolectric keeps a library's singletons from one test to the next. SnackbarManager holds a
     * snackbar that waits behind the current one only weakly, so a snackbar left current by an
     * earlier screen lets the collector take the next screen's one before it shows. A started
     * screen begins with no snackbar current, as in a fresh process.
     */
    private static void dropSnackbars() {
        try {
            Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            // With the static cleared, the next getInstance builds a fresh manager.
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts each activity that the app has asked for since, and returns the one in front. */
    public static Activity follow(Activity current) {
        // Each getNextStartedActivity takes one intent off the queue. It returns the last one
        // started, or current if none was asked for.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            // An intent without a component names no class to build, so it is skipped.
            if (next.getComponent() == null) {
                continue;
            }
            current = start(next);
        }
        return current;
    }

    /** The dialog in front, if one is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the latest dialog has been dismissed, so a caller drawing on it fails at once.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible texts under a view, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are invisible or gone are left out, along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over a hint. An empty field with the hint "Name" gives "[Name]".
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws a view tree into a PNG (needs @GraphicsMode(NATIVE)). */
    public static void snapshot(View root, File png) throws IOException {
        // Bitmap.createBitmap throws on a zero size, so a view not yet laid out gives a 1x1
        // picture.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is transparent. White gives the picture a screen's background.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag, and settle goes on with its next round.
            Thread.currentThread().interrupt();
        }
    }
}
