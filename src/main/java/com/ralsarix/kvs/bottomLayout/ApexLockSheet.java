/*
 * Bottom sheet with a single switch that sends a lock or unlock command for an Apex device. The
 * switch starts from the static ApexDeviceDetailActivity.status. Flipping it dismisses the sheet
 * at once and then sends the request, so the reply is handled with the host activity's context and
 * progress bar (passed in, or looked up in onCreateView) rather than the sheet's own views. A
 * reply with status 1 updates the activity's static status, its switch display and a snackbar. Any
 * other reply, or a failed call, only hides the progress bar and reports the problem.
 */
package com.ralsarix.kvs.bottomLayout;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.ApexDeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DeviceDetail;
import com.ralsarix.kvs.model.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApexLockSheet extends BottomSheetDialogFragment {
    private final String DEVICE_ID;
    /**
     * Used after the sheet has been dismissed, so it has to be the activity rather than the sheet.
     */
    private Context context;

    private final String imei;
    SharedPreferences pref;
    /**
     * Lives in the host activity's layout, not in the sheet, so it stays on screen after the sheet
     * closes.
     */
    private ProgressBar progressBar;
    private MaterialSwitch switchMaterial;
    private TextView cancel;
    final ApexDeviceDetailActivity apexDeviceDetailActivity;

    public ApexLockSheet(String DEVICE_ID, ApexDeviceDetailActivity context, String imei, ProgressBar progressBar, ApexDeviceDetailActivity apexDeviceDetailActivity) {
        this.DEVICE_ID = DEVICE_ID;
        this.context = context;
        this.imei = imei;
        this.progressBar = progressBar;
        this.apexDeviceDetailActivity = apexDeviceDetailActivity;
    }

    /**
     * For the fragment manager, which makes the sheet again when its screen is recreated;
     * onCreateView then takes the context and progress bar from the new screen.
     */
    public ApexLockSheet() {
        this(null, null, null, null, null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_sheet, container, false);
        // Read here and kept, because lockDevice and unlockDevice use it after dismiss.
        pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);
        // A null progress bar means the empty constructor was used. Context and bar then come from
        // the host, whose layout needs a view with id progressBar13.
        if (progressBar == null) {
            context = requireActivity();
            progressBar = requireActivity().findViewById(R.id.progressBar13);
        }
        bindView(view);
        return view;
    }


    private void bindView(View view) {
        switchMaterial = view.findViewById(R.id.switch1);
        cancel = view.findViewById(R.id.textView23);
        switchControl();
    }

    private void switchControl() {
        // Status 0 shows unlocked and 1 shows locked. Any other value shows the cancel text and
        // leaves the switch at its layout default. These calls run before the listener is attached
        // below, so setting the starting state sends no command.
        if (ApexDeviceDetailActivity.status == 0) {
            cancel.setVisibility(View.GONE);
            switchMaterial.setChecked(false);
        } else if (ApexDeviceDetailActivity.status == 1) {
            cancel.setVisibility(View.GONE);
            switchMaterial.setChecked(true);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }

        switchMaterial.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Every user toggle sends a command immediately; there is no confirmation step.
            if (isChecked) {
                switchMaterial.setTextOn("Locked");
                lockDevice();
            } else {
                switchMaterial.setTextOn("Unlocked");
                unlockDevice();
            }
        });
    }

    private void lockDevice() {
        // Dismissed before the request, so the sheet closes at once. Everything after this relies
        // on the host's progress bar and context, which outlive the sheet.
        dismiss();
        progressBar.setVisibility(View.VISIBLE);
        String auth = "Bearer " + pref.getString("token", null);
        Call<Status> statusCall = RetrofitClint.getInstance().getApi().apexLock(auth, ApexDeviceDetailActivity.DEVICE_TOKEN);
        statusCall.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // A missing body counts as failure (0), which hides the progress bar and says so.
                int staus = response.body() != null ? response.body().getStatus() : 0;
                if (staus == 1) {
                    progressBar.setVisibility(View.GONE);
                    ApexDeviceDetailActivity.snakeBar(context.getString(R.string.sendLockedCommand));
                    // The activity is told the new state, 1 for locked, through its static
                    // switchControl and status. A sheet opened next therefore starts checked.
                    ApexDeviceDetailActivity.switchControl(context, 1);
                    DeviceDetail d = new DeviceDetail();

                    ApexDeviceDetailActivity.status = 1;
                    d.setDeviceStatus(1);


                } else {
                    progressBar.setVisibility(View.GONE);
                    ApexDeviceDetailActivity.snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable throwable) {
                // The raw failure message is shown to the user. String.valueOf turns a null
                // message into the text "null".
                Log.d("ERROR", String.valueOf(throwable.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, String.valueOf(throwable.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void unlockDevice() {
        dismiss();
        progressBar.setVisibility(View.VISIBLE);
        String auth = "Bearer " + pref.getString("token", null);
        Call<Status> statusCall = RetrofitClint.getInstance().getApi().apexUnlock(auth, ApexDeviceDetailActivity.DEVICE_TOKEN);
        statusCall.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Mirrors lockDevice with 0 as the resulting state: only status 1 sets the
                // activity to unlocked.
                int staus = response.body() != null ? response.body().getStatus() : 0;
                if (staus == 1) {
                    progressBar.setVisibility(View.GONE);
                    ApexDeviceDetailActivity.snakeBar(context.getString(R.string.sendUnlockCommand));
                    ApexDeviceDetailActivity.switchControl(context, 0);
                    DeviceDetail d = new DeviceDetail();
                    ApexDeviceDetailActivity.status = 0;
                    d.setDeviceStatus(0);

                } else {
                    progressBar.setVisibility(View.GONE);
                    ApexDeviceDetailActivity.snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable throwable) {
                // The fragment has already been dismissed, so the toast is made on the activity.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, String.valueOf(throwable.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
