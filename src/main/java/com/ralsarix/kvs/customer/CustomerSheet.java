package com.ralsarix.kvs.customer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Cx;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.DateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer and bill of an Android device, loaded with get_customer by the device's id, as
 * CustomerInfoSheetApple shows an Apple customer.
 */
public class CustomerSheet extends BottomSheetDialogFragment {
    private final int id;
    private View view;

    /**
     * Only id is kept; it is the key sent to getCustomer.
     */
    public CustomerSheet(int type, int id) {
        this.id = id;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customer_sheet, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> dismiss());
        String auth = "Bearer " + requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().getCustomer(auth, id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // The spinner hides whatever the reply, so an empty reply doesn't leave it
                // spinning.
                view.findViewById(R.id.customerProgress).setVisibility(View.GONE);
                // A status other than 1, or no customer in the body, shows noAdded in the name
                // field.
                if (response.body() != null && response.body().getStatus() == 1 && response.body().getCx() != null) {
                    setData(response.body().getCx());
                } else {
                    text(R.id.cxName, view.getContext().getString(R.string.noAdded));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // On a network failure the fields keep their layout text.
                view.findViewById(R.id.customerProgress).setVisibility(View.GONE);
            }
        });
        return view;
    }

    private void setData(Cx cx) {
        text(R.id.cxName, "Name - " + cx.getCxName());
        text(R.id.cxMobile, "Mobile - " + cx.getCxMobile());
        text(R.id.cxAddress, "Address - " + cx.getCxAddress());
        text(R.id.cxDocNumber, "Document No - " + cx.getCxAdhaar());
        text(R.id.billDate, "Bill Date - " + cx.getBillDate());
        // A non-null price is taken as the sign that a bill exists; down payment and EMI are
        // parsed only then.
        if (cx.getPrice() != null) {
            text(R.id.billPrice, "Price - " + DateUtils.formatAmount(view.getContext(), Double.valueOf(cx.getPrice())));
            text(R.id.billDownPayment, "Down Payment - " + DateUtils.formatAmount(view.getContext(), Double.valueOf(cx.getDownPayment())));
            text(R.id.billEmi, "EMI - " + DateUtils.formatAmount(view.getContext(), Double.valueOf(cx.getEmi())));
            text(R.id.billTotalEmi, "Total EMI - " + cx.getTotelEmi());
        } else {
            text(R.id.billPrice, view.getContext().getString(R.string.noAdded));
        }
    }

    private void text(int viewId, String s) {
        ((TextView) view.findViewById(viewId)).setText(s);
    }
}
