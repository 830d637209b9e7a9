package com.ralsarix.kvs.apple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Apple device screen, keyed by serial number: shows the device's state as the server's sync
 * reports it, and sends lock, unlock and remove.
 */
public class AppleDeviceDetailActivity extends AppCompatActivity {

    private String serial, auth;
    private TextView model, serialText, customer, state, message;
    private ProgressBar progressBar;

    public static Intent newIntent(Context ctx, String serial) {
        return new Intent(ctx, AppleDeviceDetailActivity.class).putExtra("serial", serial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apple_device_detail);
        serial = getIntent().getStringExtra("serial");
        // With no saved token the header reads "Bearer null", and every call sends it.
        auth = "Bearer " + getSharedPreferences("userDetail", MODE_PRIVATE).getString("token", null);

        model = findViewById(R.id.deviceModel);
        serialText = findViewById(R.id.serialNumber);
        // The customer name is shown in the deviceFamily view.
        customer = findViewById(R.id.deviceFamily);
        state = findViewById(R.id.status);
        message = findViewById(R.id.message);
        progressBar = findViewById(R.id.progressBar);
        serialText.setText(serial);

        Button back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        findViewById(R.id.sync).setOnClickListener(v -> sync());
        findViewById(R.id.lock).setOnClickListener(v ->
                command(AppleRetrofitClient.getInstance().getApi().lockAppleDevice(auth, serial), R.string.appleLockSent));
        findViewById(R.id.unlock).setOnClickListener(v ->
                command(AppleRetrofitClient.getInstance().getApi().unlockAppleDevice(auth, serial), R.string.appleUnlockSent));
        // Remove asks for confirmation first. Lock and unlock are sent at once.
        findViewById(R.id.remove).setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle(R.string.appleRemove)
                .setMessage(R.string.appleRemoveConfirm)
                .setNeutralButton(R.string.cancel, (d, i) -> d.dismiss())
                .setPositiveButton(R.string.appleRemove, (d, i) ->
                        command(AppleRetrofitClient.getInstance().getApi().removeAppleDevice(auth, serial), R.string.appleRemoved))
                .show());
        // The first sync fills the screen on open. Each successful command syncs again.
        sync();
    }

    private void sync() {
        progressBar.setVisibility(View.VISIBLE);
        AppleRetrofitClient.getInstance().getApi().syncAppleDevice(auth, serial).enqueue(new Callback<AppleDeviceSyncResponse>() {
            @Override
            public void onResponse(Call<AppleDeviceSyncResponse> call, Response<AppleDeviceSyncResponse> response) {
                progressBar.setVisibility(View.GONE);
                AppleDeviceSyncResponse body = response.body();
                // An error status or an empty reply leaves no body, so only the HTTP code is
                // shown.
                if (body == null) {
                    message.setText(getString(R.string.appleServerError, response.code()));
                    return;
                }
                // An ABM error takes precedence over the server's message.
                message.setText(body.getAbmError() != null ? body.getAbmError() : body.getMessage());
                // A reply without a device leaves the shown fields as they were.
                if (body.getDevice() != null) {
                    show(body.getDevice());
                }
            }

            @Override
            public void onFailure(Call<AppleDeviceSyncResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                message.setText(t.getMessage());
            }
        });
    }

    /** Same reading of status and lost mode as the device list. */
    private void show(AppleDeviceModel device) {
        model.setText(device.getModel());
        customer.setText(device.getCx_name() != null ? device.getCx_name() : getString(R.string.addCustomer));
        String lostMode = device.getLostModeStatus();
        // "lock", "locked" and "on" count as locked, in any case. Null or any other value counts
        // as unlocked.
        boolean isLocked = "lock".equalsIgnoreCase(lostMode) || "locked".equalsIgnoreCase(lostMode)
                || "on".equalsIgnoreCase(lostMode);
        // Any status other than "0", including null, shows Removed whatever the lost mode is.
        if (!"0".equals(device.getStatus())) {
            state.setText(R.string.appleRemoved);
            state.setTextColor(getColor(R.color.red));
        } else {
            state.setText(isLocked ? R.string.locked : R.string.unlock);
            state.setTextColor(getColor(isLocked ? R.color.red : R.color.green));
        }
    }

    private void command(Call<AppleCommandResponse> call, int done) {
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<AppleCommandResponse>() {
            @Override
            public void onResponse(Call<AppleCommandResponse> call, Response<AppleCommandResponse> response) {
                progressBar.setVisibility(View.GONE);
                // Any 2xx counts as success, and the body is not read.
                if (response.isSuccessful()) {
                    Toast.makeText(AppleDeviceDetailActivity.this, done, Toast.LENGTH_SHORT).show();
                    sync();
                } else {
                    Toast.makeText(AppleDeviceDetailActivity.this, getString(R.string.appleServerError, response.code()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AppleCommandResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AppleDeviceDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
