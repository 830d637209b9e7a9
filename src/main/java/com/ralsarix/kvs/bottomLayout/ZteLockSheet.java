package com.ralsarix.kvs.bottomLayout;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.ralsarix.kvs.ZteDeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet with a switch that sends the policy lock or unlock command to a ZTE device. The
 * progress bar belongs to the calling activity, so the sheet can close before the reply arrives.
 */
public class ZteLockSheet extends BottomSheetDialogFragment {
    private final String DEVICE_ID;
    private final Context context;
    private final String imei;
    SharedPreferences pref;
    private final ProgressBar progressBar;
    private MaterialSwitch switchMaterial;
    private TextView cancel;

    /**
     * The progress bar and activity are kept so the reply can still be shown after the sheet has
     * dismissed itself.
     */
    public ZteLockSheet(String DEVICE_ID, ZteDeviceDetailActivity context, String imei, ProgressBar progressBar, ZteDeviceDetailActivity zteDeviceDetailActivity) {
        this.DEVICE_ID = DEVICE_ID;
        this.context = context;
        this.imei = imei;
        this.progressBar = progressBar;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_sheet, container, false);
        pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);
        switchMaterial = view.findViewById(R.id.switch1);
        cancel = view.findViewById(R.id.textView23);
        // Status 1 is the state that send(1), the lockPolicy call, leaves, and 0 the unlockPolicy
        // one. Any other value leaves the switch as laid out and shows the cancel text.
        if (ZteDeviceDetailActivity.status == 0) {
            cancel.setVisibility(View.GONE);
            switchMaterial.setChecked(false);
        } else if (ZteDeviceDetailActivity.status == 1) {
            cancel.setVisibility(View.GONE);
            switchMaterial.setChecked(true);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
        // The listener is set after the initial setChecked, so showing the current state sends no
        // command.
        switchMaterial.setOnCheckedChangeListener((compoundButton, isChecked) -> send(isChecked ? 1 : 0));
        return view;
    }

    private void send(int lock) {
        // Dismisses first, so the activity's progress bar is all that shows the pending call.
        dismiss();
        progressBar.setVisibility(View.VISIBLE);
        String auth = "Bearer " + pref.getString("token", null);
        Call<Status> statusCall = lock == 1
                ? RetrofitClint.getInstance().getApi().lockPolicy(auth, DEVICE_ID, imei)
                : RetrofitClint.getInstance().getApi().unlockPolicy(auth, DEVICE_ID, imei);
        statusCall.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // Success here is code 200 in the body, not status 1 as on the other sheets.
                if (response.body() != null && response.body().getCode() == 200) {
                    ZteDeviceDetailActivity.snakeBar(context.getString(lock == 1 ? R.string.sendLockedCommand : R.string.sendUnlockCommand));
                    ZteDeviceDetailActivity.switchControl(context, lock);
                    // The shared status changes only on success, so the next sheet opened starts
                    // from the confirmed state.
                    ZteDeviceDetailActivity.status = lock;
                } else {
                    ZteDeviceDetailActivity.snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
