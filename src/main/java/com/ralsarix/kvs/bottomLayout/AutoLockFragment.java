/*
 * Bottom sheet that turns auto lock on or off for the device shown in DeviceDetailActivity,
 * optionally for all devices. It reads the activity's static AUTO_LOCK_ALLOWED and AUTO_LOCK to
 * set up the switch and checkbox. Only the update button sends a request; moving the switch alone
 * changes nothing on the server. Results go through the activity's static progress bar, snackbar,
 * context and autoEnable, so they still show after the sheet has been dismissed.
 */
package com.ralsarix.kvs.bottomLayout;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoLockFragment extends BottomSheetDialogFragment {
    private SwitchMaterial autoLock;
    private MaterialCheckBox checkBox;
    private String allDevice;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_lock, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        autoLock = view.findViewById(R.id.autoLock);
        checkBox = view.findViewById(R.id.checkBox);
        MaterialButton update = view.findViewById(R.id.update2);

        // A value of 0 disables the controls. The button then only shows a reminder to add an EMI.
        if (DeviceDetailActivity.AUTO_LOCK_ALLOWED == 0) {
            autoLock.setEnabled(false);
            checkBox.setEnabled(false);
            update.setOnClickListener(v->reminderDialog());
        } else {
            autoLock.setEnabled(true);
            checkBox.setEnabled(true);
            // The switch position at tap time is sent: checked gives 1 and unchecked gives 0, even
            // when it matches the current server state.
            update.setOnClickListener(view1 -> {
                if (autoLock.isChecked()) {
                    enableAutoLock(1);

                } else {
                    enableAutoLock(0);

                }
            });

            // Runs only in the allowed branch, so the stored AUTO_LOCK value is not shown when
            // auto lock is not allowed.
            setData();
        }
    }

    private void enableAutoLock(int state) {
        // The activity's progress bar is used so the reply handlers can hide it whether or not the
        // sheet is still showing.
        DeviceDetailActivity.progressBar.setVisibility(View.VISIBLE);
        // allDevice is "on" only when the box is ticked, and null otherwise, whatever an earlier
        // tap on the same sheet sent.
        if (checkBox.isChecked()) {
            allDevice = "on";
        } else {
            allDevice = null;
        }
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);
        String auth = "Bearer " + pref.getString("token", null);
        // state is 1 to enable and 0 to disable. It comes straight from the switch state when the
        // button is tapped.
        Call<Status> call = RetrofitClint.getInstance().getApi().autoLock(auth, allDevice, String.valueOf(DeviceDetailActivity.DeviceId), state);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Only status 1 updates the UI. Any other reply hides the activity's progress bar
                // and reports the failure.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    if (state == 1) {
                        // Setting the switch sends nothing, because no listener is attached to it.
                        autoLock.setChecked(true);
                        dismiss();
                        DeviceDetailActivity.snakeBar("Auto Lock Enable");
                        // The activity's context is used, as the sheet may already be detached here.
                        DeviceDetailActivity.autoEnable(true, DeviceDetailActivity.context);
                    } else {
                        autoLock.setChecked(false);
                        dismiss();
                        DeviceDetailActivity.snakeBar("Auto Lock Disable");
                        DeviceDetailActivity.autoEnable(false, DeviceDetailActivity.context);
                    }

                } else {
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(DeviceDetailActivity.context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable throwable) {
                DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                Toast.makeText(DeviceDetailActivity.context, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData() {
        // Only 1 checks the switch. Any other value leaves it as the layout set it.
        if (DeviceDetailActivity.AUTO_LOCK == 1) {
            autoLock.setChecked(true);
        }
    }
    void reminderDialog() {
        // Built on the activity so the dialog appears over it. The Okay button only closes the
        // dialog.
        new MaterialAlertDialogBuilder(requireActivity())

                .setIcon(R.drawable.ic_round_vpn_key_24)
                .setTitle("Auto Lock")
                .setMessage("Please Add EMI to Enable Auto Locked System!")
                .setPositiveButton("Okay", (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }
}
