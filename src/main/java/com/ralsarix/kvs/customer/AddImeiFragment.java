/*
 * Collects a customer name, mobile number and two IMEIs, checks them on the device, and sends them
 * to the server as a new device entry. bindView stores the views in fields and wires the buttons,
 * and cancelError then adds watchers to those same fields, so bindView must run first. Pressing
 * next runs validate, which either marks one field in error or hands the four strings to addData
 * for an asynchronous Retrofit call. The end icon of the first IMEI field opens a ZXing scanner
 * whose result returns through onActivityResult and can fill that field.
 */
package com.ralsarix.kvs.customer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddImeiFragment extends Fragment {


    private TextInputEditText  name;
    private TextInputLayout nameLayout;
    private TextInputEditText  mobile;
    private TextInputLayout mobileLayout;
    private TextInputEditText  imei1;
    private TextInputEditText  imei2;
    private TextInputLayout imei1Layout;
    private TextInputLayout imei2Layout;
    private MaterialCheckBox checkBox;
    private ProgressBar progressBar;


    public AddImeiFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With ADJUST_RESIZE the window shrinks when the soft keyboard opens, so the lower fields
        // and the next button can still be reached instead of sitting under the keyboard.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = inflater.inflate(R.layout.fragment_add_imei, container, false);

        // cancelError reads the fields that bindView assigns, so swapping these two calls would
        // throw a NullPointerException on the first watcher.
        bindView(view);
        cancelError();
        return view;
    }

    /**
     * The string must be exactly 15 digits from start to end: "356938035643809" passes, while a
     * 14-digit value, a 16-digit value or one holding a space or dash fails. A null argument
     * throws, so callers test for null first.
     */
    public static boolean isValidIMEI(String imei) {
        String pattern = "^\\d{15}$"; // 15 digit numeric pattern

        return imei.matches(pattern);
    }


    /**
     * Each watcher clears the error on its own layout after any edit, so a message set by validate
     * disappears as soon as the user changes that field. The pairs are name with nameLayout,
     * mobile with mobileLayout, imei1 with imei1Layout and imei2 with imei2Layout.
     */
    private void cancelError(){
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    nameLayout.setErrorEnabled(false);
                    nameLayout.setError(null);
                }
            }
        });

        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    mobileLayout.setErrorEnabled(false);
                    mobileLayout.setError(null);
                }
            }
        });

        imei1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    imei1Layout.setErrorEnabled(false);
                    imei1Layout.setError(null);
                }
            }
        });

        imei2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 0) {
                    imei2Layout.setErrorEnabled(false);
                    imei2Layout.setError(null);
                }
            }
        });


    }

    private void bindView(View view){
        Button next = view.findViewById(R.id.next2);
        name = view.findViewById(R.id.name);
        nameLayout = view.findViewById(R.id.nameLayout);
        mobile = view.findViewById(R.id.mobile);
        // The mobile field's error layout is the view with id country_layout, and validate reports
        // mobile errors there.
        mobileLayout = view.findViewById(R.id.country_layout);
        imei1 = view.findViewById(R.id.imei1);
        imei2 = view.findViewById(R.id.imei2);
        imei1Layout = view.findViewById(R.id.imei1Layout);
        imei2Layout = view.findViewById(R.id.imei2Layout);
        progressBar = view.findViewById(R.id.progressBar26);

        // forSupportFragment ties the scan to this fragment, so the result comes back to this
        // fragment's onActivityResult and not to the activity. Only the first IMEI field has this
        // scanner.
        imei1Layout.setEndIconOnClickListener(v -> {
            IntentIntegrator integrator = IntentIntegrator.forSupportFragment(AddImeiFragment.this);
            integrator.setPrompt("Scan a barcode for scan imei");
            integrator.setOrientationLocked(true);
            integrator.initiateScan();
        });

        next.setOnClickListener(v -> {

            // The next button only validates, and the request is sent from inside validate once
            // every check passes.
            validate();



        });


    }

    /**
     * getContents is null when the user backs out of the scanner, so a cancelled scan also shows
     * the toast. A valid 15-digit code replaces the first IMEI text, and that edit fires the imei1
     * watcher, which clears any earlier error there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(
                requestCode, resultCode, data);
        // Retrieve the scanned code
        String barcode = result.getContents();
        if(barcode != null && isValidIMEI(barcode))
        imei1.setText(barcode);
        else Toast.makeText(getContext(),"Please Scan Valid Imei",Toast.LENGTH_SHORT).show();

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one press shows at most one
     * error. For example, with a name filled in, an empty mobile and imei1 set to "123", only the
     * mobile error appears. Each IMEI is tested for emptiness before its format, so an empty field
     * gets the string resource message and not the invalid-IMEI text.
     */
    private void validate(){
        if (Objects.requireNonNull(name.getText()).toString().isEmpty()) {
            nameLayout.setError(getString(R.string.cxNameValidation));
            nameLayout.setErrorEnabled(true);
        } else if (Objects.requireNonNull(mobile.getText()).toString().isEmpty()) {
            mobileLayout.setError(getString(R.string.cxMobileValidation));
            mobileLayout.setErrorEnabled(true);
        } else if (Objects.requireNonNull(imei1.getText()).toString().isEmpty()) {
            imei1Layout.setError(getString(R.string.cxMobileValidation));
            imei1Layout.setErrorEnabled(true);
        } else if (!isValidIMEI(String.valueOf(imei1.getText()))) {
            imei1Layout.setError("Please Enter valid imei");
            imei1Layout.setErrorEnabled(true);
        } else if (Objects.requireNonNull(imei2.getText()).toString().isEmpty()) {
            imei2Layout.setError(getString(R.string.cxMobileValidation));
            imei2Layout.setErrorEnabled(true);
        } else if (!isValidIMEI(String.valueOf(imei2.getText()))) {
            imei2Layout.setError("Please Enter valid imei");
            imei2Layout.setErrorEnabled(true);
        } else {
           // The values go out as typed, with no trimming, and name and mobile are only checked
           // for being non-empty.
           addData(name.getText().toString(),mobile.getText().toString(),imei1.getText().toString(),imei2.getText().toString());
        }
    }

    /**
     * The token and id come from the private "userDetail" preferences, and the token is sent with
     * a "Bearer " prefix as the authorization value.
     */
    private void addData(String name,String mobile,String imei1,String imei2){
        // The spinner is hidden on every reply and on a network failure.
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer "+ sharedPreferences.getString("token",null);
        String id = sharedPreferences.getString("id",null);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on the main thread, so the callbacks can update views
        // directly.
        Call<Status> call = RetrofitClint.getInstance().getApi().AddImei(token,id,name,mobile,imei1,imei2);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Nothing is shown once the screen has gone.
                if (getView() == null) return;
                progressBar.setVisibility(View.GONE);

                // A response with no body, such as an error status, hides the spinner and shows
                // the server error.
                if (response.body() == null) {
                    Toast.makeText(getContext(), getString(R.string.appleServerError, response.code()), Toast.LENGTH_SHORT).show();
                    return;
                }

                // A code of 1 means the device was added, and the user is taken to the devices
                // screen. A code of 2 keeps the form open with its values so the user can change
                // the IMEIs. Any other code only hides the spinner and shows nothing.
                if (response.body().getCode() == 1) {
                    Toast.makeText(getContext(), "Device Added!", Toast.LENGTH_SHORT).show();
                    Navigation.findNavController(requireView()).navigate(R.id.action_addImeiFragment_to_zteDevicesFragment2);

                    } else if (response.body().getCode() == 2) {
                    Toast.makeText(getContext(), "This Device Already Added!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (getView() == null) return;
                progressBar.setVisibility(View.GONE);
                // The form keeps its values after a network failure, so the user can press next
                // again to resend the same data.
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
