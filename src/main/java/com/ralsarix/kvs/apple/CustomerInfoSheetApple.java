/*
 * Shows a non-cancelable bottom sheet with the selected Apple customer's details, read from static
 * fields of AppleAppConstant rather than from fragment arguments. onCreateView inflates the
 * layout, records it in the static v, and calls bindView, which looks up the views and then calls
 * setData to fill them and wire the buttons. The edit and EMI buttons hand off to static methods
 * of AppleCustomerFragment, passing its static vi view, and the device button opens
 * AppleDeviceDetailActivity for the stored IMEI. Values are read once at bind time, so
 * AppleAppConstant must be filled before the sheet is shown.
 */
package com.ralsarix.kvs.apple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.utils.AppleAppConstant;
import com.ralsarix.kvs.utils.DateUtils;

public class CustomerInfoSheetApple extends BottomSheetDialogFragment {
    /**
     * View references assigned by bindView from the inflated layout.
     */
    private TextView name, date, price, emiAmount, doc_no, imei, address, deviceName, mobile, downPayment, dueEmi;
    private String strPrice, strMobile, strDeviceName, strEmiAmount, strImei, strDate, strAddress, strDocNumber, strDownPayment, strDueEmi;
    private Button deviceView, edit, viewDoc, viewEmi;
    private ImageView profile;
    private int type;
    private TextView file, nomName, nomNumber, software;

    /**
     * Static reference to the root view of the most recently created sheet; each onCreateView
     * overwrites it, and it stays set after the fragment is gone until replaced.
     */
    public static View v;

    /**
     * Stores type; a sheet built with the no-argument constructor below keeps the default 0.
     */
    public CustomerInfoSheetApple(int type) {
        this.type = type;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so a recreated
     * sheet has type 0.
     */
    public CustomerInfoSheetApple() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customer_info_sheet, container, false);

        v = view;
        bindView(view);
        // Back presses and outside touches no longer dismiss the sheet, so the close button wired
        // below is the way out.
        setCancelable(false);

        Button close = view.findViewById(R.id.back);
        close.setOnClickListener(view1 -> dismiss());

        return view;
    }

    /**
     * Must run after inflation, since setData writes straight into the fields assigned here;
     * calling setData first would hit null views.
     */
    public void bindView(View view) {

        deviceView = view.findViewById(R.id.deviceView);
        edit = view.findViewById(R.id.edit);
        viewDoc = view.findViewById(R.id.viewDoc);
        viewEmi = view.findViewById(R.id.viewEmi);
        profile = view.findViewById(R.id.profile);

        name = view.findViewById(R.id.name);
        mobile = view.findViewById(R.id.mobile);
        address = view.findViewById(R.id.address);
        deviceName = view.findViewById(R.id.deviceName);
        imei = view.findViewById(R.id.imei);
        price = view.findViewById(R.id.price);
        downPayment = view.findViewById(R.id.downPayment);
        dueEmi = view.findViewById(R.id.dueEmi);
        date = view.findViewById(R.id.date);
        doc_no = view.findViewById(R.id.docNumber);
        emiAmount = view.findViewById(R.id.emiType);

        setData();
    }

    /**
     * Fills every bound view from AppleAppConstant and attaches click handlers; requireContext
     * throws when the fragment is detached, so this must run while attached, as it does from
     * onCreateView.
     */
    public void setData() {


        // When there is no photo, an avatar is requested from a public avatar service with the
        // customer name in the query. The same icon is shown while loading and on error.
        if (AppleAppConstant.CX_IMAGE == null) {
            // No customer photo: show a generated avatar based on the name
            Glide.with(requireContext())
                    .load("https://ui-avatars.com/api/?name=" + AppleAppConstant.CX_NAME + "&color=random&background=random&rounded=true&bold=true&size=512")
                    .centerCrop()
                    .placeholder(R.drawable.ic_baseline_person_remove_24)
                    .error(R.drawable.ic_baseline_person_remove_24)
                    .into(profile);
            // Tapping the generated avatar just reports that no photo was uploaded.
            profile.setOnClickListener(v -> Toast.makeText(getContext(), "Not Uploaded!", Toast.LENGTH_SHORT).show());
        }

        viewDoc.setOnClickListener(v -> {
            if (AppleAppConstant.DOC_IMAGE == null) {
                Toast.makeText(getContext(), R.string.notUploaded, Toast.LENGTH_SHORT).show();
            }
        });
        // The lambda reads AppleAppConstant.IMEI when clicked, not when bound, so the device
        // screen follows whatever IMEI is stored at that moment.
        deviceView.setOnClickListener(view1 -> startActivity(AppleDeviceDetailActivity.newIntent(getActivity(), AppleAppConstant.IMEI)));
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit and EMI detail both act through AppleCustomerFragment's static vi view, so
                // that fragment's view must exist when these buttons are tapped.
                AppleCustomerFragment.edit(AppleCustomerFragment.vi);
            }
        });
        viewEmi.setOnClickListener(v -> AppleCustomerFragment.emiDetail(AppleCustomerFragment.vi));
        name.setText(AppleAppConstant.CX_NAME);
        mobile.setText(AppleAppConstant.CX_MOBILE);
        address.setText(AppleAppConstant.CX_ADDRESS);
        deviceName.setText(AppleAppConstant.DEVICE_NAME);
        imei.setText(AppleAppConstant.IMEI);
        // PRICE decides for all four money fields. When it is set, DOWN_PAYMENT and EMI_AMOUNT are
        // also parsed with Double.valueOf, so they must then be non-null numeric strings such as
        // "25000", since Double.valueOf throws otherwise. When PRICE is null, all four show the
        // noAdded text.
        if (AppleAppConstant.PRICE != null) {
            price.setText(DateUtils.formatAmount(requireContext(), Double.valueOf(AppleAppConstant.PRICE)));
            downPayment.setText(DateUtils.formatAmount(requireContext(), Double.valueOf(AppleAppConstant.DOWN_PAYMENT)));
            emiAmount.setText(DateUtils.formatAmount(requireContext(), Double.valueOf(AppleAppConstant.EMI_AMOUNT)));
            // EMI_NUMBERS is shown as plain text, without amount formatting.
            dueEmi.setText(AppleAppConstant.EMI_NUMBERS);
        } else {
            price.setText(R.string.noAdded);
            downPayment.setText(R.string.noAdded);
            emiAmount.setText(R.string.noAdded);
            dueEmi.setText(R.string.noAdded);
        }
        // A billing date takes precedence and is shown as a long date; otherwise DATE is shown as
        // an abbreviated relative time.
        if (AppleAppConstant.BILLING_DATE != null) {
            date.setText(DateUtils.longDate(AppleAppConstant.BILLING_DATE));
        } else {
            // Any exception from formatting DATE is swallowed, leaving the date view with its
            // layout text.
            try {
                date.setText(DateUtils.agoAbbreviated(AppleAppConstant.DATE));
            } catch (Exception ignored) {
            }
        }
        doc_no.setText(AppleAppConstant.DOC_NUMBER);
    }

    void deActivatedDialog() {
        new MaterialAlertDialogBuilder(getContext())
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle("Deactivated")
                .setMessage("This device is permanently deactivated; you cannot access it anymore.")
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }
}
