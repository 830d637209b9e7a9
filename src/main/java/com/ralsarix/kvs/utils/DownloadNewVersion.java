package com.ralsarix.kvs.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralsarix.kvs.api.RetrofitClint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new app package from the backend (the address the API clients use) on a
 * background thread, then hands it to the package installer.
 */
public class DownloadNewVersion {

    private final Context context;

    public DownloadNewVersion(Context context) {
        this.context = context;
    }

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        // The download runs off the main thread; the installer and the toast are posted back to
        // it.
        new Thread(() -> {
            // Each download writes over the previous update.apk.
            File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            try {
                // When the system property is set it replaces BASE_URL. Either one must end in "/"
                // for "download_apk" to join as a path.
                URL url = new URL(System.getProperty(RetrofitClint.BASE_URL_PROPERTY, RetrofitClint.BASE_URL) + "download_apk");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Any reply but 200 takes the same toast path as a dropped connection.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                main.post(() -> install(apk));
            } catch (IOException e) {
                main.post(() -> Toast.makeText(context, "Download failed: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority has to match a FileProvider registered under the package name plus
        // ".provider".
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK is needed when the
        // context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
