package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets the retailer's UPI id (update_upi) and keeps it as the pref "upi_id", which the EMI screens'
 * payment QR reads.
 */
public class AddPaymentFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_payment, container, false);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        TextInputLayout upiLayout = view.findViewById(R.id.upiLayout);
        TextInputEditText upi = view.findViewById(R.id.upi);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // The field is prefilled with the id saved after the last successful update, or left empty
        // if none was saved.
        upi.setText(pref.getString("upi_id", null));
        view.findViewById(R.id.save).setOnClickListener(v -> {
            // Trimmed so that an entry of only spaces counts as empty and is never sent.
            String upiId = Objects.requireNonNull(upi.getText()).toString().trim();
            if (upiId.isEmpty()) {
                upiLayout.setError(getString(R.string.upiId));
                return;
            }
            upiLayout.setError(null);
            progressBar.setVisibility(View.VISIBLE);
            // The saved pref token is sent as a Bearer header.
            RetrofitClint.getInstance().getApi().update_upi("Bearer " + pref.getString("token", null), upiId)
                    .enqueue(new Callback<Status>() {
                        @Override
                        public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                            progressBar.setVisibility(View.GONE);
                            // Only status 1 stores the id locally, so the payment QR keeps the old
                            // id on any other answer.
                            if (response.body() != null && response.body().getStatus() == 1) {
                                pref.edit().putString("upi_id", upiId).apply();
                                Toast.makeText(getContext(), "UPI id updated", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            // A network failure shows its message, and the saved id is left
                            // unchanged.
                            Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        });
        return view;
    }
}
