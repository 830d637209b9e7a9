/*
 * Shows a customer form (name, mobile, address) prefilled from static fields in AppleAppConstant,
 * checks the input, then takes one of two paths chosen by the checkbox. When it is ticked, the
 * values are written back to those static fields and the user moves on to the billing screen
 * without any network call. When it is not ticked, the values are sent to the server; if the
 * server answers with status 1, the device whose serial is in AppleAppConstant.IMEI is activated
 * using the same bearer token. The loading state keeps the next button disabled from the first
 * request until the last callback in that chain finishes, and server outcomes are reported with
 * toasts.
 */
package com.ralsarix.kvs.apple;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.model.UpdatedDetail;
import com.ralsarix.kvs.utils.AppleAppConstant;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppleCustomerPersonalFragment extends Fragment {

    private Button next;
    private TextInputEditText name, mobile, address;
    private TextInputLayout nameLayout, mobileLayout, addressLayout;
    private MaterialCheckBox checkBox;
    private ProgressBar progressBar ;

    private static final String TAG = "AppleCxPersonal";

    public AppleCustomerPersonalFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView must run first because showValue and cancelError use the views it looks up.
        View view = inflater.inflate(R.layout.fragment_customer_personal, container, false);
        bindView(view);
        showValue();
        // The watchers are added after the prefill, so setting the initial text does not run them.
        cancelError();
        return view;
    }

    private void bindView(View view) {
        next        = view.findViewById(R.id.next2);
        name        = view.findViewById(R.id.name);
        nameLayout  = view.findViewById(R.id.nameLayout);
        mobile      = view.findViewById(R.id.mobile);
        // The mobile field reports its errors through the layout with this id.
        mobileLayout = view.findViewById(R.id.country_layout);
        address     = view.findViewById(R.id.address);
        addressLayout = view.findViewById(R.id.addressLayout);
        checkBox    = view.findViewById(R.id.checkBox4);
        progressBar = view.findViewById(R.id.progressBar26);

        next.setOnClickListener(v -> validate());
    }

    private void showValue() {
        name.setText(AppleAppConstant.CX_NAME);
        mobile.setText(AppleAppConstant.CX_MOBILE);
        address.setText(AppleAppConstant.CX_ADDRESS);
    }

    private void cancelError() {
        addClearErrorWatcher(name, nameLayout);
        addClearErrorWatcher(mobile, mobileLayout);
        addClearErrorWatcher(address, addressLayout);
    }

    /**
     * Clears the field's error as soon as its text changes, including text set from code, so a
     * stale message never stays after an edit.
     */
    private void addClearErrorWatcher(TextInputEditText et, TextInputLayout layout) {
        et.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                layout.setErrorEnabled(false);
                layout.setError(null);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one error shows at a
     * time. For example, the name "Al" gives the invalid-name error even when the mobile field is
     * empty. The mobile number is only checked for a trimmed length of at least 10 characters. The
     * address is only checked on the ticked-checkbox path.
     */
    private void validate() {
        String nameText = Objects.requireNonNull(name.getText()).toString().trim();
        String mobileText = Objects.requireNonNull(mobile.getText()).toString().trim();
        String addressText = Objects.requireNonNull(address.getText()).toString().trim();

        if (nameText.isEmpty()) {
            setError(nameLayout, getString(R.string.cxNameValidation));
        } else if (!isValidName(nameText)) {
            setError(nameLayout, "Please enter valid name!");
        } else if (mobileText.isEmpty()) {
            setError(mobileLayout, getString(R.string.cxMobileValidation));
        } else if (mobileText.length() < 10) {
            setError(mobileLayout, "Please enter valid mobile number!");
        } else if (checkBox.isChecked()) {
            if (addressText.isEmpty()) {
                setError(addressLayout, "Please enter customer's address!");
            } else if (!validateAddress(addressText)) {
                setError(addressLayout, "Please enter valid address!");
            } else {
                // Ticked: keep the details locally and continue to billing.
                saveDetail();
            }
        } else {
            // Not ticked: send the details to the server, then activate the device.
            saveCustomer();
        }
    }

    private void setError(TextInputLayout layout, String msg) {
        layout.setErrorEnabled(true);
        layout.setError(msg);
    }

    private void saveCustomer() {
        showLoading(true);

        // The token comes from the "userDetail" preferences and is sent as a bearer header on both
        // calls in this chain.
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        // The fields are read again here instead of being passed from validate. Both read the same
        // trimmed text.
        String strName    = Objects.requireNonNull(name.getText()).toString().trim();
        String strMobile  = Objects.requireNonNull(mobile.getText()).toString().trim();
        String strAddress = Objects.requireNonNull(address.getText()).toString().trim();

        Call<Status> call = RetrofitClint.getInstance().getApi()
                .updateCxDetailApple(token,
                        String.valueOf(AppleAppConstant.DEVICE_ID),
                        strName, strMobile, strAddress);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Success needs a 2xx response, a body and status 1. Loading stays on because
                // activateAppleDevice continues the chain and turns it off.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                    // Writes the server's copy of the details into the shared fields, so the form
                    // shows them next time.
                    updateData(response.body().getUpdatedDetail());
                    showToast("Customer Saved");
                    activateAppleDevice(token);
                } else {
                    showLoading(false);
                    showToast(parseErrorMessage(response, "Failed to save customer details"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                showLoading(false);
                Log.e(TAG, "saveCustomer failure", t);
                showToast("Network error: " + t.getMessage());
            }
        });
    }


    /**
     * Activates the Apple device by its serial number and reports the result.
     * The server error code (NOT_FOUND, ALREADY_EXISTS, CONFIG_REQUIRED, SERVER_ERROR)
     * decides the message; otherwise the HTTP status code is used.
     */
    private void activateAppleDevice(String token) {

        // The serial is taken from the IMEI field. If it is empty, the chain ends here before any
        // call is made.
        final String serial = AppleAppConstant.IMEI;

        if (serial == null || serial.isEmpty()) {
            showLoading(false);
            showToast("Serial number missing");
            return;
        }

        Call<Status> call = RetrofitClint.getInstance().getApi()
                .activateAppleDevice(token, serial);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call,
                                   @NonNull Response<Status> response) {
                // Every path below ends the chain, so the loading state is cleared once, up front.
                showLoading(false);

                // ── Success: HTTP 2xx + status==1 ────────────────────────────
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().getStatus() == 1) {

                    String successMsg = response.body().getMessage() != null
                            ? response.body().getMessage()
                            : "Device Activated Successfully";
                    showToast(successMsg);
                    // isAdded guards against the fragment having been detached while the call was
                    // in flight.
                    if (isAdded()) requireActivity().onBackPressed();
                    return;
                }

                // ── Error handling ────────────────────────────────────────────
                String[] parsed      = parseServerError(response);
                String serverMessage = parsed[0];   // human-readable from server
                String serverCode    = parsed[1];   // machine code: NOT_FOUND, etc.

                Log.w(TAG, "Activation failed | http=" + response.code()
                        + " | code=" + serverCode + " | msg=" + serverMessage);

                switch (serverCode) {
                    case "ALREADY_EXISTS":
                        // Device is already known — treated like a success
                        showToast(serverMessage);
                        if (isAdded()) requireActivity().onBackPressed();
                        break;

                    case "NOT_FOUND":
                        showToast("Device not found in ABM. Add device to Apple Configurator first.");
                        break;

                    case "CONFIG_REQUIRED":
                        showToast("This device must be added to Apple Configurator first");
                        break;

                    case "SERVER_ERROR":
                        showToast("Server error: " + serverMessage);
                        break;

                    // Example: HTTP 500 with no readable message shows "Activation failed (HTTP
                    // 500)". With a message, that message is shown instead.
                    default:
                        // No known code: fall back to the HTTP status code
                        if (response.code() == 401) {
                            showToast("Session expired. Please login again.");
                        } else if (response.code() == 409) {
                            showToast(serverMessage);
                        } else if (response.code() == 422) {
                            showToast(serverMessage);
                        } else if (response.code() == 404) {
                            showToast(serverMessage);
                        } else {
                            showToast(serverMessage.isEmpty()
                                    ? "Activation failed (HTTP " + response.code() + ")"
                                    : serverMessage);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call,
                                  @NonNull Throwable t) {
                showLoading(false);
                Log.e(TAG, "activateAppleDevice failure", t);
                showToast("Network error: " + t.getMessage());
            }
        });
    }

    /**
     * Reads the message and code from a response.
     * Returns String[] { message, code }; fields that can't be read stay empty strings, never null.
     */
    private String[] parseServerError(Response<Status> response) {
        // Both values start empty so callers can test isEmpty without null checks.
        String message = "";
        String code    = "";

        // First try the parsed body
        if (response.body() != null && response.body().getMessage() != null) {
            message = response.body().getMessage();
        }

        // Then try the raw error body as JSON
        try {
            if (response.errorBody() != null) {
                // The error body is a one-shot stream, so each response should pass through here
                // only once.
                String raw = response.errorBody().string();
                if (raw != null && !raw.isEmpty()) {
                    JsonObject obj = JsonParser.parseString(raw).getAsJsonObject();
                    if (obj.has("message") && !obj.get("message").isJsonNull()) {
                        message = obj.get("message").getAsString();
                    }
                    if (obj.has("code") && !obj.get("code").isJsonNull()) {
                        code = obj.get("code").getAsString();
                    }
                }
            }
        } catch (Exception e) {
            // Unreadable or non-JSON error body — keep defaults
            Log.w(TAG, "parseServerError: " + e.getMessage());
        }

        return new String[]{message, code};
    }

    // Server message, or the fallback when there is none
    private String parseErrorMessage(Response<Status> response, String fallback) {
        String[] parsed = parseServerError(response);
        // Example: an error body with no "message" field returns the caller's fallback text.
        return parsed[0].isEmpty() ? fallback : parsed[0];
    }

    private void showLoading(boolean show) {
        // The null checks cover calls made before bindView has run.
        if (progressBar != null) progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (next != null) next.setEnabled(!show);
    }

    private void showToast(String msg) {
        // Toasts are dropped when the fragment is not attached or the message is null, so late
        // network callbacks do not crash.
        if (isAdded() && getContext() != null && msg != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateData(UpdatedDetail updatedDetail) {
        // A null detail leaves the stored values as they were.
        if (updatedDetail == null) return;
        AppleAppConstant.CX_NAME    = updatedDetail.getCxName();
        AppleAppConstant.CX_MOBILE  = updatedDetail.getCxMobile();
        AppleAppConstant.CX_ADDRESS = updatedDetail.getCxAddress();
    }

    private void saveDetail() {
        // Stores the trimmed input locally only. The billing screen reads these shared fields.
        AppleAppConstant.CX_NAME    = Objects.requireNonNull(name.getText()).toString().trim();
        AppleAppConstant.CX_MOBILE  = Objects.requireNonNull(mobile.getText()).toString().trim();
        AppleAppConstant.CX_ADDRESS = Objects.requireNonNull(address.getText()).toString().trim();
        safeNavigate(R.id.action_customerPersonalFragment_to_billingFragment_apple,
                R.id.appleBillingFragment);
    }

    // ── Safe navigation ──────────────────────────────────────────────────────

    private void safeNavigate(int actionId, int fallbackDestId) {
        // Uses the declared action when the current destination has it, otherwise navigates
        // straight to the fallback destination id. Navigation errors are logged rather than
        // thrown.
        if (getView() == null) return;
        try {
            NavController nav =
                    Navigation.findNavController(requireView());
            NavDestination current = nav.getCurrentDestination();
            if (current != null && current.getAction(actionId) != null) {
                nav.navigate(actionId);
            } else {
                nav.navigate(fallbackDestId);
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.e("ApplePersonal", "nav failed", e);
        }
    }

    // ── Validation helpers ───────────────────────────────────────────────────

    public boolean isValidName(String name) {
        // Only the trimmed length is checked, between 3 and 30 inclusive. "Al" fails and "Ali"
        // passes.
        return name.length() >= 3 && name.length() <= 30;
    }

    public static boolean validateAddress(String address) {
        // The trimmed address must be 5 to 50 characters long, ends included.
        int len = address.length();
        return len >= 5 && len <= 50;
    }
}
