/*
 * Shows a bottom sheet with one device's instalment schedule, its customer header, a payment QR
 * code and paid and pending totals. The device id and a type code come in through the arguments.
 * bindView reads them back, draws the QR code from the saved UPI id or mobile number, and starts
 * getData. getData fetches the schedule with the stored token. setData fills the header from
 * static fields of the device screen chosen by type, counts statuses into the static complete and
 * pending, and lists the rows. Pay is wired only when the sheet sits in a navigation graph, so
 * PayEMIFragment can read those static counts.
 */
package com.ralsarix.kvs;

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

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.adapter.EmiDetailAdapter;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DeviceEmiDetail;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.AppConstant;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own row click listener for EmiDetailAdapter. Both handlers are empty, so tapping or
 * long-pressing a row does nothing.
 */
public class EmiDetailFragment extends BottomSheetDialogFragment implements RecyclerViewOnClick {
    public static View v;
    /**
     * id selects the device whose schedule is fetched. type selects the screen the customer header
     * is read from: 0 for DeviceDetailActivity, 1 for ZteDeviceDetailActivity, any other value
     * hides the header.
     */
    private int id, type;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout noData , customerHeader;

    private TextView TotalInstallment, name, phone, address , price , downPayment;

    private TextView CompleteCal, PendingCal;

    private ImageView imageView;
    private String upiId;
    /**
     * Paid and pending instalments of the list shown last, which PayEMIFragment offers to pay.
     */
    public static int complete, pending;

    /**
     * Id and type are kept in the arguments too, so a fragment that the system recreates through
     * the empty constructor reads them back.
     */
    public EmiDetailFragment(int id, int type) {
        this.id = id;
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Used when the system recreates the sheet. id and type then start at 0 and are restored from
     * the arguments in onCreateView.
     */
    public EmiDetailFragment() {
    }

    @Override
    public void   onItemClick(int position) {

    }
    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_emi_detail, container, false);
        // getInt returns 0 for a missing key. An id of 0 later falls back to
        // AppConstant.DETAIL_ID.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            type = getArguments().getInt("type");
        }
        // A clickable root consumes touches on empty areas, so they do not reach whatever lies
        // under the sheet.
        v.setClickable(true);
        v.setFocusable(true);
        bindView(v);
        return v;
    }

    private void bindView(View v) {
        // Back presses and outside taps do not dismiss the sheet. The Close button is the way out,
        // through the activity's back handling.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
        }
        recyclerView = v.findViewById(R.id.recyclerView);
        progressBar = v.findViewById(R.id.progressBar12);
        noData = v.findViewById(R.id.npData);
        TotalInstallment = v.findViewById(R.id.totalInst);
        name = v.findViewById(R.id.name);
        phone = v.findViewById(R.id.phone);
        address = v.findViewById(R.id.address);
        price = v.findViewById(R.id.price);
        downPayment = v.findViewById(R.id.downPayment);
        CompleteCal = v.findViewById(R.id.paidCal);
        PendingCal = v.findViewById(R.id.pendingCal);
        customerHeader = v.findViewById(R.id.button3);
        imageView = v.findViewById(R.id.imageView26);
        Button close = v.findViewById(R.id.close);
        Button pay = v.findViewById(R.id.button9);

        SharedPreferences user = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
         upiId = user.getString("upi_id", null);
        String number = user.getString("mobile", null);
        
        // A saved UPI id is encoded as it is. Otherwise a pay URI is built from the saved mobile
        // number, so the QR code always has some content.
        if (upiId != null) {
            // Generate QR Code
            generateQr(upiId);
        }else {
            // Generate QR Code
            generateQr("upi://pay?pa="+number+"@paytm&pn=PaytmUser&mc=0000&mode=02&purpose=00&orgid=159761");
        }

        close.setOnClickListener(view -> requireActivity().onBackPressed());
        // Pay opens PayEMIFragment through the retailer graph, so it is offered only where this
        // sheet is a destination of that graph, not where a device screen adds it over itself.
        if (getParentFragment() instanceof NavHostFragment) {
            pay.setOnClickListener(EmiDetailFragment::payEmi);
        } else {
            pay.setVisibility(View.GONE);
        }
        getData();
    }

    /**
     * Encodes the text as a 512 by 512 QR matrix and shows it as a bitmap. If encoding fails, the
     * trace is printed and the image view stays empty.
     */
    private void generateQr(String text) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, 512, 512);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    /**
     * The spinner shows before the request and is hidden on every reply or failure that arrives
     * while the fragment is still attached.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);

        // Get Data Of EMI Detail
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);
        String authHeader = "Bearer " + token;  // Add 'Bearer ' prefix
        // Covers a sheet created with id 0 and a recreated one whose arguments had no id. Both
        // read the shared AppConstant.DETAIL_ID instead.
        if (id == 0) {
            id = AppConstant.DETAIL_ID;
        }

        Call<Status> call = RetrofitClint.getInstance().getApi().emiDetail(authHeader, id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // A null body counts as status 0, so it goes to the no-data view instead of
                // failing on getStatus.
                if ((response.body() != null ? response.body().getStatus() : 0) == 1) {
                    // setData reads the amount of the first row, so it must never get an empty
                    // list. An empty status-1 reply leaves the sheet with neither rows nor the
                    // no-data view.
                    if (response.body().getDeviceEmiDetail().size() > 0) {
                        setData(response.body().getDeviceEmiDetail()
                        );
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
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
     * The name and phone are set only when the chosen screen's CX_NAME is set. Address, price and
     * down payment follow only when that screen's CX_ADDRESS is set too.
     */
    private void setData(List<DeviceEmiDetail> emiDetails) {
        if (type == 0) {
           // Customer details from DeviceDetailActivity
             if (DeviceDetailActivity.CX_NAME != null) {
               name.setText(String.format("Name - %s", DeviceDetailActivity.CX_NAME));
               phone.setText(String.format("Phone - %s", DeviceDetailActivity.CX_MOBILE));
                if (DeviceDetailActivity.CX_ADDRESS != null) {
                    address.setText(String.format("Address - %s", DeviceDetailActivity.CX_ADDRESS));
                    price.setText(String.format("Price - %s", DateUtils.formatAmount(requireContext(), DeviceDetailActivity.PRICE)));
                    downPayment.setText(String.format("Down Payment - %s", DateUtils.formatAmount(requireContext(), DeviceDetailActivity.DOWN_PAYMENT)));
                }
             }

        }else if (type == 1) {
            // Customer details from ZteDeviceDetailActivity
             if (ZteDeviceDetailActivity.CX_NAME != null) {
                 name.setText(String.format("Name - %s", ZteDeviceDetailActivity.CX_NAME));
                 phone.setText(String.format("Phone - %s", ZteDeviceDetailActivity.CX_MOBILE));
                 if (ZteDeviceDetailActivity.CX_ADDRESS != null) {
                     address.setText(String.format("Address - %s", ZteDeviceDetailActivity.CX_ADDRESS));
                     price.setText(String.format("Price - %s", DateUtils.formatAmount(requireContext(), ZteDeviceDetailActivity.PRICE)));
                     downPayment.setText(String.format("Down Payment - %s", DateUtils.formatAmount(requireContext(), ZteDeviceDetailActivity.DOWN_PAYMENT)));
                 }
             }

        }else {
            customerHeader.setVisibility(View.GONE);
        }

        // Calculate complete and pending
        complete = 0;
        pending = 0;
        // Every instalment is valued at the first row's amount. The totals below are exact only
        // when all rows share the same amount.
        double amount = emiDetails.get(0).getAmount();
// Status 1 counts as paid and 0 as pending; any other status is in neither count. For example,
// statuses 1, 1, 0, 2 give complete 2 and pending 1, while the total shown is 4.
for (DeviceEmiDetail emiDetail : emiDetails) {
    if (emiDetail.getStatus() == 1) {
        complete++;
    } else if (emiDetail.getStatus() == 0) {
        pending++;
    }
}

        TotalInstallment.setText("Total Installment - " + emiDetails.size());
        // With an amount of 1500 and complete 2, this gives 3000. The line then reads the
        // formatted 1500, " X 2 = ", the formatted 3000 and " Complete.".
        Double completeAmount = complete * amount;
        Double pendingAmount = pending * amount;

        CompleteCal.setText(DateUtils.formatAmount(getContext(), amount) + " X " +complete+ " = "+ DateUtils.formatAmount(getContext(),completeAmount) + " Complete.");
        PendingCal.setText(DateUtils.formatAmount(getContext(), amount) + " X " + pending + " = "  + DateUtils.formatAmount(getContext(),pendingAmount) + " Pending.");


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        // Passes this sheet as the click listener, which is why the class implements
        // RecyclerViewOnClick.
        EmiDetailAdapter adapter = new EmiDetailAdapter(getActivity(), emiDetails,this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static with a View parameter, so it fits the click listener as a method reference.
     * findNavController walks up from the clicked button to the NavController that hosts this
     * sheet.
     */
    public static void payEmi(View v) {
        NavController navController = Navigation.findNavController(v);
        navController.navigate(R.id.action_emiDetailFragment_to_payEMIFragment2);
    }
}
