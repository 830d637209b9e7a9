package com.ralsarix.kvs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsarix.idevios.R;

/**
 * The offline notice that SplashActivity's connectivity receiver opens. It closes itself, going
 * back to the screen below, as soon as a connection returns.
 */
public class NoConnectionActivity extends AppCompatActivity {

    /**
     * Any connected active network closes the screen. The receiver asks ConnectivityManager for
     * the current state instead of reading the broadcast's extras.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no ConnectivityManager the device counts as offline, so the screen stays open.
            NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        // The receiver is registered for the activity's whole life, not just while it is visible,
        // and onDestroy unregisters it.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
