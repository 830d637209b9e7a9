package com.ralsarix.kvs.customer;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.utils.AppConstant;

import java.util.Calendar;
import java.util.Objects;

/**
 * First step of the Android customer entry (nav_customer): the customer's name, mobile and address
 * and the bill. The values go to AppConstant; CustomerDocumentFragment stores them.
 */
public class BillingFragment extends Fragment {

    /**
     * Static inputs set before this screen opens; on Next they are copied into AppConstant with
     * the form values.
     */
    public static int DEVICE_ID;
    public static String DEVICE_NAME;
    public static String IMEI;

    private TextInputEditText name, mobile, address, devicePrice, downPayment, emiAmount, totalEmi, date;
    private TextInputLayout nameLayout, mobileLayout, addressLayout, devicePriceLayout, downPaymentLayout,
            emiAmountLayout, totalEmiLayout;

    public BillingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_billing, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        TextView deviceName = view.findViewById(R.id.deviceName);
        TextView imei = view.findViewById(R.id.imei);
        name = view.findViewById(R.id.name);
        nameLayout = view.findViewById(R.id.nameLayout);
        mobile = view.findViewById(R.id.mobile);
        mobileLayout = view.findViewById(R.id.country_layout);
        address = view.findViewById(R.id.address);
        addressLayout = view.findViewById(R.id.addressLayout);
        devicePrice = view.findViewById(R.id.devicePrice);
        devicePriceLayout = view.findViewById(R.id.devicePriceLayout);
        downPayment = view.findViewById(R.id.downPayment);
        downPaymentLayout = view.findViewById(R.id.downPaymentLayout);
        emiAmount = view.findViewById(R.id.licenceQuantity);
        emiAmountLayout = view.findViewById(R.id.quantityLayout);
        totalEmi = view.findViewById(R.id.price);
        totalEmiLayout = view.findViewById(R.id.priceLayout);
        date = view.findViewById(R.id.date);
        Button back = view.findViewById(R.id.back2);
        Button next = view.findViewById(R.id.send);

        deviceName.setText(DEVICE_NAME);
        imei.setText(IMEI);
        // The form starts empty (AppConstant may still hold another device's customer); the bill
        // date starts at today.
        Calendar today = Calendar.getInstance();
        date.setText(format(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));

        // Typing in a field clears that field's error, so a corrected field doesn't keep the old
        // message.
        for (TextInputLayout layout : new TextInputLayout[]{nameLayout, mobileLayout, addressLayout, devicePriceLayout,
                downPaymentLayout, emiAmountLayout, totalEmiLayout}) {
            Objects.requireNonNull(layout.getEditText()).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    layout.setErrorEnabled(false);
                    layout.setError(null);
                }
            });
        }

        // The date is only picked, never typed; dd-MM-yyyy as the Apple billing step writes it.
        date.setKeyListener(null);
        date.setOnClickListener(v -> {
            Calendar cal = Calendar.getInstance();
            new DatePickerDialog(requireContext(), (picker, year, month, day) -> date.setText(format(year, month, day)),
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
        });

        back.setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());
        next.setOnClickListener(v -> validate());
    }

    /**
     * Month is 0-based, as Calendar and DatePicker give it. format(year, 0, 5) gives "05-01-"
     * followed by the year.
     */
    private static String format(int year, int month, int day) {
        return String.format("%02d-%02d-%d", day, month + 1, year);
    }

    /**
     * Trimmed, so a field of only spaces counts as empty.
     */
    private static String text(TextInputEditText field) {
        return Objects.requireNonNull(field.getText()).toString().trim();
    }

    private static void error(TextInputLayout layout, String message) {
        layout.setErrorEnabled(true);
        layout.setError(message);
    }

    /** Checks run in order and only the first failure is shown, as on the Apple billing step. */
    private void validate() {
        String price = text(devicePrice), down = text(downPayment), emi = text(emiAmount), total = text(totalEmi);
        if (text(name).isEmpty()) {
            error(nameLayout, getString(R.string.cxNameValidation));
        } else if (text(mobile).length() < 10) {
            error(mobileLayout, getString(R.string.cxMobileValidation));
        } else if (text(address).isEmpty()) {
            error(addressLayout, "Please enter customer's address!");
        } else if (price.isEmpty()) {
            error(devicePriceLayout, "Enter device price!");
        } else if (invalidAmount(price, 2000000)) {
            error(devicePriceLayout, "Enter valid price!");
        } else if (down.isEmpty()) {
            error(downPaymentLayout, "Enter down payment!");
        } else if (invalidAmount(down, 2000000)) {
            error(downPaymentLayout, "Enter valid down payment!");
        } else if (emi.isEmpty() || invalidAmount(emi, 500000)) {
            error(emiAmountLayout, "Enter EMI amount!");
        } else if (!total.matches("\\d{1,2}") || Integer.parseInt(total) < 1 || Integer.parseInt(total) > 24) {
            error(totalEmiLayout, "Enter total EMI under 24!");
        } else {
            saveData(price, down, emi, total);
        }
    }

    /** True when the amount is not a number from 10 to max. */
    private static boolean invalidAmount(String amount, double max) {
        try {
            double value = Double.parseDouble(amount);
            return value < 10 || value > max;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private void saveData(String price, String down, String emi, String total) {
        AppConstant.DEVICE_ID = DEVICE_ID;
        AppConstant.DEVICE_NAME = DEVICE_NAME;
        AppConstant.IMEI = IMEI;
        AppConstant.CX_NAME = text(name);
        AppConstant.CX_MOBILE = text(mobile);
        AppConstant.CX_ADDRESS = text(address);
        AppConstant.PRICE = price;
        AppConstant.DOWN_PAYMENT = down;
        AppConstant.EMI_AMOUNT = emi;
        AppConstant.EMI_NUMBERS = total;
        // The same date string goes to both BILLING_DATE and DATE.
        AppConstant.BILLING_DATE = AppConstant.DATE = text(date);
        Navigation.findNavController(requireView()).navigate(R.id.action_billingFragment_to_customerDocumentFragment);
    }
}
