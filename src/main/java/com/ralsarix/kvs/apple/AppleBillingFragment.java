/*
 * Collects the billing terms for a device sale: price, down payment, EMI amount, number of EMIs
 * and, optionally, an EMI cycle and start date, then moves to the document step. bindView looks up
 * the views and wires the buttons, then setData installs listeners and showData prefills fields
 * from the static AppleAppConstant values, so returning to this screen restores earlier input. As
 * the user edits, the radio group, period field and date picker write TYPE, TERMS and BILLING_DATE
 * into AppleAppConstant. validate checks fields in a fixed order and shows only the first error.
 * saveData copies the text fields back before navigating.
 */
package com.ralsarix.kvs.apple;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.utils.AppleAppConstant;

import java.util.Calendar;
import java.util.Objects;

public class AppleBillingFragment extends Fragment {

    private TextView deviceName, note;
    private MaterialRadioButton month,week, day;
    private TextInputEditText devicePrice, downPayment, emiAmount, totalEmi, date, emiPeriod;
    private TextInputLayout devicePriceLayout, downPaymentLayout, emiAmountLayout, totalEmiLayout,
            dateLayout, emiPeriodLayout;
    private RadioGroup emiType;
    private MaterialCheckBox checkBox;
    private ProgressBar progressBar;
    private TextView imei;

    public static int ID;
    public static String IMEI;
    public static String DEVICE_NAME;
    public static int DEVICE_ID;
    private LinearLayout layout;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private TextInputEditText fileCharge,softwareCharge;
    private TextInputLayout fileLayout,softwareLayout;
    /**
     * Holds the text of the EMI cycle field. The emiPeriod watcher keeps it in step, and the
     * radio-group listener reads it to rebuild the hint; it starts at "1" until the field changes.
     */
    String period = "1";
    MaterialRadioButton r;

    public AppleBillingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_billing, container, false);
        // bindView must run before removeError, because the watchers attach to views that bindView
        // looks up; swapping the calls would dereference null fields.
        bindView(view);
        removeError();
        return view;
    }

    private void removeError() {

        // Each watcher clears the error that validate set on its field. The length test holds for
        // any text, including empty, so every edit removes the message.
        devicePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 0) {
                    devicePriceLayout.setErrorEnabled(false);
                    devicePrice.setError(null);
                }
            }
        });
        downPayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() >= 0) {
                    downPaymentLayout.setErrorEnabled(false);
                    downPaymentLayout.setError(null);
                }
            }
        });
        emiAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() >= 0) {
                    emiAmountLayout.setErrorEnabled(false);
                    emiAmount.setError(null);
                }
            }
        });
        totalEmi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 0) {
                    totalEmiLayout.setErrorEnabled(false);
                    totalEmiLayout.setError(null);
                }
            }
        });
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 0) {
                    dateLayout.setErrorEnabled(false);
                    dateLayout.setError(null);
                }
            }
        });
    }

    /**
     * setData runs before showData, so the listeners are already installed when showData sets text
     * and radio state. For example, if TERMS is 3, emiPeriod gets "3", its watcher sets period to
     * "3" and rebuilds the hint.
     */
    private void bindView(View view) {
        deviceName = view.findViewById(R.id.deviceName);
        month = view.findViewById(R.id.month);
        day = view.findViewById(R.id.day);
        week = view.findViewById(R.id.week);
        imei = view.findViewById(R.id.imei);
        note = view.findViewById(R.id.textView18);
        devicePrice = view.findViewById(R.id.devicePrice);
        devicePriceLayout = view.findViewById(R.id.devicePriceLayout);
        downPaymentLayout = view.findViewById(R.id.downPaymentLayout);
        downPayment = view.findViewById(R.id.downPayment);
        emiAmountLayout = view.findViewById(R.id.quantityLayout);
        emiAmount = view.findViewById(R.id.licenceQuantity);
        totalEmiLayout = view.findViewById(R.id.priceLayout);
        dp = view.findViewById(R.id.datePicker);
        totalEmi = view.findViewById(R.id.price);
        emiPeriodLayout = view.findViewById(R.id.emiPeriodLayout);
        dateLayout = view.findViewById(R.id.dateLayout);
        date = view.findViewById(R.id.date);
        emiPeriod = view.findViewById(R.id.emiPeriod);
        emiType = view.findViewById(R.id.emiType);
        progressBar = view.findViewById(R.id.progressBar10);
        checkBox = view.findViewById(R.id.checkBox3);
        layout = view.findViewById(R.id.layout);

        Button upload = view.findViewById(R.id.send);
        Button back = view.findViewById(R.id.back2);

        // Going back skips validation and saveData, so edits made on this screen are not copied
        // into the text constants.
        back.setOnClickListener(v -> Navigation.findNavController(requireView())
                .navigate(R.id.action_appleBillingFragment_to_appleCustomerPersonalFragment));

        // validate navigates on only when every check passes; otherwise it leaves an error on the
        // first failing field.
        upload.setOnClickListener(v -> validate());

        setData();
        showData();
    }

    private void showData() {
        devicePrice.setText(AppleAppConstant.PRICE);
        downPayment.setText(AppleAppConstant.DOWN_PAYMENT);
        emiAmount.setText(AppleAppConstant.EMI_AMOUNT);
        totalEmi.setText(AppleAppConstant.EMI_NUMBERS);
        // TERMS is an int, so it is turned into text by concatenation before being shown.
        emiPeriod.setText(AppleAppConstant.TERMS + "");

        // A date picked earlier (BILLING_DATE) takes priority over DATE, which saveData copies
        // from the field.
        if (AppleAppConstant.BILLING_DATE != null) {
            date.setText(AppleAppConstant.BILLING_DATE);
        } else {
            date.setText(AppleAppConstant.DATE);
        }

        // The codes must match those the emiType listener writes: 1 selects month, 2 selects day,
        // and any other value, such as the 0 written for week, selects week.
        if (AppleAppConstant.TYPE == 1) {
            month.setChecked(true);
        } else if (AppleAppConstant.TYPE == 2) {
            day.setChecked(true);
        } else {
            week.setChecked(true);
        }
    }

    String selectedText;
    LinearLayout dp;

    private void setData() {
        deviceName.setText(AppleAppConstant.DEVICE_NAME);
        imei.setText(AppleAppConstant.IMEI);
        // Every visit to this screen sets AUTO_LOCK to 1, whatever the checkbox state.
        AppleAppConstant.AUTO_LOCK = 1;
        // The checkbox shows or hides the layout. validate requires the period and date only while
        // the box is checked.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> layout.setVisibility(isChecked
                ? View.VISIBLE : View.GONE));
        emiType.setOnCheckedChangeListener((group, checkedId) -> {
            MaterialRadioButton radioButton = group.findViewById(checkedId);
            // findViewById returns null when no button matches checkedId, for example -1 after the
            // group is cleared, so the listener stops before reading text.
            if (radioButton == null) return;
            selectedText = radioButton.getText().toString();
            // Uses the period last typed into emiPeriod; period starts as "1" before any typing.
            emiPeriodLayout.setHint("EMI Cycle Every " + period + " " + selectedText);

            // Writes the type code that showData reads back: month 1, day 2, week 0.
            switch (checkedId) {
                case R.id.month:
                    AppleAppConstant.TYPE = 1;
                    break;
                case R.id.day:
                    AppleAppConstant.TYPE = 2;
                    break;
                case R.id.week:
                    AppleAppConstant.TYPE = 0;
                    break;
            }

            if (period != null && !period.isEmpty()) {
                // parseInt throws on non-numeric text, so period must hold digits only.
                AppleAppConstant.TERMS = Integer.parseInt(period);
            }
        });

        // Keeps period and TERMS in step with the field. An empty field leaves TERMS at its last
        // value but still updates period and the hint.
        emiPeriod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                period = s.toString();
                if (!period.isEmpty()) {
                    AppleAppConstant.TERMS = Integer.parseInt(period);
                }
                // Until a radio button has been chosen, the hint falls back to the months string.
                // For example, typing 2 first shows "EMI Cycle Every 2 " followed by that string.
                String hintText = "EMI Cycle Every " + period + " " + (selectedText != null ? selectedText : getString(R.string.months));

                emiPeriodLayout.setHint(hintText);
            }
        });

        // With no cursor and no key listener, the date field is read-only, so its text comes only
        // from the picker or from showData.
        date.setCursorVisible(false);
        date.setKeyListener(null);

        date.setOnClickListener(v -> {

            // The picker always opens on today's date, not on the date chosen before.
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    getContext(),
                    android.R.style.Theme_Material_Dialog,
                    dateSetListener,
                    year, month, day);
            datePickerDialog.show();

        });
        // The click lambda reads dateSetListener only when the field is tapped, so assigning the
        // listener here, after the click handler is set, still reaches the dialog.
        dateSetListener = (datePicker, year, month, dayOfMonth) -> {

            // DatePicker months are zero-based, so 1 is added. For example, day 5, month index 2
            // and year Y give "05-03-Y".
            String m = String.format("%02d", (month + 1));
            String d = String.format("%02d", (dayOfMonth));

            String billingDate = d + "-" + m + "-" + year;
            date.setText(billingDate);
            AppleAppConstant.BILLING_DATE = billingDate;
        };
    }

    /**
     * Checks run in a fixed order and only the first failure is reported; saveData runs only after
     * every earlier branch passes. The EMI count is parsed first, so it must be blank or an
     * integer, because parseInt throws on other text before any check runs.
     */
    private void validate() {
        int emi = 0;
        String totalEmiText = totalEmi.getText().toString().trim();
        if (!totalEmiText.isEmpty()) {
            emi = Integer.parseInt(totalEmiText);
        }
         if (Objects.requireNonNull(devicePrice.getText()).toString().isEmpty()) {
            devicePriceLayout.setErrorEnabled(true);
            devicePriceLayout.setError("Enter device price!");
        }

        else if(validateAmount(Double.parseDouble(Objects.requireNonNull(devicePrice.getText()).toString()))) {
            devicePriceLayout.setErrorEnabled(true);
            devicePriceLayout.setError("Enter valid price!");
        }

         else if (Objects.requireNonNull(downPayment.getText()).toString().isEmpty()) {
            downPaymentLayout.setErrorEnabled(true);
            downPaymentLayout.setError("Enter down payment!");
        }

         else if(validateAmount(Double.parseDouble(Objects.requireNonNull(downPayment.getText()).toString()))) {
            downPaymentLayout.setErrorEnabled(true);
            downPaymentLayout.setError("Enter valid down payment!");
        }

         else if (Objects.requireNonNull(emiAmount.getText()).toString().isEmpty()) {
            emiAmountLayout.setErrorEnabled(true);
            emiAmountLayout.setError("Enter EMI amount!");
        }

         else if (validateEMiAmount(Double.parseDouble(Objects.requireNonNull(emiAmount.getText()).toString()))) {
            emiAmountLayout.setErrorEnabled(true);
            emiAmountLayout.setError("Enter EMI amount!");
        }

         else if (Objects.requireNonNull(totalEmi.getText()).toString().isEmpty()) {
            totalEmiLayout.setErrorEnabled(true);
            totalEmiLayout.setError("Enter total EMI!");
        }

         else if (Objects.requireNonNull(totalEmi.getText()).toString().isEmpty()) {
            totalEmiLayout.setErrorEnabled(true);
            totalEmiLayout.setError("Enter total EMI!");
        }

        else if(emi > 24){
            totalEmiLayout.setErrorEnabled(true);
            totalEmiLayout.setError("Enter total EMI under 24!");
        }

         else if (checkBox.isChecked()) {
            if (!checkBox.isEnabled()) {
                saveData();
            } else {
                if (Objects.requireNonNull(emiPeriod.getText()).toString().isEmpty()) {
                    emiPeriodLayout.setErrorEnabled(true);
                    emiPeriodLayout.setError("Enter EMI Period!");
                } else if (Objects.requireNonNull(date.getText()).toString().isEmpty()) {
                    dateLayout.setErrorEnabled(true);
                    dateLayout.setError("Enter Date!");
                } else {
                    saveData();
                }
            }
        } else {

              // With the box unchecked, data is saved without requiring an EMI period or date.
              saveData();
        }

    }

    /**
     * Copies the field texts into AppleAppConstant for later steps and for showData on return.
     * TYPE, TERMS and BILLING_DATE are already written by the listeners. The progress bar is shown
     * before navigating and is not hidden here.
     */
    private void saveData() {

        progressBar.setVisibility(View.VISIBLE);

        AppleAppConstant.PRICE = Objects.requireNonNull(devicePrice.getText()).toString();
        AppleAppConstant.DOWN_PAYMENT = Objects.requireNonNull(downPayment.getText()).toString();
        AppleAppConstant.EMI_AMOUNT = Objects.requireNonNull(emiAmount.getText()).toString();
        AppleAppConstant.EMI_NUMBERS = Objects.requireNonNull(totalEmi.getText()).toString();
        // DATE takes whatever the field shows, whether a picked date or one prefilled from
        // BILLING_DATE or DATE.
        AppleAppConstant.DATE = Objects.requireNonNull(date.getText()).toString();
        Navigation.findNavController(requireView())
                .navigate(R.id.action_appleBillingFragment_to_appleCustomerDocumentFragment);
    }

    /**
     * Returns true when the amount should be rejected. 9.99 gives true, while 10 and 2000000 give
     * false. Because the comparisons are negated, NaN parsed from "NaN" is also rejected.
     */
    public boolean validateAmount(double amount) {
        // True when the amount is outside the allowed min/max range
        return !(amount >= 10) || !(amount <= 2000000);
    }

    /**
     * Same shape with a 500000 ceiling: 500000 gives false, 500001 and NaN give true.
     */
    public boolean validateEMiAmount(double amount) {
        // True when the amount is outside the allowed min/max range
        return !(amount >= 10) || !(amount <= 500000);
    }
}
