package com.ralsarix.kvs.bottomLayout;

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
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.fragment.setting.LockSettingFragment;
import com.ralsarix.kvs.model.DeviceSetting;
import com.ralsarix.kvs.model.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet with the restrictions of the device open in DeviceDetailActivity: calls, file
 * transfer, power menu, USB drive and safe boot. It loads them and sends the edited switches back.
 */
public class DeviceSettingSheet extends BottomSheetDialogFragment {

    private MaterialSwitch callOption, fileTransfer, powerMenu, pDrive, bootMode;
    private MaterialCheckBox allDevice;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_setting, container, false);
        callOption = view.findViewById(R.id.callOption);
        fileTransfer = view.findViewById(R.id.fileTransfer);
        powerMenu = view.findViewById(R.id.powerMenu);
        pDrive = view.findViewById(R.id.pDrive);
        bootMode = view.findViewById(R.id.bootMode);
        allDevice = view.findViewById(R.id.allDevice);
        progressBar = view.findViewById(R.id.progressBar15);
        Button update = view.findViewById(R.id.update);
        getSetting();
        update.setOnClickListener(v -> updateSetting());
        return view;
    }

    /**
     * Builds the Bearer header from the "token" saved in "userDetail". It is read on every call,
     * so a token saved after the sheet opened is still used.
     */
    private String auth() {
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        return "Bearer " + pref.getString("token", null);
    }

    /**
     * Loads the switches for DeviceDetailActivity.DeviceId. Only a reply with status 1 changes
     * them; otherwise they keep their layout state and a toast shows.
     */
    private void getSetting() {
        progressBar.setVisibility(View.VISIBLE);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_setting(auth(), DeviceDetailActivity.DeviceId);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // A missing body counts as status 0, so an error reply goes to the toast branch.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    DeviceSetting setting = response.body().getDeviceSetting();
                    callOption.setChecked(isOn(setting.getCallOption()));
                    fileTransfer.setChecked(isOn(setting.getFileTransfer()));
                    powerMenu.setChecked(isOn(setting.getPowerOption()));
                    pDrive.setChecked(isOn(setting.getpDrive()));
                    bootMode.setChecked(isOn(setting.getBootMode()));
                } else {
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
            }
        });
    }

    /**
     * The server flags are Integers. Null and anything but 1 count as off, so 0 and 2 are both
     * off.
     */
    private static boolean isOn(Integer value) {
        return value != null && value == 1;
    }

    /**
     * An unchecked switch is sent as null, never as a string.
     */
    private static String onOrNull(MaterialSwitch option) {
        return option.isChecked() ? "on" : null;
    }

    /**
     * Sends all switches in one call. The device id comes from LockSettingFragment.deviceId and
     * the token from DeviceDetailActivity.DEVICE_TOKEN. allDevice goes as "on" when ticked, null
     * otherwise.
     */
    private void updateSetting() {
        progressBar.setVisibility(View.VISIBLE);
        Call<Status> call = RetrofitClint.getInstance().getApi().update_setting(auth(), onOrNull(callOption),
                LockSettingFragment.deviceId, onOrNull(fileTransfer), onOrNull(powerMenu), onOrNull(pDrive),
                onOrNull(bootMode), allDevice.isChecked() ? "on" : null, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    Toast.makeText(getContext(), getString(R.string.settingUpdate), Toast.LENGTH_SHORT).show();
                    // The sheet closes only on success, so a failed update keeps the edits for
                    // another try.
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
