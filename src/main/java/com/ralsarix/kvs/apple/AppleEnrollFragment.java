/*
 * Enrolls one device by serial number. The button validates the typed serial, then posts it with
 * the stored user id and bearer token through storeDevice. While a request runs, isRequestRunning
 * and a disabled button block a second one, and a progress bar and a progress dialog that can't be
 * cancelled are shown. handleResponse sorts the reply into a success dialog, an already-added
 * dialog, a configuration dialog or a toast, reading the message on a 2xx reply and the raw error
 * body otherwise. Closing the success dialog returns to the start destination of the navigation
 * graph.
 */
package com.ralsarix.kvs.apple;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.ralsarix.idevios.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppleEnrollFragment extends Fragment {
    private TextInputEditText serialInput;
    private Button enrollButton;
    private ProgressBar progressBar;
    /**
     * Set just before the call and cleared in both callbacks before the isAdded check, so a reply
     * that arrives after the view is gone still frees the flag.
     */
    private boolean isRequestRunning = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apple_enroll, container, false);
        serialInput = view.findViewById(R.id.serialInput);
        enrollButton = view.findViewById(R.id.enrollButton);
        progressBar = view.findViewById(R.id.progressBar);
        enrollButton.setOnClickListener(v -> validateAndEnroll());
        return view;
    }

    private void validateAndEnroll() {
        String serial = serialInput.getText() != null ? serialInput.getText().toString().trim() : "";
        // Accepts only trimmed serials of five or more characters made of uppercase letters and
        // digits. "C02XK" passes, while "c02xk" and "C02-X1" are rejected and nothing is sent.
        if (TextUtils.isEmpty(serial) || serial.length() < 5 || !serial.matches("^[A-Z0-9]+$")) {
            serialInput.setError("Invalid Serial Number");
            return;
        }
        enrollDevice(serial);
    }

    private void enrollDevice(String serialNumber) {
        // Stops a second request when enrollDevice is reached again before the first callback.
        if (isRequestRunning) return;

        SharedPreferences pref =
                requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);

        String token = pref.getString("token", "");
        String userId = pref.getString("id", "");

        // Only the token is required; an empty user id is still sent.
        if (TextUtils.isEmpty(token)) {
            showError("Session expired. Please login again");
            return;
        }

        JsonObject body = new JsonObject();
        body.addProperty("serial_number", serialNumber);
        body.addProperty("assigned_user", "Android User");
        body.addProperty("user_id", userId);

        showEnrollProgress();
        isRequestRunning = true;
        enrollButton.setEnabled(false);

        String authToken = "Bearer " + token;

        AppleRetrofitClient.getInstance()
                .getApi()
                .storeDevice(authToken, body)
                .enqueue(new Callback<AppleResponse>() {

                    @Override
                    public void onResponse(Call<AppleResponse> call, Response<AppleResponse> response) {

                        // Cleanup runs even when the fragment has since been detached; only the
                        // button and reply handling are skipped.
                        dismissEnrollProgress();
                        isRequestRunning = false;

                        if (!isAdded()) return;

                        enrollButton.setEnabled(true);

                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(Call<AppleResponse> call, Throwable t) {

                        dismissEnrollProgress();
                        isRequestRunning = false;

                        if (!isAdded()) return;

                        enrollButton.setEnabled(true);

                        showError(
                                "Network Error: " +
                                        (t.getMessage() != null
                                                ? t.getMessage()
                                                : "Request failed")
                        );
                        // Logs the same text that the toast shows.
                        Log.d("ABM ERROR", "Network Error: " +
                                (t.getMessage() != null
                                        ? t.getMessage()
                                        : "Request failed"));
                    }
                });
    }

    private void handleResponse(Response<AppleResponse> response) {
        // A 2xx reply with a body can still report failure through its status flag, and in that
        // case the message text picks the dialog.
        if (response.isSuccessful() && response.body() != null) {
            AppleResponse res = response.body();
            String message = res.getMessage();
            if (res.isStatus()) {
                serialInput.setText("");
                // A reply without the device still shows the dialog, with N/A for its fields.
                showSuccessDialog(res.getData() != null ? res.getData() : new AppleDeviceModel());
            } else {
                // The match is a case-sensitive substring search on the message, and "already" is
                // tested before "Config". A message with neither shows as a toast, or as a default
                // text when it is null.
                if (message != null && message.contains("already")) {
                    showAlreadyAddedDialog();
                } else if (message != null && message.contains("Config")) {
                    showConfigDialog();
                } else {
                    showError(message != null ? message : "Device enrollment failed");
                }
            }
        } else {
            // For non-2xx codes the error body is read as one string and searched for fixed codes,
            // CONFIG_REQUIRED first. Otherwise its raw text is shown; an empty body on a 404 shows
            // "Server Error (404)".
            try {
                String errorResponse = response.errorBody() != null
                        ? response.errorBody().string()
                        : "";

                if (errorResponse.contains("CONFIG_REQUIRED")) {
                    showConfigDialog();
                } else if (errorResponse.contains("ALREADY_EXISTS")) {
                    showAlreadyAddedDialog();
                } else {
                    showError(
                            !errorResponse.isEmpty()
                                    ? errorResponse
                                    : "Server Error (" + response.code() + ")"
                    );
                }
            } catch (Exception e) {
                // A failure while reading the body falls back to a plain message.
                showError("Server Error");
            }
        }
    }

    /**
     * Set by showEnrollProgress and reset to null by dismissEnrollProgress, so a second dismiss
     * does nothing.
     */
    private ProgressDialog enrollDialog;

    private void showEnrollProgress() {
        // Without a context, neither the bar nor the dialog appears.
        if (getContext() == null) return;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        enrollDialog = new ProgressDialog(getContext());
        enrollDialog.setMessage("Enrolling device with Apple Business Manager…\nPlease wait, this may take a moment.");
        enrollDialog.setCancelable(false);
        enrollDialog.setCanceledOnTouchOutside(false);
        enrollDialog.show();
    }

    private void dismissEnrollProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (enrollDialog != null && enrollDialog.isShowing()) {
            enrollDialog.dismiss();
        }
        enrollDialog = null;
    }

    private void showError(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    private void showConfigDialog() {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("Device Not Configured")
                .setMessage(
                        "Please add this device to Apple Configurator 2 on another iPhone, iPad, or Mac.\n\n"
                                + "• Open Apple Configurator 2\n"
                                + "• Connect or scan the device\n"
                                + "• Assign it to your organization\n"
                                + "• After successful setup, enter the serial number again"
                )
                .setPositiveButton("Got it", (d, w) -> d.dismiss())
                .setCancelable(false)
                .show();
    }

    private void showAlreadyAddedDialog() {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("Device Already Added")
                .setMessage(
                        "This device is already registered in the system.\n\n"
                                + "You can view it from your device list."
                )
                .setPositiveButton("Got it", (d, w) -> d.dismiss())
                .setCancelable(false)
                .show();
    }

    private void showSuccessDialog(AppleDeviceModel device) {
        // The colour line is added only when the device has a non-empty colour.
        String color = "";
        try {
            if (device.getColor() != null) {
                color = device.getColor();
            }
        } catch (Exception ignored) {
        }

        StringBuilder details = new StringBuilder();
        details.append("Device successfully enrolled!\n\n")
                .append(" Model: ").append(valueOrNa(device.getModel())).append("\n")
                .append("Serial: ").append(valueOrNa(device.getSerialNumber())).append("\n")
                .append("Type: ").append(valueOrNa(device.getDeviceFamily())).append("\n");

        if (!TextUtils.isEmpty(color)) {
            details.append("Color: ").append(color).append("\n");
        }

        details.append("\n────────────────────\n")
                .append(" Next Steps:\n\n")
                .append("• Go to Device List\n")
                .append("• Add customer details\n")
                .append("• Then you can Lock/Unlock the device anytime");
        // The dialog can't be cancelled, so only OK closes it and triggers goToHome.
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("Enrollment Successful")
                .setMessage(details.toString())
                .setCancelable(false)
                .setPositiveButton("OK", (d, w) -> {
                    d.dismiss();
                    goToHome();
                })
                .show();
    }

    /**
     * Pops back to the graph's start destination, keeps it, and reuses it if it is already on top.
     * If navigation throws, it falls back to a back press. It does nothing once the fragment has
     * lost its view.
     */
    private void goToHome() {
        if (!isAdded() || getView() == null) return;
        try {
            NavController navController = Navigation.findNavController(requireView());
            int startDestination = navController.getGraph().getStartDestinationId();
            NavOptions navOptions = new NavOptions.Builder()
                    .setPopUpTo(startDestination, false)
                    .setLaunchSingleTop(true)
                    .build();
            navController.navigate(startDestination, null, navOptions);
        } catch (Exception e) {
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Returns "N/A" for null or empty text, so a bare AppleDeviceModel still yields a full
     * summary.
     */
    private static String valueOrNa(String val) {
        return TextUtils.isEmpty(val) ? "N/A" : val;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the progress dialog if it is still showing when the view goes away.
        dismissEnrollProgress();
    }
}
