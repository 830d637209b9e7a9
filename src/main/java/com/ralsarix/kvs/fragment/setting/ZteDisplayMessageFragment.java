package com.ralsarix.kvs.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lock-screen message and call button of one device, sent through update_ui; a checked box
 * goes out as "on", an unchecked one as null, as the other setting screens send them.
 */
public class ZteDisplayMessageFragment extends BottomSheetDialogFragment {
    /**
     * Sent as a String in update_ui; the constructor is the only place these are set.
     */
    private final int id;
    private final String deviceToken;

    public ZteDisplayMessageFragment(int id, String deviceToken) {
        this.id = id;
        this.deviceToken = deviceToken;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zte_display_message, container, false);
        TextInputEditText displayMsg = view.findViewById(R.id.displayMsg);
        MaterialCheckBox callButton = view.findViewById(R.id.callButton);
        ProgressBar progressBar = view.findViewById(R.id.displayProgress);
        view.findViewById(R.id.updateDisplay).setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            // The text is sent as typed, with no empty check, so an empty message is also
            // submitted.
            update(Objects.requireNonNull(displayMsg.getText()).toString(), callButton.isChecked() ? "on" : null, progressBar);
        });
        return view;
    }

    private void update(String msg, String call_button, ProgressBar progressBar) {
        // Uses the application context so the Toast below can still show after the sheet is
        // dismissed. requireContext throws if the sheet is already detached at click time.
        Context context = requireContext().getApplicationContext();
        String auth = "Bearer " + context.getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("token", null);
        // The second argument always goes as null; this screen sets only the call button and
        // message.
        Call<Status> call = RetrofitClint.getInstance().getApi().update_ui(auth, null, String.valueOf(id), call_button, msg, deviceToken);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // A missing body counts as 0. Only 1 dismisses; otherwise the sheet stays open
                // with the bar hidden.
                if ((response.body() != null ? response.body().getStatus() : 0) == 1) {
                    Toast.makeText(context, "Display Message Updated", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
