/*
 * Bottom sheet that shows and changes four settings of one device: Wi-Fi, airplane mode, calls and
 * Bluetooth. On creation getSetting fetches the current values with the stored bearer token, and
 * setDeviceSetting copies them into the switches. The switches have no change listeners, so
 * nothing is sent until the update button is pressed; the button turns each switch into a string
 * field and updateSetting posts them. Both requests show the progress bar and hide it on every
 * outcome, with a toast on failure.
 */
package com.ralsarix.kvs.fragment;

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

public class NetworkFragment extends BottomSheetDialogFragment {

    private MaterialSwitch wifi, airplain, calls, bluetooth;
    private String str_wifi, str_airplain, str_calls, str_bluetooth;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_network, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        wifi = view.findViewById(R.id.wifi_switch);
        airplain = view.findViewById(R.id.airplane_switch);
        calls = view.findViewById(R.id.calls_switch);
        bluetooth = view.findViewById(R.id.bluetooth_switch);
        progressBar = view.findViewById(R.id.loading_indicator);
        Button update = view.findViewById(R.id.update_button);
        // Runs only after all views are bound, because its callbacks use the progress bar and the
        // switches.
        getSetting();
        // a checked switch is sent as "on", an unchecked one as null
        update.setOnClickListener(v -> {
            str_wifi = wifi.isChecked() ? "on" : null;
            str_airplain = airplain.isChecked() ? "on" : null;
            str_calls = calls.isChecked() ? "on" : null;
            str_bluetooth = bluetooth.isChecked() ? "on" : null;
            updateSetting();
        });

    }
    private void getSetting() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences(
                "userDetail", Context.MODE_PRIVATE);
        String authHeader =
                "Bearer " + pref.getString("token", null);
        // The device is read from the static DeviceDetailActivity.DeviceId at the moment the
        // request is built.
        Call<Status> call = RetrofitClint.getInstance().getApi().get_network(authHeader
                , DeviceDetailActivity.DeviceId);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                // A null body is treated as status 0 and falls into the failure branch, so the
                // body is read again only when it is known to be non-null.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    setDeviceSetting(response.body().getDeviceSetting());
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Failed!",
                            Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Failed!",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateSetting() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences(
                "userDetail", Context.MODE_PRIVATE);
        String authHeader =
                "Bearer " + pref.getString("token", null);
        // Arguments go in the order wifi, airplane, bluetooth, calls, which differs from the order
        // the switches are read in; the device id here is read from LockSettingFragment.deviceId.
        Call<Status> call = RetrofitClint.getInstance().getApi().update_anetwork(authHeader,
                str_wifi, str_airplain, str_bluetooth, str_calls, LockSettingFragment.deviceId);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Returning when the fragment is detached keeps the callback from using views,
                // getString or a null context after the sheet is gone.
                if (!isAdded()) return;
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getString(R.string.settingUpdate),
                            Toast.LENGTH_SHORT).show();
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Failed!",
                            Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Failed!",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hides the progress bar left visible by getSetting's success path. A value of 1 checks a
     * switch and any other value leaves it unchecked; the calls switch follows getO_call.
     */
    private void setDeviceSetting(DeviceSetting deviceSetting) {
        progressBar.setVisibility(View.GONE);
        wifi.setChecked(deviceSetting.getWifi() == 1);
        airplain.setChecked(deviceSetting.getAirplain() == 1);
        bluetooth.setChecked(deviceSetting.getBluetooth() == 1);
        calls.setChecked(deviceSetting.getO_call() == 1);
    }

}
