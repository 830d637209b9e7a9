/*
 * Lets the user turn an app PIN lock on or off and set a new PIN on the server. The switch state
 * lives under the "lock" key of the "userDetail" preferences: bindView restores it, and each
 * toggle writes it back and enables or disables the PIN fields and save button. Pressing save runs
 * validate, which checks both fields locally before updatePin posts them with the stored bearer
 * token. The reply's status picks a success toast, a mismatch error on the confirm field, or a
 * failure toast, and text watchers clear each field's error as soon as it is edited.
 */
package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LockFragment extends Fragment {

    Button saveButton;
    private TextInputLayout pinLayout, c_pinLayout;
    private TextInputEditText pin, c_pin;
    private SwitchMaterial pinLock;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view is inflated without attaching it, and bindView runs before it is returned so
        // every field is assigned before any listener can fire.
        View view = inflater.inflate(R.layout.fragment_lock, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        saveButton = view.findViewById(R.id.button3);
        progressBar = view.findViewById(R.id.progressBar27);
        pin = view.findViewById(R.id.enterPin);
        c_pin = view.findViewById(R.id.confirmPin);
        c_pinLayout = view.findViewById(R.id.confirmPinLayout);
        pinLayout = view.findViewById(R.id.enterPinLayout);
        pinLock = view.findViewById(R.id.pinLock);
        SharedPreferences sharedPreferences = getContext()
                .getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // The saved state is applied before the change listener is attached below, so restoring it
        // does not write the preference back.
        pinLock.setChecked(sharedPreferences.getBoolean("lock", false));
        disable(sharedPreferences.getBoolean("lock", false));
        // Each toggle first updates which inputs are enabled, then persists the new state so the
        // next bindView restores it.
        pinLock.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            disable(isChecked);
            if (isChecked) {
                savedLock(true);
            } else {
                savedLock(false);
            }

        });
        saveButton.setOnClickListener(v -> validate());
        removeError();
    }

    // PIN inputs are only editable while the lock switch is on
    private void disable(boolean lock) {
        pinLayout.setEnabled(lock);
        c_pinLayout.setEnabled(lock);
        saveButton.setEnabled(lock);

    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so a
     * later read in this process sees the new value.
     */
    private void savedLock(boolean lock) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("userDetail",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("lock", lock);
        editor.apply();
    }

    /**
     * Checks run in order and stop at the first problem, so only one error shows at a time: an
     * empty PIN, then an empty confirmation, then unequal values. Only when all pass is the
     * request sent; for example "1234" and "1243" set "PIN not match" on the confirm field.
     */
    private void validate() {
        if (Objects.requireNonNull(pin.getText()).toString().isEmpty()) {
            pinLayout.setError("Please Enter PIN");
        } else if (Objects.requireNonNull(c_pin.getText()).toString().isEmpty()) {
            c_pinLayout.setError("Please Enter Confirm PIN");

        } else if (!pin.getText().toString().equals(c_pin.getText().toString())) {
            c_pinLayout.setError("PIN not match");
        }
        else {
            updatePin();
        }
    }

    private void removeError() {
        pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A length is never negative, so any edit, even one that empties the field, clears
                // the error; a later setError with a message in validate turns error display back
                // on.
                if (editable.length() >= 0) {
                    pinLayout.setErrorEnabled(false);
                    pinLayout.setError(null);
                }
            }
        });
        c_pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    c_pinLayout.setErrorEnabled(false);
                    c_pinLayout.setError(null);
                }
            }
        });
    }

    /**
     * Both the PIN and its confirmation are sent, and the token comes from the same "userDetail"
     * preferences that hold the lock flag.
     */
    private void updatePin() {
        SharedPreferences pref = requireActivity().getSharedPreferences(
                "userDetail",
                Context.MODE_PRIVATE);
        progressBar.setVisibility(View.VISIBLE);
        String str_pin = Objects.requireNonNull(pin.getText()).toString();
        String str_c_pin = Objects.requireNonNull(c_pin.getText()).toString();
        String authHeader =
                "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().save_pin(authHeader, str_pin,str_c_pin);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The reply can arrive after the fragment has left its activity; returning early
                // then avoids touching views and a null context.
                if (!isAdded()) return;
                // A missing body counts as status 0, which is reported as a failure.
                int status = response.body() != null ? response.body().getStatus()
                        : 0;
                // The progress bar is hidden whatever the result.
                if(status == 1){
                 progressBar.setVisibility(View.GONE);
                 Toast.makeText(getContext(), "updateSuccessfully", Toast.LENGTH_SHORT).show();
                }
                else if(status==2){
                    // Status 2 re-enables the confirm field and marks it with a mismatch error,
                    // leaving both entries in place for correction.
                    c_pinLayout.setEnabled(true);
                    c_pinLayout.setError("pin not match");
                    progressBar.setVisibility(View.GONE);

                }
                else {
                    // Any other status, including 0 for a missing body, shows a generic failure
                    // toast.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
