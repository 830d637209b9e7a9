package com.ralsarix.kvs.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.ralsarix.idevios.R;
import com.ralsarix.idevios.databinding.FragmentCustomerDocumentBinding;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last form of the Android customer entry: the document number and the photos. It stores the
 * customer (create_customer) and then the bill (create_bill) entered on BillingFragment, and goes on
 * to the agreement when that box is ticked.
 */
public class CustomerDocumentFragment extends Fragment {

    /**
     * Set before this screen opens; it is sent as the device id of both the customer and the bill.
     */
    public static int DEVICE_ID;
    /**
     * The request code says which slot a picker result fills: DOC_1 the customer photo, DOC_2 the
     * document.
     */
    private static final int DOC_1 = 101, DOC_2 = 102;

    private FragmentCustomerDocumentBinding binding;
    /** Data-URI strings of the picked photos, null until picked: slot 1 the customer, slot 2 the document. */
    private String photo, docPhoto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCustomerDocumentBinding.inflate(inflater, container, false);
        binding.upload1.setOnClickListener(v -> pickImage(DOC_1));
        binding.upload2.setOnClickListener(v -> pickImage(DOC_2));
        binding.back.setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());
        binding.next3.setOnClickListener(v -> validate());
        binding.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.nameLayout.setErrorEnabled(false);
                binding.nameLayout.setError(null);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that replies arriving after the view is gone can check for null before
        // touching views.
        binding = null;
    }

    private void pickImage(int requestCode) {
        // Crops square and limits the gallery to PNG and JPEG files.
        ImagePicker.with(this)
                .cropSquare()
                .galleryMimeTypes(new String[]{"image/png", "image/jpg", "image/jpeg"})
                .start(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result with no image.
        if ((requestCode != DOC_1 && requestCode != DOC_2) || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), data.getData());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG quality 10 out of 100 keeps the base64 string that is posted short.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out);
            String encoded = "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            if (requestCode == DOC_1) {
                photo = encoded;
                // The customer photo is the one the agreement shows.
                AppConstant.image = bitmap;
                binding.layout1.setVisibility(View.GONE);
                binding.document1.setImageBitmap(bitmap);
            } else {
                docPhoto = encoded;
                binding.layout2.setVisibility(View.GONE);
                binding.document2.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As on the Apple document step: skip bypasses the document number; on an Indian network it
     * must be 12 digits; otherwise 2 to 30 characters.
     */
    private void validate() {
        String number = Objects.requireNonNull(binding.name.getText()).toString();
        TelephonyManager telephony = (TelephonyManager) requireContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The country comes from the network, not the SIM. With no telephony service, the
        // non-Indian rule applies.
        boolean india = telephony != null && "in".equalsIgnoreCase(telephony.getNetworkCountryIso());
        // With the skip box ticked nothing is checked, and the number goes out as typed, even
        // empty.
        String error = binding.checkBox2.isChecked() ? null
                : number.isEmpty() ? "Please enter document number!"
                : india && !number.matches("\\d{12}") ? "Please enter a valid 12-digit number!"
                : number.length() < 2 || number.length() > 30 ? "Please enter valid number!"
                : null;
        if (error != null) {
            binding.nameLayout.setErrorEnabled(true);
            binding.nameLayout.setError(error);
        } else {
            createCustomer(number);
        }
    }

    private String token() {
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        return "Bearer " + pref.getString("token", null);
    }

    private void createCustomer(String number) {
        binding.progressBar9.setVisibility(View.VISIBLE);
        // A photo that was never picked is sent as null.
        RetrofitClint.getInstance().getApi().create_customer(token(), String.valueOf(DEVICE_ID), AppConstant.CX_NAME,
                AppConstant.CX_MOBILE, AppConstant.CX_ADDRESS, number, docPhoto, photo).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The bill goes out only after the customer is stored, because it needs the
                // returned customer id.
                if (response.body() != null && response.body().getStatus() == 1) {
                    // The stored customer's id is the one the bill and the agreement refer to.
                    AppConstant.DETAIL_ID = response.body().getReturnId();
                    AppConstant.DOC_NUMBER = number;
                    AppConstant.CX_IMAGE = null;
                    // With no customer photo picked, the image is cleared so the agreement doesn't
                    // show an earlier customer's photo.
                    if (photo == null) {
                        AppConstant.image = null;
                    }
                    createBill();
                } else {
                    failed(response.body());
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                failed(null);
            }
        });
    }

    private void createBill() {
        RetrofitClint.getInstance().getApi().create_bill(token(), String.valueOf(DEVICE_ID),
                String.valueOf(AppConstant.DETAIL_ID), AppConstant.PRICE, AppConstant.DOWN_PAYMENT, AppConstant.EMI_AMOUNT,
                AppConstant.EMI_NUMBERS).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The view may be gone by the time this second reply arrives.
                if (binding == null) {
                    return;
                }
                if (response.body() != null && response.body().getStatus() == 1) {
                    binding.progressBar9.setVisibility(View.GONE);
                    if (binding.agreement.isChecked()) {
                        Navigation.findNavController(requireView()).navigate(R.id.action_customerDocumentFragment_to_agreementFragment);
                    } else {
                        Toast.makeText(getContext(), R.string.customerUpdated, Toast.LENGTH_SHORT).show();
                        // Back to the list that started the entry.
                        Navigation.findNavController(requireView()).popBackStack(R.id.nav_customer, true);
                    }
                } else {
                    failed(response.body());
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                failed(null);
            }
        });
    }

    /**
     * Prefers the server's message and falls back to customerNotSaved. Shows nothing once the view
     * is gone.
     */
    private void failed(Status body) {
        if (binding != null) {
            binding.progressBar9.setVisibility(View.GONE);
            Toast.makeText(getContext(), body != null && body.getMessage() != null ? body.getMessage()
                    : getString(R.string.customerNotSaved), Toast.LENGTH_SHORT).show();
        }
    }
}
