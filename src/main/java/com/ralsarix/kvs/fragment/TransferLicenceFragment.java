package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralsarix.idevios.databinding.FragmentTransferLicenceBinding;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.model.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The distributor sends licences to a retailer: the retailer named by the "email" argument (or
 * typed) is shown from check_mail, and send_licence moves the quantity, with the discount as its
 * offer. The backend moves only licences that the distributor holds.
 */
public class TransferLicenceFragment extends Fragment {

    private FragmentTransferLicenceBinding binding;
    /**
     * Built once per view, from the saved token.
     */
    private String token;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTransferLicenceBinding.inflate(inflater, container, false);
        token = "Bearer " + requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("token", null);
        binding.email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides the retailer card first. So send() finds it visible only after
                // check_mail has confirmed the current text.
                binding.layout.setVisibility(View.GONE);
                // Only a well-formed address is checked, and every edit that leaves one sends its
                // own request.
                if (Patterns.EMAIL_ADDRESS.matcher(editable).matches()) {
                    checkMail(editable.toString());
                }
            }
        });
        // This comes after the watcher is added, so a prefilled email is checked at once.
        if (getArguments() != null && getArguments().getString("email") != null) {
            binding.email.setText(getArguments().getString("email"));
        }
        binding.send.setOnClickListener(v -> send());
        return binding.getRoot();
    }

    private void checkMail(String email) {
        RetrofitClint.getInstance().getApi().checkMail(token, email).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // binding is null after onDestroyView, so a late answer is dropped.
                if (binding == null) {
                    return;
                }
                Status body = response.body();
                if (body != null && body.getStatus() == 1 && body.getUser() != null) {
                    User user = body.getUser();
                    binding.name.setText(user.getName());
                    binding.shopName.setText(user.getShopName());
                    binding.mobile.setText(user.getMobile());
                    binding.layout.setVisibility(View.VISIBLE);
                    binding.emailLayout.setError(null);
                } else {
                    // An answer without status 1 or without a user leaves the card hidden, which
                    // blocks send().
                    binding.emailLayout.setError("Retailer not found");
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void send() {
        String quantity = String.valueOf(binding.licenceQuantity.getText()).trim();
        String price = String.valueOf(binding.price.getText()).trim();
        String discount = String.valueOf(binding.discount.getText()).trim();
        // The quantity must be at least 1, and the price must not be empty.
        binding.quantityLayout.setError(quantity.isEmpty() || Integer.parseInt(quantity) < 1 ? "Please enter quantity" : null);
        binding.priceLayout.setError(price.isEmpty() ? "Please enter price" : null);
        // A hidden card means no retailer has been confirmed for the typed email.
        if (binding.layout.getVisibility() != View.VISIBLE) {
            binding.emailLayout.setError("Please enter a retailer's email");
        }
        // All three errors are set before this check, so every problem shows at once.
        if (binding.quantityLayout.getError() != null || binding.priceLayout.getError() != null
                || binding.layout.getVisibility() != View.VISIBLE) {
            return;
        }
        int count = Integer.parseInt(quantity);
        // An empty discount counts as 0.
        int offer = discount.isEmpty() ? 0 : Integer.parseInt(discount);
        // This figure is only shown in the toast and is not sent. For example, 5 licences at 100
        // with a discount of 50 gives 450.
        int amount = count * Integer.parseInt(price) - offer;
        binding.progressBar24.setVisibility(View.VISIBLE);
        // The field can't differ from the confirmed retailer, because any edit hides the card.
        RetrofitClint.getInstance().getApi().send_licence(token, String.valueOf(binding.email.getText()), count, offer)
                .enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(Call<Status> call, Response<Status> response) {
                        if (binding == null) {
                            return;
                        }
                        binding.progressBar24.setVisibility(View.GONE);
                        Status body = response.body();
                        if (body != null && body.getStatus() == 1) {
                            // Only the quantity is cleared; the price and discount stay for the
                            // next send.
                            binding.licenceQuantity.setText(null);
                            Toast.makeText(getContext(), count + " licence sent, amount " + amount, Toast.LENGTH_SHORT).show();
                        } else {
                            // The backend's message is shown if it sent one.
                            binding.quantityLayout.setError(body != null && body.getMessage() != null
                                    ? body.getMessage() : "You don't have enough licence");
                        }
                    }

                    @Override
                    public void onFailure(Call<Status> call, Throwable t) {
                        binding.progressBar24.setVisibility(View.GONE);
                        Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
