/*
 * Bottom sheet offering three ways to reach a customer's mobile number: the phone dialer, SMS, and
 * a WhatsApp chat. The SMS and chat are prefilled with an EMI payment reminder. The number is kept
 * both in a field and in the fragment arguments, so onCreateView can restore it when the system
 * recreates the sheet with the empty constructor.
 */
package com.ralsarix.kvs.bottomLayout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralsarix.idevios.R;

public class ConnectFragment extends BottomSheetDialogFragment {


    private String cx_mobile;
private final String text="Please pay your EMI";
    public ConnectFragment(String mobile) {
        cx_mobile = mobile;
        Bundle b = new Bundle();
        // Arguments survive recreation, unlike the field.
        b.putString("mobile", mobile);
        setArguments(b);
    }

    /**
     * Used when the system recreates the sheet; cx_mobile is then read back from the arguments.
     */
    public ConnectFragment() {

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reading the arguments here means a number passed to the constructor and one restored
        // after recreation are handled the same way.
        if (getArguments() != null) {
            cx_mobile = getArguments().getString("mobile");
        }
        View view = inflater.inflate(R.layout.fragment_connect, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        LinearLayout call = view.findViewById(R.id.call);
        LinearLayout sms = view.findViewById(R.id.msg);
        LinearLayout wa = view.findViewById(R.id.whatsapp);
        call.setOnClickListener(v -> call());
        sms.setOnClickListener(v -> sms());
        wa.setOnClickListener(v -> whatsapp());
    }
    private void call() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cx_mobile)));
    }
    private void sms() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + cx_mobile));
        // sms_body prefills the message text in the messaging app.
        intent.putExtra("sms_body", "Please pay your EMI");
        startActivity(intent);
    }

    public void whatsapp() {
        // Any exception, such as no app being able to open the link, is caught and printed. The
        // sheet then stays open and the user sees nothing.
        try {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + cx_mobile + "&text=Please pay your EMI"));
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
