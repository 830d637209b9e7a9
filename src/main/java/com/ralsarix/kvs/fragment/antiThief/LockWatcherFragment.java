/*
 * Lets the user look up a customer by IMEI, then view, edit and save that device's lock-watcher
 * settings: notification email, attempt choice 1–3 and an on/off switch. An IMEI that is passed in
 * or typed goes to getDevice, whose success calls setCustomer. That shows the name and mobile,
 * records the enrolled device id and calls getSetting, whose reply fills the form through
 * setDeviceSetting. updateSetting posts the form for the recorded id and refuses while it is 0.
 * The email watcher enables or disables the update button as the address passes or fails a pattern
 * check.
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
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Cx;
import com.ralsarix.kvs.model.DeviceSetting;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LockWatcherFragment extends BottomSheetDialogFragment {

    private ProgressBar progressBar;
    private TextInputLayout emailLayout, imeiLayout;
    private TextInputEditText email, imei;
    private MaterialRadioButton attempt_1, attempt_2, attempt_3;
    private MaterialSwitch lockWatcher;
    private MaterialTextView name, mobile;
    private MaterialButton update;
    /**
     * Enrolled device id of the last customer found. 0 means none: getDevice sets it to 0 at the
     * start of every lookup, and updateSetting treats 0 as nothing to save.
     */
    private int deviceId;
    /**
     * IMEI passed in the "imei" argument, or null when the sheet is opened without arguments.
     */
    private String argImei;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Makes the dialog window resize for the soft keyboard so the fields stay reachable.
        // requireNonNull throws if the fragment is used without a dialog.
        Objects.requireNonNull(getDialog()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.fragment_lock_watcher, container, false);
        if (getArguments() != null) {
            argImei = getArguments().getString("imei");
        }

        bindView(view);

        return view;
    }

    private void bindView(View view) {

        progressBar = view.findViewById(R.id.progressBar18);
        emailLayout = view.findViewById(R.id.email_layout);
        email = view.findViewById(R.id.email);
        imeiLayout = view.findViewById(R.id.imei_layout);
        imei = view.findViewById(R.id.imei);
        attempt_1 = view.findViewById(R.id.radioButton5);
        attempt_2 = view.findViewById(R.id.radioButton4);
        attempt_3 = view.findViewById(R.id.radioButton3);
        lockWatcher = view.findViewById(R.id.lockWatcher);
        name = view.findViewById(R.id.name);
        mobile = view.findViewById(R.id.mobile);
        update = view.findViewById(R.id.update3);

        // The text is set before validation() adds the IMEI watcher, so this setText does not fire
        // a second lookup. getDevice is called directly instead, and the field is locked to the
        // given IMEI.
        if (argImei != null) {
            imei.setText(argImei);
            imei.setEnabled(false);
            getDevice(argImei);
        }

        validation();

        update.setOnClickListener(v -> updateSetting());
    }

    private void validation() {

        String regex = "^[a-zA-Z0-9_+&*-]+(?:\\." + "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z" + "A-Z]{2,7}$";
        Pattern pat = Pattern.compile(regex);

        imei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Clears any "Imei not found!" error as soon as the text starts changing; a later
                // failed lookup sets it again.
                imeiLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // look the customer up once a full IMEI has been typed
                if (editable.toString().length() >= 15) {
                    // Every edit that leaves 15 or more characters starts a new lookup, so typing
                    // a 16th character fires another request.
                    getDevice(editable.toString());
                }
            }
        });

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                emailLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!pat.matcher(editable).matches()) {
                    emailLayout.setError("please enter valid email!");
                    enableUpdate(false);
                } else {
                    enableUpdate(true);
                }
            }
        });

    }


    /**
     * Looks up the customer for an IMEI through get_cx. On status 1 control passes to setCustomer;
     * otherwise the spinner is hidden and the IMEI field shows an error. A network failure toasts
     * the exception message.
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
     * deviceId is recorded right after the settings request is queued. The request runs
     * asynchronously, so the order of these two lines does not change which id it carries.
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

        Call<Status> call = RetrofitClint.getInstance().getApi().get_lockwatcher(token, enrolledDeviceId);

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

    private void setDeviceSetting(DeviceSetting deviceSetting) {

        progressBar.setVisibility(View.GONE);

        // A null email leaves whatever the field already holds, so a previous customer's address
        // can stay on screen. Setting the text here also fires the email watcher.
        if (deviceSetting.getCx_mail() != null) {
            email.setText(deviceSetting.getCx_mail());
        }
        lockWatcher.setChecked(deviceSetting.getLock_watcher() == 1);
        // Attempt 1 or 2 selects the matching button; any other value, including 3 or 0, selects
        // the third.
        if (deviceSetting.getAttempt() == 1) {
            attempt_1.setChecked(true);
        } else if (deviceSetting.getAttempt() == 2) {
            attempt_2.setChecked(true);
        } else {
            attempt_3.setChecked(true);
        }

        // Runs after email.setText, so once settings load the button ends up enabled even if the
        // watcher has just disabled it for the loaded address.
        enableUpdate(true);

    }


    private void enableUpdate(Boolean enabled) {
        this.update.setEnabled(enabled);
    }

    private void updateSetting() {

        // deviceId is 0 if no customer lookup has succeeded yet, so there is no device to save for.
        if (deviceId == 0) {
            imeiLayout.setError("Imei not found!");
            return;
        }
        String cxMail = Objects.requireNonNull(email.getText()).toString();
        // Off is sent as an empty string rather than a second keyword.
        String onOff = lockWatcher.isChecked() ? "on" : "";
        // Reverses the mapping in setDeviceSetting: first button gives 1, second gives 2, anything
        // else 3.
        int attempt = attempt_1.isChecked() ? 1 : (attempt_2.isChecked() ? 2 : 3);

        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().update_lockwatcher(token, deviceId, cxMail, attempt, onOff);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;

                int status = response.body() != null ? response.body().getStatus() : 0;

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
