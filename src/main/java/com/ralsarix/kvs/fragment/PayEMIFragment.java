/*
 * Form for paying part of a device's EMI. setData fills the form from static fields: the device
 * name from AppConstant, the remaining and paid counts from EmiDetailFragment, and the EMI amount
 * from DeviceDetailActivity. validate checks the entered number against the remaining count;
 * payEmi then posts it for AppConstant.DEVICE_ID with the stored bearer token and goes back on
 * success.
 */
package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.EmiDetailFragment;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppConstant;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayEMIFragment extends Fragment {
    private TextInputEditText deviceName, rEmi, pEmi, emiAmount, payEmi;
    private TextInputLayout payEmiLayout;
    private ProgressBar progressBar;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_pay_e_m_i, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        MaterialButton close = view.findViewById(R.id.back);
        MaterialButton payEmiButton = view.findViewById(R.id.payEmiButton);
        payEmiLayout = view.findViewById(R.id.payEmiLayout);
        deviceName = view.findViewById(R.id.deviceName);
        rEmi =  view.findViewById(R.id.rEmi);
        pEmi =  view.findViewById(R.id.pEmi);
        emiAmount = view.findViewById(R.id.emiType);
        payEmi = view.findViewById(R.id.payEmi);
        progressBar = view.findViewById(R.id.progressBar22);
        // Both the back button and a successful payment leave through the activity's back
        // handling.
        close.setOnClickListener(v->requireActivity().onBackPressed());
        payEmiButton.setOnClickListener(v->validate());
        setData();
    }

    // the paid amount must not exceed the remaining EMI
    private void validate() {

        if(Objects.requireNonNull(payEmi.getText()).toString().isEmpty()){
            payEmiLayout.setError("please enter EMI!");
            payEmiLayout.setErrorEnabled(true);
        }
        else if(!payEmi.getText().toString().isEmpty()){
            // The entered amount and the remaining count are both parsed as whole numbers from the
            // fields' text, and rEmi holds the value setData wrote. Example: with 3 remaining,
            // entering 4 shows "please enter valid EMi!", while entering 3 sends the payment.
            int paid =Integer.parseInt(Objects.requireNonNull(payEmi.getText()).toString());
            int remaining = Integer.parseInt(Objects.requireNonNull(rEmi.getText()).toString());
            if(paid>remaining){
                payEmiLayout.setError("please enter valid EMi!");
                payEmiLayout.setErrorEnabled(true);
            }else {
                payEmi();
            }
        }
    }

    private void payEmi() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences(
                "userDetail", Context.MODE_PRIVATE);
        String authHeader =
                "Bearer " + pref.getString("token", null);
        // The amount is parsed again from the field. The device id is the static
        // AppConstant.DEVICE_ID, which the device list sets before customer screens open.
        Call<Status> call = RetrofitClint.getInstance().getApi().payEmi(authHeader,
                AppConstant.DEVICE_ID,Integer.parseInt(Objects.requireNonNull(payEmi
                        .getText()).toString()));
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // A missing body counts as status 0; any status other than 1 only hides the
                // progress bar and keeps the form open.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    Toast.makeText(requireActivity(),"EMI Pay Successfully",Toast.LENGTH_SHORT).show();
                    requireActivity().onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                // A network failure also leaves the screen, then reports the error text through
                // DeviceDetailActivity.snakeBar.
                progressBar.setVisibility(View.GONE);
                getActivity().onBackPressed();
                DeviceDetailActivity.snakeBar(t.getLocalizedMessage());
            }
        });
    }

    /**
     * The remaining and paid counts come from the EMI list that this screen is opened from.
     */
    private void setData() {
        deviceName.setText(AppConstant.DEVICE_NAME);
        rEmi.setText(String.valueOf(EmiDetailFragment.pending));
        pEmi.setText(String.valueOf(EmiDetailFragment.complete));
        // Concatenating with an empty string turns the EMI amount into text whatever its type.
        emiAmount.setText(DeviceDetailActivity.EMI_AMOUNT + "");
    }

}
