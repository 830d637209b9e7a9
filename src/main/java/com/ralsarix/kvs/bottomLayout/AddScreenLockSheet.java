/*
 * Bottom sheet that lets the user set, reset or remove a screen-lock code on a device through the
 * server. bindView wires the views, chooses PIN or password mode from the radio group, and routes
 * the enroll button to validatePin or validatePassword. Those validators call callChangePassword
 * once the input passes, while removePassword sends the remove request. Both requests take a
 * bearer token from the "userDetail" preferences and the device token from DeviceDetailActivity. A
 * successful change writes the new code back to DeviceDetailActivity.PASSWORD, the static value
 * that decides at bind time whether the sheet offers Add or Reset.
 */
package com.ralsarix.kvs.bottomLayout;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.ZteDeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddScreenLockSheet extends BottomSheetDialogFragment {
    private final String device_id;
    /**
     * Kept as fields because the network callbacks restore their text and enabled state after each
     * request.
     */
    MaterialButton enroll, remove;
    private MaterialRadioButton pin;
    private ProgressBar progressBar;
    private TextInputLayout codeLayout;
    private TextInputEditText code;
    private LinearLayout msgLayout;
    private View v;

    public AddScreenLockSheet(String device_id) {
        this.device_id = device_id;
    }

    /**
     * Used when the system recreates the sheet. device_id is never read, so nothing is lost.
     */
    public AddScreenLockSheet() {
        this(null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resize mode keeps the code field and buttons above the soft keyboard. requireNonNull
        // throws if the fragment has no dialog window.
        Objects.requireNonNull(getDialog()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.send_addlock_layout, container, false);
        bindView(view);
        // Must run after bindView, because the watcher is attached to the code field that bindView
        // looks up.
        cancelError();
        return view;
    }

    private void cancelError() {
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A length is never negative, so this runs after every edit and clears any error
                // as soon as the user types or deletes.
                if (editable.length() >= 0) {
                    codeLayout.setErrorEnabled(false);
                    codeLayout.setError(null);
                }
            }
        });
    }

    private void bindView(View view) {
        requireContext().getSharedPreferences("enrollStatus", MODE_PRIVATE);
        enroll = view.findViewById(R.id.update);
        remove = view.findViewById(R.id.button17);
        pin = view.findViewById(R.id.radioButton7);
        MaterialRadioButton password = view.findViewById(R.id.radioButton6);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        progressBar = view.findViewById(R.id.progressBar2);
        codeLayout = view.findViewById(R.id.codeLayout);
        code = view.findViewById(R.id.code);
        // ZteDeviceDetailActivity.unlockCode is a static read once at bind time, so a later change
        // to it shows only when the sheet is built again.
        codeLayout.setPlaceholderText(ZteDeviceDetailActivity.unlockCode);
        MaterialButton video = view.findViewById(R.id.button16);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shortLink = "https://youtube.com/shorts/CMiWxmYrOR8?si=YrAjywnsfc3aqQiS";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shortLink));
                // force_fullscreen is an extra for whichever app handles the view intent. NEW_TASK
                // starts that app outside this activity's task.
                intent.putExtra("force_fullscreen", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Focus goes to the code field so typing targets it as soon as the sheet opens.
        code.requestFocus();
        code.setFocusable(true);
        remove.setOnClickListener(view1 -> removePassword());

        enroll.setOnClickListener(v -> {
            validate();
        });

        // A non-empty PASSWORD means a lock already exists, so the button reads Reset, the current
        // code becomes the hint and removal is allowed. Null or empty leaves removal disabled.
        if (DeviceDetailActivity.PASSWORD != null && !DeviceDetailActivity.PASSWORD.isEmpty()) {
            enroll.setText("Reset Screen Lock");
            code.setHint(DeviceDetailActivity.PASSWORD);
            remove.setEnabled(true);
        } else {
            enroll.setText("Add Screen Lock");
            remove.setEnabled(false);
        }
        // Registered before the default button is checked below, so that check fires this listener
        // and sets the hint and input type for the starting mode. The branch compares the shown
        // label with "Pin": Pin gets a numeric keyboard and a character counter, and any other
        // label gets a masked text field.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            MaterialRadioButton materialRadioButton = view.findViewById(checkedId);
            String text = materialRadioButton.getText().toString();
            codeLayout.setHint("Type " + text);
            if (text.equals("Pin")) {
                code.setInputType(InputType.TYPE_CLASS_NUMBER);
                codeLayout.setCounterEnabled(true);
            } else {
                code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                codeLayout.setCounterEnabled(false);
            }
        });
        // The literal is all digits, so the check passes and Pin starts checked.
        if (isCodeStringValid("000000")) {
            pin.setChecked(true);
            password.setChecked(false);
        } else {
            pin.setChecked(false);
            password.setChecked(true);
        }


        // Empty input is rejected before the mode is looked at. Otherwise the checked mode's
        // validator runs, and only a code that passes it reaches the server.
        enroll.setOnClickListener(view1 -> {
            if (Objects.requireNonNull(code.getText()).toString().isEmpty()) {
                codeLayout.setError("Please enter your Code");
            } else if (pin.isChecked()) {
                validatePin();
            } else {
                validatePassword();
            }
        });

    }


    /**
     * matches requires the whole string to be digits. "123456" gives true and "12a4" gives false;
     * an empty string gives false because + needs at least one digit.
     */
    public boolean isCodeStringValid(String code) {
        return code.matches("\\d+");
    }

    private void validatePassword() {
        String code_ = Objects.requireNonNull(code.getText()).toString();

        // Password rule: 4 to 10 characters and not digits only. For example, "1234" fails as all
        // digits, "ab12" passes and "abc" fails on length.
        if (code_.length() < 4 || code_.length() > 10) {
            codeLayout.setError("Please enter your password between 4 to 10 characters");
        } else if (isCodeStringValid(code_)) {
            codeLayout.setError("Please enter your password  contains at least one letter");
        } else {
            callChangePassword(code_);
        }
    }

    private void callChangePassword(String code_) {
        // Clearing the text and disabling the button while the spinner shows stops a second tap
        // from sending another request.
        enroll.setText(null);
        enroll.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireContext().getSharedPreferences("userDetail", MODE_PRIVATE);
        // If no token is stored, concatenation gives the literal text "Bearer null".
        String authorization = "Bearer " + pref.getString("token", null);
        // PIN and password use the same endpoint. The code is sent as typed, and the device is
        // identified by the static DeviceDetailActivity.DEVICE_TOKEN.
        Call<Status> call = RetrofitClint.getInstance().getApi().reset_password(authorization, DeviceDetailActivity.DEVICE_TOKEN, code_);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // The sheet may have been closed while the request ran.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                enroll.setText("Add Lock");
                hideKeyboard();
                enroll.setEnabled(true);
                // A response without a body, or any status other than 1, leaves the sheet open
                // and reports the failure.
                if (response.body() != null && response.body().getStatus() == 1) {
                    Toast.makeText(getContext(), "Password Change Successfully", Toast.LENGTH_SHORT).show();
                    code.setHint(code_);
                    // PASSWORD is updated before dismiss, so the next sheet opened starts in Reset
                    // mode with this code as the hint.
                    DeviceDetailActivity.PASSWORD = code_;
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            // On failure the spinner is hidden, the button is enabled again and the user is told.
            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // Logged before the isAdded check, so the error is recorded even when the sheet
                // has closed.
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                enroll.setText("Add Lock");
                enroll.setEnabled(true);
                Toast.makeText(getContext(), "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The remove button stays disabled after the call succeeds and is enabled again when it fails.
     * DeviceDetailActivity.PASSWORD is not cleared here.
     */
    private void removePassword() {
        // During this request only the remove button is disabled. The enroll button loses its text
        // but stays enabled.
        enroll.setText(null);
        remove.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireContext().getSharedPreferences("userDetail", MODE_PRIVATE);
        String authorization = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().remove_password(authorization, DeviceDetailActivity.DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                enroll.setText("Add Lock");
                // Called only after the isAdded check, because hideKeyboard needs the host
                // activity.
                hideKeyboard();
                enroll.setEnabled(true);
                if (response.body() != null && response.body().getStatus() == 1) {
                    Toast.makeText(getContext(), "Password Removed Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    // Re-enabled only on a failed reply, so the user can try removing again.
                    remove.setEnabled(true);
                    Toast.makeText(getContext(), "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                enroll.setText("Add Lock");
                enroll.setEnabled(true);
                remove.setEnabled(true);
                Toast.makeText(getContext(), "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void validatePin() {
        String code_ = Objects.requireNonNull(code.getText()).toString();

        // The PIN check counts characters only: exactly 6 passes. For example, 123456 passes and
        // 12345 fails.
        if (code_.length() != 6) {
            codeLayout.setError("Please enter your 6-digit PIN");
        } else {
            callChangePassword(code_);
        }
    }

    private void hideKeyboard() {
        // requireActivity throws once the sheet is detached, which is why the callbacks call this
        // only after isAdded.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    private void validate() {
        if (Objects.requireNonNull(code.getText()).toString().isEmpty()) {
            codeLayout.setError("Please enter code");
            codeLayout.setErrorEnabled(true);
        } else {
            hideKeyboard();
        }
    }
}
