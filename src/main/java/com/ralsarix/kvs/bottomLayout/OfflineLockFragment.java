/*
 * A bottom sheet sends a lock or unlock command to a device by text message. It has one button:
 * red "lock" when DeviceDetailActivity.status is 0 or 2, green "unlock" when status is 1. The
 * command is a fixed message body, passed to the phone's SMS app through an sms: view intent and
 * addressed to the customer mobile unless another number is chosen. With a company phone known, a
 * click opens a dialog to choose between the two numbers; without one, the message opens as soon
 * as the view is built.
 */
package com.ralsarix.kvs.bottomLayout;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;

public class OfflineLockFragment extends BottomSheetDialogFragment {
    /**
     * Request code for the SEND_SMS prompt in permission; the answer goes to the host activity's
     * permission callback.
     */
    private static final int REQUEST_SEND_SMS = 105;
    private MaterialButton lock;

    /**
     * Read once when the sheet is constructed; numberDialog overwrites it when the user taps an
     * entry.
     */
    private String PHONE_NUMBER = DeviceDetailActivity.CX_MOBILE;

    SharedPreferences user;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_lock,
                container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        user = requireActivity()
                .getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        lock = view.findViewById(R.id.lock);
        switchControl();
    }

    private void switchControl() {
        if (DeviceDetailActivity.status == 0 || DeviceDetailActivity.status == 2) {
            lock.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_outline_lock_24),
                    null);
            lock.setCompoundDrawableTintList(ContextCompat.
                    getColorStateList(getContext(), R.color.red));
            lock.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            lock.setText(R.string.lock);
            if (DeviceDetailActivity.C_PHONE != null) {
                //if company number exist
                lock.setOnClickListener(v -> numberDialog("lock"));
            } else {
                // With no company number, the command is opened at once, with no click, and the
                // sheet dismisses itself.
                lockDevice();
            }

        } else if (DeviceDetailActivity.status == 1 || DeviceDetailActivity.status == 2) {
            lock.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_round_lock_open_24),
                    null);
            lock.setCompoundDrawableTintList(ContextCompat.
                    getColorStateList(getContext(), R.color.green));
            lock.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
            lock.setText(R.string.unlock);
            if (DeviceDetailActivity.C_PHONE != null) {
                //if company number exist
                lock.setOnClickListener(v -> numberDialog("unlock"));
            } else {
                unlockDevice();
            }
        }
    }

    /**
     * Locks only when the device has a SIM number recorded; otherwise the sheet closes and a
     * snackbar explains why.
     */
    private void validateLock() {
        if (DeviceDetailActivity.DEVICE_NUM != null) {
            lock.setText("Locked");
            lockDevice();
        } else {
            dismiss();
            DeviceDetailActivity.snakeBar("Device don't have sim card");
        }
    }

    private void validateUnlock() {
        if (DeviceDetailActivity.DEVICE_NUM != null) {
            unlockDevice();
        } else {
            dismiss();
            DeviceDetailActivity.snakeBar("Device don't have sim card");
        }
    }

    /**
     * Both commands dismiss the sheet first and address the fixed body to whatever PHONE_NUMBER
     * holds at that moment.
     */
    private void unlockDevice() {
        dismiss();
        sendSMS(PHONE_NUMBER, "aG93dG91bmxvY2tkZXZpY2U=");
    }

    private void lockDevice() {
        dismiss();
        sendSMS(PHONE_NUMBER, "aG93dG9sb2NrZGV2aWNl");
    }

    /**
     * Opens a messaging app with the number from the sms: URI and the body from the sms_body extra
     * prefilled; the text goes out only when the user sends it there.
     */
    public void sendSMS(String phoneNo, String msg) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("sms:" + phoneNo));
        smsIntent.putExtra("sms_body", msg);
        startActivity(smsIntent);
    }

    /**
     * Prompts for SEND_SMS only while it is denied and only on API 29 or later; in every other
     * case it does nothing.
     */
    void permission() {
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.SEND_SMS)
                == PackageManager.PERMISSION_DENIED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ActivityCompat.requestPermissions(requireActivity(),
                            new String[]{Manifest.permission.SEND_SMS}
                            , REQUEST_SEND_SMS);

                }
            }
        }
    }

    /**
     * Lists the customer mobile and the company phone with the first entry preselected. Tapping an
     * entry only stores its number; the positive button, labelled with the command in capitals,
     * sends to the number picked last. If no entry is tapped, PHONE_NUMBER keeps its earlier
     * value.
     */
    private void numberDialog(final String command) {
        final String[] item = {DeviceDetailActivity.CX_MOBILE, DeviceDetailActivity.C_PHONE};
        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle("Select Number")
                .setCancelable(true)
                .setPositiveButton(command.toUpperCase(), (dialog, which) -> {
                    if (command.equals("lock")) {
                        lockDevice();
                    } else {
                        unlockDevice();
                    }
                })
                .setSingleChoiceItems(item, 0, (dialogInterface, index) ->
                        PHONE_NUMBER = item[index])
                .show();
    }


}
