package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralsarix.idevios.databinding.FragmentVerifyBinding;
import com.ralsarix.kvs.FinActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DeviceDetail;
import com.ralsarix.kvs.model.EmiDetail;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.model.User;

import java.io.Serializable;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies a customer's ID number as the Apple document screen does: fetch_doc, then FinActivity
 * with the record, or "no details found".
 */
public class VerifyFragment extends Fragment {
    private FragmentVerifyBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVerifyBinding.inflate(inflater, container, false);
        // Verification starts only from the end icon.
        binding.verifyLayout.setEndIconOnClickListener(v -> verify());
        return binding.getRoot();
    }

    private void verify() {
        String number = Objects.requireNonNull(binding.verify.getText()).toString().trim();
        // An empty or spaces-only ID number never reaches fetch_doc.
        if (number.isEmpty()) {
            binding.verifyLayout.setError("Please enter ID number");
            return;
        }
        binding.verifyLayout.setError(null);
        binding.progressBar45.setVisibility(View.VISIBLE);
        String token = "Bearer " + requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE)
                .getString("token", null);
        RetrofitClint.getInstance().getApi().fetch_doc(token, number).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // binding is null after onDestroyView, so a late answer is dropped.
                if (binding == null) {
                    return;
                }
                binding.progressBar45.setVisibility(View.GONE);
                Status body = response.body();
                // A missing body and a status other than 1 both show the same toast.
                if (body == null || body.getStatus() != 1) {
                    Toast.makeText(getContext(), "no details found.", Toast.LENGTH_SHORT).show();
                    return;
                }
                DeviceDetail device = body.getDeviceDetail();
                EmiDetail customer = body.getEmiDetail();
                User retailer = body.getUser();
                Intent intent = new Intent(getContext(), FinActivity.class);
                // These extra keys must match the names FinActivity reads.
                intent.putExtra("deviceName", device.getDeviceName());
                intent.putExtra("imei", device.getImei1());
                intent.putExtra("date", device.getCreatedAt());
                intent.putExtra("brand", device.getBrand());
                intent.putExtra("customerName", customer.getCxName());
                intent.putExtra("customerMobile", customer.getCxMobile());
                intent.putExtra("customerAddress", customer.getCxAddress());
                intent.putExtra("retailerName", retailer.getName());
                intent.putExtra("retailerShop", retailer.getShopName());
                intent.putExtra("retailerMobile", retailer.getMobile());
                intent.putExtra("retailerAddress", retailer.getAddress());
                // The extra is left out when there are no EMI rows. The cast selects the
                // Serializable overload of putExtra, so the list and its elements must be
                // serializable.
                if (!body.getDeviceEmiDetail().isEmpty()) {
                    intent.putExtra("emiDetails", (Serializable) body.getDeviceEmiDetail());
                }
                startActivity(intent);
                // The toast shows after FinActivity has been started.
                Toast.makeText(getContext(), "ID  verified", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                if (binding != null) {
                    binding.progressBar45.setVisibility(View.GONE);
                    Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
