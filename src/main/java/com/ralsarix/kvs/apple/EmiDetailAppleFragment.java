/*
 * Shows a dialog with one Apple device's EMI schedule, paid and pending totals, and a QR code for
 * UPI payment. bindView looks up the views, reads the UPI id and mobile number from the userDetail
 * preferences to draw the QR, then calls getData. getData fetches the instalments with the saved
 * token, and on success setData fills the customer header from AppleAppConstant, computes counts
 * and totals, and hands the list to EmiDetailAppleAdapter. While id is still 0, getData takes
 * AppleAppConstant.DETAIL_ID, and type 0 selects the customer header.
 */
package com.ralsarix.kvs.apple;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DeviceEmiDetail;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppleAppConstant;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmiDetailAppleFragment extends DialogFragment implements RecyclerViewOnClick {

    /**
     * id is filled by getData when still 0; type chooses whether the customer header is shown.
     */
    private int id, type;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout noData;
    private TextView TotalInstallment, name, phone, address, price, downPayment, CompleteCal, PendingCal;
    private LinearLayout layout;
    private ImageView imageView;
    private String upiId;

    /**
     * Static reference to the latest inflated root, replaced on each onCreateView.
     */
    public static View v;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emi_detail, container, false);
        // Clickable and focusable, so touches on empty areas are consumed by this view instead of
        // reaching views behind it.
        view.setClickable(true);
        view.setFocusable(true);
        v = view;

        bindView(view);
        return view;
    }

    private void bindView(View view) {
        // getDialog returns null when the fragment is shown as an embedded view rather than as a
        // dialog, hence the check.
        if (getDialog() != null)
            getDialog().setCancelable(false);

        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar12);
        noData = view.findViewById(R.id.npData);
        TotalInstallment = view.findViewById(R.id.totalInst);
        name = view.findViewById(R.id.name);
        phone = view.findViewById(R.id.phone);
        address = view.findViewById(R.id.address);
        price = view.findViewById(R.id.price);
        downPayment = view.findViewById(R.id.downPayment);
        CompleteCal = view.findViewById(R.id.paidCal);
        PendingCal = view.findViewById(R.id.pendingCal);
        layout = view.findViewById(R.id.button3);
        imageView = view.findViewById(R.id.imageView26);
        Button close = view.findViewById(R.id.close);
        Button button = view.findViewById(R.id.button9);

        // Same preferences file that holds the token used in getData; getString returns null for
        // either key when it is absent.
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        upiId = pref.getString("upi_id", null);
        String number = pref.getString("mobile", null);

        // Without a saved UPI id, build a Paytm UPI address from the user's mobile number
        if (upiId != null) {
            // A saved upi_id is encoded as it is, so it must already be the full text the payer's
            // app reads.
            generateQr(upiId);
        } else {
            generateQr("upi://pay?pa=" + number + "@paytm&pn=PaytmUser&mc=0000&mode=02&purpose=00&orgid=159761");
        }
        // Closes through the activity's back handling rather than dismiss, so the result depends
        // on the hosting activity.
        close.setOnClickListener(view1 -> requireActivity().onBackPressed());

        // Runs last, after every view is bound, because its callbacks write to those views.
        getData();
    }

    /**
     * Encodes the text as a 512 by 512 pixel QR code; on WriterException the stack trace is
     * printed and the image view keeps what it had.
     */
    private void generateQr(String text) {
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, 512, 512);
            BarcodeEncoder encoder = new BarcodeEncoder();
            Bitmap bitmap = encoder.createBitmap(matrix);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String authHeader = "Bearer " + pref.getString("token", null);
        // Zero means no id yet. After the first call the fallback stays in the field, so later
        // calls reuse it even if DETAIL_ID changes.
        if (id == 0) {
            id = AppleAppConstant.DETAIL_ID;
        }
        Call<Status> call = RetrofitClint.getInstance().getApi().emiDetailApple(authHeader, id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The reply can arrive after the fragment is detached; returning early keeps views
                // and requireContext from being used without a host.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // A missing body is treated like status 0 and shows the no-data view.
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    // setData is called only for a non-empty list, which its get(0) relies on; an
                    // empty list with status 1 shows neither the list nor the no-data view.
                    if (response.body().getDeviceEmiDetail().size() > 0) {
                        setData(response.body().getDeviceEmiDetail());
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            // On network failure the progress bar is hidden and the error is shown.
            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fills the header and totals, then builds a new adapter over this same list, so status
     * changes made in the adapter land in it.
     */
    private void setData(List<DeviceEmiDetail> transactions) {

        // type 0 reads the Apple customer from AppleAppConstant; any other value hides the
        // customer header.
        if (type == 0) {

            if (AppleAppConstant.CX_NAME != null) {
                name.setText(String.format("Name - %s", AppleAppConstant.CX_NAME));
                phone.setText(String.format("Phone - %s", AppleAppConstant.CX_MOBILE));
                // Price and down payment are shown only when an address and a bill are present.
                if (AppleAppConstant.CX_ADDRESS != null && AppleAppConstant.PRICE != null) {
                    address.setText(String.format("Address - %s", AppleAppConstant.CX_ADDRESS));
                    price.setText(String.format("Price - %s", DateUtils.formatAmount(requireContext(), Double.valueOf(AppleAppConstant.PRICE))));
                    downPayment.setText(String.format("Down Payment - %s", DateUtils.formatAmount(requireContext(), Double.valueOf(AppleAppConstant.DOWN_PAYMENT))));
                }
            }
        } else {
            layout.setVisibility(View.GONE);
        }

        // Counts rows by status. A status other than 0 or 1 adds to neither count but still counts
        // toward the total: 12 rows with 3 paid, 8 pending and 1 with status 2 show a total of 12
        // and counts of 3 and 8.
        int paidCount = 0, unpaidCount = 0;
        // Every instalment is priced at the first row's amount, so the totals assume all
        // instalments are equal.
        double amount = transactions.get(0).getAmount();
        for (DeviceEmiDetail item : transactions) {
            if (item.getStatus() == 1) {
                paidCount++;
            } else if (item.getStatus() == 0) {
                unpaidCount++;
            }
        }
        TotalInstallment.setText("Total Installment - " + transactions.size());
        // Example: amount 2000 with 3 paid and 9 pending gives 6000 complete and 18000 pending,
        // each shown as amount X count = total.
        Double paidTotal = paidCount * amount;
        Double pendingTotal = unpaidCount * amount;
        CompleteCal.setText(DateUtils.formatAmount(getContext(), amount) + " X " + paidCount + " = " + DateUtils.formatAmount(getContext(), paidTotal) + " Complete.");
        PendingCal.setText(DateUtils.formatAmount(getContext(), amount) + " X " + unpaidCount + " = " + DateUtils.formatAmount(getContext(), pendingTotal) + " Pending.");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets an enclosing scrolling container handle the scroll instead of the list.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the activity as the context for its dialogs and preferences, and this
        // fragment as its RecyclerViewOnClick.
        final EmiDetailAppleAdapter adapter = new EmiDetailAppleAdapter(getActivity(), transactions, this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemLongClick(int position) {

    }
}
