/*
 * Shows a read-only financing record for one sold device. All of its data arrives in the starting
 * intent: device, customer and retailer strings, plus a serialized list of DeviceEmiDetail rows.
 * onCreate copies the strings into labelled text views and turns the purchase timestamp into a
 * readable date. It lists the instalments with FinDetailAdapter and wires a button that opens the
 * dialer with the retailer's number. Nothing is fetched from the network or saved.
 */
package com.ralsarix.kvs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.adapter.FinDetailAdapter;
import com.ralsarix.kvs.model.DeviceEmiDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FinActivity extends AppCompatActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_fin);

        Button back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
        // Get details from the intent
        Intent intent = getIntent();
        String device_name = intent.getStringExtra("deviceName");
        String Imei = intent.getStringExtra("imei");
        String Date = intent.getStringExtra("date");
        String Brand = intent.getStringExtra("brand");

        String customerName = intent.getStringExtra("customerName");
        String customerMobile = intent.getStringExtra("customerMobile");
        String customerAddress = intent.getStringExtra("customerAddress");

        String retailerName = intent.getStringExtra("retailerName");
        String retailerShop= intent.getStringExtra("retailerShop");
        String retailerMobile = intent.getStringExtra("retailerMobile");
        String retailerAddress = intent.getStringExtra("retailerAddress");

        TextView cxName = findViewById(R.id.cx_name);
        TextView cxMobile = findViewById(R.id.cx_phone);
        TextView cxAddress = findViewById(R.id.cx_address);

        TextView dealerName = findViewById(R.id.name);
        TextView dealerPhone = findViewById(R.id.phone);
        TextView dealerAddress = findViewById(R.id.address);

        TextView deviceName = findViewById(R.id.deviceName);
        TextView imei = findViewById(R.id.imei);
        TextView date = findViewById(R.id.date);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        MaterialButton call = findViewById(R.id.button19);
        call.setOnClickListener(view -> {
            // ACTION_DIAL only fills the dialer with the number, so the user still places the call
            // and no call permission is needed.
            Uri u = Uri.parse("tel:" + retailerMobile);
            // Create the intent and set the data for the
            // intent as the phone number.
            Intent i = new Intent(Intent.ACTION_DIAL, u);
            startActivity(i);
        });
        // Display details in TextViews
        cxName.setText("Customer Name - " +customerName);
        cxMobile.setText("Customer Mobile - " +customerMobile);
        cxAddress.setText("Customer Address - " +customerAddress);

        dealerName.setText("Shop Name - " +retailerShop);
        dealerPhone.setText("Shop Mobile - " +retailerMobile + " ("+retailerName+")");
        dealerAddress.setText("Shop Address - " +retailerAddress);

        // Brand and model are joined with a space, so the line reads the brand, a space, then the
        // device name.
        deviceName.setText("Device Name - " + Brand + " " + device_name);
        imei.setText("IMEI - " + Imei);
        // formatDate can return null, which also shows as "null" after the label.
        date.setText("Purchase Date - " + formatDate(Date));
        // Retrieve the passed data
        List<DeviceEmiDetail> emiDetails = (List<DeviceEmiDetail>) intent.getSerializableExtra("emiDetails");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        if (emiDetails != null) {
            // Rows have no tap actions, so the adapter gets a listener whose handlers do nothing.
            FinDetailAdapter adapter = new FinDetailAdapter(this, emiDetails, new RecyclerViewOnClick() {
                @Override
                public void onItemClick(int position) {

                }

                @Override
                public void onItemLongClick(int position) {

                }
            });
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setAdapter(adapter);
        } else {
            Toast.makeText(this, "EMI Data not found", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Parses the timestamp in the input pattern, then writes the day as two digits, the full
     * English month name and the four-digit year. Locale.US keeps month names and digits the same
     * on every device.
     */
    public static String formatDate(String originalTimestamp) {
        try {
            // The quoted T and Z are literal characters, not time zone fields, so the time is read
            // in the device's default zone.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);
            Date date = inputFormat.parse(originalTimestamp);

            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException. Callers get null instead of the exception.
        return null;
    }

}
