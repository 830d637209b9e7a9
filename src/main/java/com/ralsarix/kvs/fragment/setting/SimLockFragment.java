package com.ralsarix.kvs.fragment.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DeviceSetting;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet that locks the device open in DeviceDetailActivity to a registered SIM number,
 * optionally always.
 */
public class SimLockFragment extends BottomSheetDialogFragment {

    private MaterialSwitch simLock;
    private MaterialCheckBox alwaysLock;
    private TextInputLayout numberLayout;
    private TextInputEditText number;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_lock, container, false);
        simLock = view.findViewById(R.id.simLock);
        alwaysLock = view.findViewById(R.id.alwaysLock);
        numberLayout = view.findViewById(R.id.numberLayout);
        number = view.findViewById(R.id.number);
        progressBar = view.findViewById(R.id.progressBar17);
        Button update = view.findViewById(R.id.update);
        getSetting();
        update.setOnClickListener(v -> updateSimLock());
        return view;
    }

    /**
     * Read on each call, so a token changed in preferences is picked up. A missing token gives
     * "Bearer null".
     */
    private String auth() {
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        return "Bearer " + pref.getString("token", null);
    }

    private void getSetting() {
        progressBar.setVisibility(View.VISIBLE);
        // Loads from DeviceDetailActivity.DeviceId, so that must be set before the sheet opens.
        Call<Status> call = RetrofitClint.getInstance().getApi().get_setting(auth(), DeviceDetailActivity.DeviceId);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // A missing body counts as status 0, the same as a failure. Only 1 fills the form.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    DeviceSetting setting = response.body().getDeviceSetting();
                    // Comparing through equals treats a null flag as off instead of failing on
                    // unboxing.
                    simLock.setChecked(Integer.valueOf(1).equals(setting.getSimLock()));
                    alwaysLock.setChecked(Integer.valueOf(1).equals(setting.getSimOption()));
                    // A null number leaves the field empty so the user must type one before
                    // updating.
                    if (setting.getRegisterNumber() != null) {
                        number.setText(setting.getRegisterNumber());
                    }
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
            }
        });
    }

    private void updateSimLock() {
        // Throws if the field has no Editable. An empty string stops at the check below without a
        // request.
        String numberSim = Objects.requireNonNull(number.getText()).toString();
        if (numberSim.isEmpty()) {
            numberLayout.setError("please enter number");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Sends "on" for an enabled lock and null otherwise, never "off". The always option goes
        // out as 1 or 0.
        Call<Status> call = RetrofitClint.getInstance().getApi().sim_lock(auth(), simLock.isChecked() ? "on" : null,
                LockSettingFragment.deviceId, numberSim, alwaysLock.isChecked() ? 1 : 0, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                int status = response.body() != null ? response.body().getStatus() : 0;
                // Only status 1 closes the sheet. Any other status, or no body, shows "Failed!"
                // and keeps the form for retry.
                if (status == 1) {
                    Toast.makeText(getContext(), getString(R.string.settingUpdate), Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
            }
        });
    }
}
