package com.ralsarix.kvs.host;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): launches the app from its MAIN/LAUNCHER intent against the
 * backend stand-in, then prints the screen it reached and writes it to target/start/screen.png.
 * Not part of the test run (its name is no test's); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.backend();
        Activity activity = Host.launch();
        StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        // Only a FragmentActivity has a support fragment manager, so a plain Activity lists no
        // fragments.
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                screen.append("Fragment: ").append(fragment.getClass().getName()).append('\n');
            }
        }
        View root = activity.getWindow().getDecorView();
        screen.append(Host.texts(root));
        // This is null when no dialog is showing. A dialog has its own window, so its texts are
        // read from that window, not from the activity's.
        Dialog dialog = Host.dialog();
        if (dialog != null) {
            screen.append("Dialog:\n").append(Host.texts(dialog.getWindow().getDecorView()));
        }
        File png = new File("target/start/screen.png");
        // Only the activity's window is drawn, so a showing dialog appears in the printed text but
        // not in the picture.
        Host.snapshot(root, png);
        System.out.println(screen + "Picture: " + png.getAbsolutePath());
    }
}
