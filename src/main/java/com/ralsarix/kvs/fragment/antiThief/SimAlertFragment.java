/*
 * Lets the user find a customer by IMEI, edit that device's SIM-alert settings (a registered
 * number and an on/off switch) and save them. An IMEI from the "imei" argument or typed into the
 * field goes to getDevice. A found customer is shown by setCustomer, which records the enrolled
 * device id and calls getSetting, whose reply fills the form through setDeviceSetting.
 * updateSetting posts the number and switch state for that device id. Every request sends the
 * bearer token stored in the "userDetail" preferences and shows the progress bar until its reply
 * arrives.
 */
package com.ralsarix.kvs.fragment.antiThief;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Cx;
import com.ralsarix.kvs.model.DeviceSetting;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimAlertFragment extends BottomSheetDialogFragment {

    private ProgressBar progressBar;
    private TextInputLayout numberLayout, imeiLayout;
    private TextInputEditText number, imei;
    private MaterialSwitch enableSimAlert;
    private MaterialTextView name, mobile;
    private MaterialButton update;
    /**
     * Enrolled device id from the last successful customer lookup. 0 means none, and getDevice
     * resets it to 0 at the start of each lookup.
     */
    private int deviceId;
    private String argImei;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resizes the dialog window for the soft keyboard so the number field stays visible;
        // throws if the fragment has no dialog.
        Objects.requireNonNull(getDialog()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.fragment_sim_alert, container, false);
        if (getArguments() != null) {
            argImei = getArguments().getString("imei");
        }
        bindView(view);

        return view;
    }

    private void bindView(View view) {

        progressBar = view.findViewById(R.id.progressBar18);
        imeiLayout = view.findViewById(R.id.imei_layout);
        imei = view.findViewById(R.id.imei);
        name = view.findViewById(R.id.name);
        mobile = view.findViewById(R.id.mobile);
        numberLayout = view.findViewById(R.id.number_layout);
        number = view.findViewById(R.id.number);
        CheckBox dealer = view.findViewById(R.id.dealer);
        CheckBox customer = view.findViewById(R.id.customer);
        enableSimAlert = view.findViewById(R.id.simAlert);
        update = view.findViewById(R.id.update3);

        // The text is set before validation() attaches the IMEI watcher, so getDevice runs once,
        // directly, and the disabled field keeps the IMEI fixed.
        if (argImei != null) {
            imei.setText(argImei);
            imei.setEnabled(false);
            getDevice(argImei);
        }

        validation();

        update.setOnClickListener(v -> updateSetting());
    }


    private void validation() {

        imei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Clears the IMEI error once the user edits; a failed lookup or a save without a
                // device sets it again.
                imeiLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // look the customer up once a full IMEI has been typed
                if (editable.toString().length() >= 15) {
                    // Each edit that leaves at least 15 characters triggers a lookup. For example,
                    // pasting a 15-digit IMEI fires one request, and typing a 16th character fires
                    // another.
                    getDevice(editable.toString());
                }

            }
        });

        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only clears the "please enter number" error. The number is not checked while
                // typing, only when update is pressed.
                numberLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Fetches the customer for the IMEI through get_cx. Status 1 hands the Cx to setCustomer; any
     * other status or a missing body hides the spinner and marks the IMEI field. A network failure
     * toasts the exception message.
     */
    private void getDevice(String imei) {

        // The last device is forgotten until this IMEI is found, so nothing is saved for it.
        deviceId = 0;
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().get_cx(token, imei);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Replies may arrive after the sheet is closed; returning here avoids touching
                // views or a null context on a detached fragment.
                if (!isAdded()) return;

                int status = response.body() != null ? response.body().getStatus() : 0;

                if (status == 1) {

                    setCustomer(response.body().getCx());

                } else {

                    progressBar.setVisibility(View.GONE);
                    imeiLayout.setError("Imei not found!");
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shows the customer's name and mobile, then loads settings for the enrolled device. The id is
     * stored after the request is queued, which does not matter because the request runs
     * asynchronously.
     */
    private void setCustomer(Cx cx) {

        this.name.setText(cx.getCxName());
        this.mobile.setText(cx.getCxMobile());

        getSetting(cx.getEnrolledDeviceId());
        this.deviceId = cx.getEnrolledDeviceId();
    }


    private void getSetting(Integer enrolledDeviceId) {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        // This sheet reads through get_setting, while the lock-watcher sheet uses get_lockwatcher
        // for the same enrolled device id.
        Call<Status> call = RetrofitClint.getInstance().getApi().get_setting(token, enrolledDeviceId);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    setDeviceSetting(response.body().getDeviceSetting());
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * A null registered number leaves the field as it was. The switch is on only when the
     * sim_alert flag is 1, and update is enabled once the form is filled.
     */
    private void setDeviceSetting(DeviceSetting deviceSetting) {
        progressBar.setVisibility(View.GONE);

        if (deviceSetting.getRegisterNumber() != null) {
            number.setText(deviceSetting.getRegisterNumber());
        }
        enableSimAlert.setChecked(deviceSetting.getSim_alert() == 1);

        enableUpdate(true);

    }

    private void enableUpdate(Boolean enabled) {
        this.update.setEnabled(enabled);
    }

    private void updateSetting() {

        // The checks run in order, so an empty number is reported first. With number "" and
        // deviceId 0, only "please enter number" shows.
        String numberSim = Objects.requireNonNull(number.getText()).toString();
        if (numberSim.isEmpty()) {
            numberLayout.setError("please enter number");
        } else if (deviceId == 0) {
            // No customer has been found for the IMEI, so there is no device to save for.
            imeiLayout.setError("Imei not found!");
        } else {
            // Off is sent as an empty string.
            String onOff = enableSimAlert.isChecked() ? "on" : "";
            progressBar.setVisibility(View.VISIBLE);
            SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);
            String token = "Bearer " + pref.getString("token", null);

            // The number goes as typed, with no format check beyond being non-empty.
            Call<Status> call = RetrofitClint.getInstance().getApi().update_simalert(token, deviceId, numberSim, onOff);

            call.enqueue(new Callback<Status>() {
                @Override
                public void onResponse(Call<Status> call, Response<Status> response) {
                    if (!isAdded()) return;

                    int status = response.body() != null ? response.body().getStatus() : 0;

                    // Success and failure both hide the spinner, and the form keeps its values
                    // either way, so the user can retry.
                    if (status == 1) {

                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getContext(), getString(R.string.settingUpdate), Toast.LENGTH_SHORT).show();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Status> call, Throwable t) {
                    if (!isAdded()) return;
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        }

    }
}
