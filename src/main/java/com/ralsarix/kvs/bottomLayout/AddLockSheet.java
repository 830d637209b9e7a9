package com.ralsarix.kvs.bottomLayout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.ZteDeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets the screen-lock password of a policy-managed device through change_lock (header password);
 * the activity's removeLock takes it off again.
 */
public class AddLockSheet extends BottomSheetDialogFragment {
    private final String deviceId;
    private final String imei;

    public AddLockSheet(String deviceId, String imei) {
        this.deviceId = deviceId;
        this.imei = imei;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_lock, container, false);
        TextInputLayout passwordLayout = view.findViewById(R.id.passwordLayout);
        TextInputEditText password = view.findViewById(R.id.password);
        ProgressBar progressBar = view.findViewById(R.id.addLockProgress);
        // The placeholder shows the current code from ZteDeviceDetailActivity.unlockCode.
        passwordLayout.setPlaceholderText(ZteDeviceDetailActivity.unlockCode);
        view.findViewById(R.id.setLock).setOnClickListener(v -> {
            // Throws if the field has no text object. An empty field gives "".
            String code = Objects.requireNonNull(password.getText()).toString();
            // An empty code sends nothing. A code of only spaces is still sent.
            if (code.isEmpty()) {
                passwordLayout.setError("Please enter your Code");
            } else {
                progressBar.setVisibility(View.VISIBLE);
                addLock(code, progressBar);
            }
        });
        return view;
    }

    private void addLock(String code, ProgressBar progressBar) {
        // Taken while the sheet is attached, because the callbacks may run after it has closed.
        Context context = requireContext().getApplicationContext();
        String auth = "Bearer " + context.getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().ChangeLock(auth, deviceId, imei, code);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // The sheet closes only on code 200. Otherwise it stays open so the user can try
                // again.
                if (response.body() != null && response.body().getCode() == 200) {
                    Toast.makeText(context, "Lock Added Successfully", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // A network failure hides the progress without a message and leaves the sheet
                // open.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
