/*
 * Collects a customer's document number, nominee name and number, and two document photos for a
 * device sale, then sends them to the server with the sale fields already held in
 * AppleAppConstant. bindView wires the screen once and setData refills it from AppleAppConstant,
 * while each upload area starts ImagePicker and onActivityResult turns the chosen image into a
 * base64 string. The Next button runs a check that depends on the network country and ends in
 * uploadDetail. On success, updateData writes the server's saved record back into AppleAppConstant
 * before the screen moves to the agreement screen or to the info sheet. When the country is IN,
 * typing a 12-character number also queries the server and can open FinActivity with an existing
 * record.
 */
package com.ralsarix.kvs.apple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.FinActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DeviceEmiDetail;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.model.UpdatedDetail;
import com.ralsarix.kvs.utils.AppConstant;
import com.ralsarix.kvs.utils.AppleAppConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppleCustomerDocumentFragment extends Fragment {

    private ProgressBar progressBar;
    /**
     * Each holds the data-URI string built in onActivityResult for its slot, stays null until an
     * image is picked, and is sent by uploadDetail as it stands.
     */
    public String doc_1_base, doc_2_base;
    private TextInputEditText docNumber;
    private TextInputLayout NameLayout,NomLayout;
    private TextInputEditText NomName;
    private TextInputEditText NomNumber;
    private TextInputLayout docLayout;
    private ConstraintLayout parent;
    /**
     * skip lets the upload bypass every document-number check, and agreement decides where
     * uploadDetail navigates after a save; uploadDetail sends a fixed autoLock of 1 instead of
     * reading auto_lock.
     */
    private MaterialCheckBox agreement, skip, auto_lock;
    LinearLayout layout1, layout2;
    ImageView document1, document2;
    public static int DEVICE_ID;
    /**
     * These request codes travel through ImagePicker and come back in onActivityResult, where they
     * decide which preview and which base64 field an image fills.
     */
    private final int DOC_1 = 101, DOC_2 = 102;
    private Boolean AUTO_LOCK = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_document_apple, container, false);
        // bindView runs before cancelError, and setData inside it fills docNumber before the
        // watcher exists, so a restored number does not start a server lookup when the screen
        // opens.
        bindView(view);
        cancelError();

        return view;
    }

    private void bindView(View view) {


        ConstraintLayout upload1 = view.findViewById(R.id.upload1);
        ConstraintLayout upload2 = view.findViewById(R.id.upload2);
        auto_lock = view.findViewById(R.id.autolock);
        layout1 = view.findViewById(R.id.layout1);
        layout2 = view.findViewById(R.id.layout2);

        docNumber = view.findViewById(R.id.name);
        docLayout = view.findViewById(R.id.nameLayout);
        NomLayout = view.findViewById(R.id.nomNumber);
        NomNumber = view.findViewById(R.id.nom_number);
        NameLayout = view.findViewById(R.id.nomName);
        NomName = view.findViewById(R.id.nom_name);
        parent = view.findViewById(R.id.parent);
        agreement = view.findViewById(R.id.agreement);

        // Each upload area passes its own request code, so one picker method can serve both
        // document slots.
        upload1.setOnClickListener((v) -> pickProfileImage(DOC_1));
        upload2.setOnClickListener((v) -> pickProfileImage(DOC_2));
        document1 = view.findViewById(R.id.document1);
        document2 = view.findViewById(R.id.document2);
        skip = view.findViewById(R.id.checkBox2);
        progressBar = view.findViewById(R.id.progressBar9);

        Button createUser = view.findViewById(R.id.next3);
        Button back = view.findViewById(R.id.back);


        back.setOnClickListener(v -> Navigation.findNavController(requireView()).navigate(R.id.action_appleCustomerDocument_to_appleBilling));

        // The country is read again on each click: IN goes to validate, which demands exactly 12
        // digits, and any other code, "Unknown" included, goes to validateIn, which checks only
        // length.
        createUser.setOnClickListener(v -> {
            if (getCountryCode(getContext()).equals("IN")) {
                validate();
            } else {
                validateIn();
            }
        });


        setData();


    }
    /**
     * Uppercases the network country ISO code from TelephonyManager, so "in" becomes "IN". It
     * returns "Unknown" when there is no telephony service or the code is empty, for example on a
     * device not registered on a network.
     */
    public String getCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            String countryCode = telephonyManager.getNetworkCountryIso();
            if (countryCode != null && !countryCode.isEmpty()) {
                return countryCode.toUpperCase();
            }
        }

        return "Unknown";
    }
    /**
     * Restores this screen from AppleAppConstant so earlier input reappears when the user comes
     * back. A non-null SIGN pre-ticks the agreement box. Stored image names are appended to the
     * server's customer upload path, with CX_IMAGE shown in the first slot and DOC_IMAGE in the
     * second.
     */
    private void setData() {
        docNumber.setText(AppleAppConstant.DOC_NUMBER);
        NomName.setText(AppleAppConstant.NOM_NAME);
        NomNumber.setText(AppleAppConstant.NOM_NUMBER);

        if (AppleAppConstant.SIGN!=null){
            agreement.setChecked(true);
        }
        if (AppleAppConstant.CX_IMAGE!=null){
            Glide.with(requireContext())
                    .load("https://app.example/uploads/customer/"+AppleAppConstant.CX_IMAGE)
                    .centerCrop()
                    .into(document1);
        }
        if (AppleAppConstant.DOC_IMAGE!=null){
            Glide.with(requireContext())
                    .load("https://app.example/uploads/customer/"+AppleAppConstant.DOC_IMAGE)
                    .centerCrop()
                    .into(document2);
        }

    }

    private void cancelError() {

        docNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length condition holds for every length, so any edit clears the error that
                // validate or validateIn set.
                if (s.length() >= 0) {
                    docLayout.setErrorEnabled(false);
                    docLayout.setError(null);
                    // The lookup fires each time the text becomes exactly 12 characters long.
                    // Typing the twelfth digit sends one request, and deleting and retyping it
                    // sends another. No digit check happens here.
                    if (getCountryCode(getContext()).equals("IN") && s.length() == 12) {
                        Toast.makeText(getContext(), "verification...", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.VISIBLE);
                        verifyDoc(s.toString());
                    }
                }

            }
        });
    }

    private void verifyDoc(String number) {
        // The token comes from the "userDetail" preferences; if it was never stored, the header
        // becomes "Bearer null".
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi().fetch_doc(token, number);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);

                // A missing body counts as status 0, so the user sees "no details found." rather
                // than a crash.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    // With status 1, the code reads the device, EMI and user parts without null
                    // checks, so the server must send all three.
                    String DeviceName = response.body().getDeviceDetail().getDeviceName();
                    String imei = response.body().getDeviceDetail().getImei1();
                    String date = response.body().getDeviceDetail().getCreatedAt();
                    String brand = response.body().getDeviceDetail().getBrand();
                    String CustomerName = response.body().getEmiDetail().getCxName();
                    String CustomerMobile = response.body().getEmiDetail().getCxMobile();
                    String CustomerAddress = response.body().getEmiDetail().getCxAddress();
                    String RetailerName = response.body().getUser().getName();
                    String RetailerShop = response.body().getUser().getShopName();
                    String RetailerMobile = response.body().getUser().getMobile();
                    String RetailerAddress = response.body().getUser().getAddress();


                    Intent intent = new Intent(getContext(), FinActivity.class);
                    intent.putExtra("deviceName", DeviceName);
                    intent.putExtra("imei", imei);
                    intent.putExtra("date", date);
                    intent.putExtra("brand", brand);
                    intent.putExtra("customerName", CustomerName);
                    intent.putExtra("customerMobile", CustomerMobile);
                    intent.putExtra("customerAddress", CustomerAddress);
                    intent.putExtra("retailerName", RetailerName);
                    intent.putExtra("retailerShop", RetailerShop);
                    intent.putExtra("retailerMobile", RetailerMobile);
                    intent.putExtra("retailerAddress", RetailerAddress);
                    // The EMI list is attached only when it is not empty, so FinActivity gets no
                    // "emiDetails" extra otherwise. The cast needs the runtime list to be
                    // Serializable.
                    if (response.body().getDeviceEmiDetail().size() > 0) {
                        List<DeviceEmiDetail> emiDetails = response.body().getDeviceEmiDetail();
                        intent.putExtra("emiDetails", (Serializable) emiDetails);
                    }

                    startActivity(intent);
                    Toast.makeText(getContext(), "ID  verified", Toast.LENGTH_SHORT).show();
                } else if (status == 0) {
                    Toast.makeText(getContext(), "no details found.", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);

                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This check is used when the country is IN. With skip ticked it uploads even an empty number.
     * Otherwise it checks in order: empty, then not exactly 12 digits, then length outside 2 to
     * 30. The first failure sets the error, and only input that passes all three reaches
     * uploadDetail.
     */
    private void validate() {
        if (skip.isChecked()) {
            uploadDetail();
        } else {
            // requireNonNull throws if the field returns no Editable, rather than letting the
            // check go on with a null.
            if (Objects.requireNonNull(docNumber.getText()).toString().isEmpty()) {
                docLayout.setError("Please enter document number!");
                docLayout.setErrorEnabled(true);
            } else if (!docNumber.getText().toString().matches("\\d{12}")) {
                docLayout.setError("Please enter a valid 12-digit number!");
                docLayout.setErrorEnabled(true);

            } else if (validateAddress(docNumber.getText().toString())) {
                docLayout.setError("Please enter valid number!");
                docLayout.setErrorEnabled(true);
            } else {
                docLayout.setErrorEnabled(false);
                uploadDetail();
            }
        }
    }

    /**
     * For countries other than IN there is no digit or exact-length rule: "A1" passes, and "A" or
     * a 31-character value is rejected.
     */
    private void validateIn() {
        if (skip.isChecked()) {
            uploadDetail();
        } else {
            if (Objects.requireNonNull(docNumber.getText()).toString().isEmpty()) {
                docLayout.setError("Please enter document number!");
                docLayout.setErrorEnabled(true);
            }else if (validateAddress(docNumber.getText().toString())) {
                docLayout.setError("Please enter valid number!");
                docLayout.setErrorEnabled(true);
            }
            else {
                docLayout.setErrorEnabled(false);
                uploadDetail();
            }
        }
    }

    /**
     * Returns true when the length is out of range, so callers treat true as invalid. A length of
     * 1 gives true, 31 gives true, and 2 through 30 give false.
     */
    public static boolean validateAddress(String address) {
        int minLength = 2;
        int maxLength = 30;

        int addressLength = address.length();

        return addressLength < minLength || addressLength > maxLength;
    }

    private void showMessage() {
        Snackbar.make(parent, R.string.selectDocument, Snackbar.LENGTH_SHORT).show();
    }

    private void uploadDetail() {
        // The bar stays visible until a callback hides it. The success path hides it before
        // navigating.
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        // Apart from the nominee fields and the document number read from this screen, every field
        // comes from AppleAppConstant, filled by earlier screens. Those screens must run first or
        // nulls and defaults are sent.
        String deviceId = String.valueOf(AppleAppConstant.DEVICE_ID);
        String str_name = AppleAppConstant.CX_NAME;
        String str_mobile = AppleAppConstant.CX_MOBILE;
        String str_address = AppleAppConstant.CX_ADDRESS;
        String nom_name = Objects.requireNonNull(NomName.getText()).toString();
        String nom_number = Objects.requireNonNull(NomNumber.getText()).toString();
        String str_doc_num = Objects.requireNonNull(docNumber.getText()).toString();
        String str_doc_1 = doc_1_base;
        String str_doc_2 = doc_2_base;

        String price = AppleAppConstant.PRICE;
        String file = AppleAppConstant.FILE_CHARGE;
        String software = AppleAppConstant.SOFTWARE_CHARGE;
        String downPayment = AppleAppConstant.DOWN_PAYMENT;
        String emiAmount = AppleAppConstant.EMI_AMOUNT;
        String totalEmi = AppleAppConstant.EMI_NUMBERS;

        int type = AppleAppConstant.TYPE;
        // autoLock is always sent as 1.
        int autoLock = 1;
        int terms = AppleAppConstant.TERMS;
        String date = AppleAppConstant.DATE;

        Call<Status> call = RetrofitClint
                .getInstance()
                .getApi().updateDeviceDetailApple(token, deviceId, str_name, str_mobile, str_address, nom_name, nom_number, price, file, software, downPayment, autoLock, emiAmount, date, totalEmi, type, terms, str_doc_num, str_doc_1, str_doc_2);


        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The response can arrive after the user has left the screen, and without this
                // guard the calls below to requireView and getContext would throw on a detached
                // fragment.
                if (!isAdded()) return;
                int result = response.body() != null ? response.body().getStatus() : 0;
                // Any other status than 1, including a missing body, hides the progress bar and
                // tells the user the customer was not saved.
                if (result == 1) {
                    progressBar.setVisibility(View.GONE);
                    // updateData runs before the copy into AppConstant, so the agreement screen
                    // gets the server-saved name, mobile, address, EMI figures and DETAIL_ID, not
                    // the values typed earlier.
                    updateData(response.body().getUpdatedDetail());
                    if (agreement.isChecked()) {
                        // The agreement screen reads AppConstant, so the Apple customer is copied
                        // there first.
                        AppConstant.BILLING_DATE = AppleAppConstant.DATE;
                        AppConstant.CX_NAME = AppleAppConstant.CX_NAME;
                        AppConstant.CX_MOBILE = AppleAppConstant.CX_MOBILE;
                        AppConstant.CX_ADDRESS = AppleAppConstant.CX_ADDRESS;
                        AppConstant.DETAIL_ID = AppleAppConstant.DETAIL_ID;
                        AppConstant.DEVICE_ID = AppleAppConstant.DEVICE_ID;
                        AppConstant.EMI_AMOUNT = AppleAppConstant.EMI_AMOUNT;
                        AppConstant.EMI_NUMBERS = AppleAppConstant.EMI_NUMBERS;
                        AppConstant.DOWN_PAYMENT = AppleAppConstant.DOWN_PAYMENT;
                        // image is the bitmap stored in AppleAppConstant when the first document
                        // slot was filled in onActivityResult, or null if nothing was picked.
                        AppConstant.image = AppleAppConstant.image;
                        AppConstant.CX_IMAGE = AppleAppConstant.CX_IMAGE;
                        Navigation.findNavController(requireView()).navigate(R.id.action_customerDocumentFragment_to_agreementFragment);

                    } else {
                        Toast.makeText(getContext(), R.string.customerUpdated, Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        // The device id is passed as a string under "id" for the info sheet.
                        bundle.putString("id", AppleAppConstant.DEVICE_ID+"");
                        // The parent fragment's NavController is used here, unlike the agreement
                        // branch, which finds it from this view.
                        NavHostFragment.findNavController(getParentFragment()).navigate(R.id.action_appleCustomerDocumentFragment_to_customerInfoSheetApple,bundle);
                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.customerNotSaved, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Overwrites the shared sale state with the server's record. setData later reads DOC_NUMBER,
     * CX_IMAGE and DOC_IMAGE, so coming back to this screen shows the server's copies. A null
     * argument throws at the first getter.
     */
    private void updateData(UpdatedDetail updatedDetail) {
        AppleAppConstant.DETAIL_ID = updatedDetail.getId();
        AppleAppConstant.CX_NAME = updatedDetail.getCxName();
        AppleAppConstant.CX_MOBILE = updatedDetail.getCxMobile();
        AppleAppConstant.CX_ADDRESS = updatedDetail.getCxAddress();
        AppleAppConstant.PRICE = updatedDetail.getPrice();
        AppleAppConstant.DOWN_PAYMENT = updatedDetail.getDownPayment();
        AppleAppConstant.EMI_AMOUNT = updatedDetail.getEmi();
        AppleAppConstant.EMI_NUMBERS = updatedDetail.getTotelEmi();
        AppleAppConstant.DOC_IMAGE = updatedDetail.getCxAdhaarPhoto();
        AppleAppConstant.CX_IMAGE = updatedDetail.getCxPhoto();
        AppleAppConstant.DOC_NUMBER = updatedDetail.getCxAdhaar();
    }


    /**
     * Opens ImagePicker with a square crop and a gallery limited to PNG and JPEG. The result comes
     * back in onActivityResult under the given request code.
     */
    public void pickProfileImage(int requestCode) {

        String[] mimeTypes = {"image/png",
                "image/jpg",
                "image/jpeg"};


        ImagePicker.with(this)
                .cropSquare()
                .setImageProviderInterceptor(imageProvider -> { // Intercept ImageProvider
                    Log.d("ImagePicker", "Selected ImageProvider: " + imageProvider.toString());
                    return null;
                })
                .setDismissListener(() -> {
                    Log.d("ImagePicker", "Dialog Dismiss");
                })
                .galleryMimeTypes(mimeTypes)  // Exclude gif images
                .start(requestCode);
    }


    public void picker(int requestCode) {
        Intent chooseFile = new Intent(Intent.ACTION_PICK);
        chooseFile.setType("image/*");
        chooseFile = Intent.createChooser(chooseFile, "Choose a file");
        startActivityForResult(chooseFile, requestCode);


    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The slot is filled only when the result is OK and a URI is present. Cancelling leaves
        // doc_1_base and the preview unchanged.
        if (requestCode == DOC_1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String fileName = null;
            Uri fileUri = data.getData();

            if (fileUri.getScheme().equals("content")) {
                // For content URIs, the display name is read from the first row of the resolver
                // query.
                Cursor cursor = requireActivity().getContentResolver().query(fileUri, null, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    Objects.requireNonNull(cursor).close();
                }
            }
            if (fileName == null) {
                fileUri.getPath().lastIndexOf('/');
            }

            try {
                //Using Media Store
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), fileUri);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 10 on JPEG keeps the base64 payload small at the cost of image detail.
                // Base64.DEFAULT also inserts line breaks in the encoded text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                doc_1_base = "data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
                // The placeholder layout is hidden so the decoded bitmap is shown in its place.
                layout1.setVisibility(View.GONE);
                document1.setImageBitmap(bitmap);
                // Only the first slot shares its bitmap through AppleAppConstant.image, which
                // uploadDetail copies into AppConstant for the agreement screen.
                AppleAppConstant.image=bitmap;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Same flow as the first slot, but it fills doc_2_base and the second preview and does not
        // touch AppleAppConstant.image.
        if (requestCode == DOC_2 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String fileName = null;
            Uri fileUri = data.getData();

            if (fileUri.getScheme().equals("content")) {
                Cursor cursor = requireActivity().getContentResolver().query(fileUri, null, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    Objects.requireNonNull(cursor).close();
                }
            }
            if (fileName == null) {
                fileUri.getPath().lastIndexOf('/');
            }

            try {
                //Using Media Store
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), fileUri);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The same quality-10 JPEG compression applies, so both document strings are built
                // the same way.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                doc_2_base = "data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
                layout2.setVisibility(View.GONE);
                document2.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
