package com.ralsarix.kvs.bottomLayout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.ZteDeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reminder sheet of the ZTE screen: unchecked sends the default ZTE reminder through
 * ZteDeviceDetailActivity.sendReminder, checked posts a title and body through send_cus_zte.
 */
public class ZteSendMessageSheet extends BottomSheetDialogFragment {

    private final String DEVICE_TOKEN;
    private final Context context;
    private final ZteDeviceDetailActivity zteDeviceDetailActivity;
    private final ProgressBar progressBar;
    private LinearLayout msgLayout;
    private TextInputLayout titleLayout;
    private TextInputLayout bodyLayout;
    private TextInputEditText title;
    private TextInputEditText body;

    /**
     * IMEI is not kept; the default reminder goes through the activity instead.
     */
    public ZteSendMessageSheet(String DEVICE_TOKEN, ZteDeviceDetailActivity context, String IMEI,
                               ProgressBar progressBar, ZteDeviceDetailActivity zteDeviceDetailActivity) {
        this.DEVICE_TOKEN = DEVICE_TOKEN;
        this.context = context;
        this.progressBar = progressBar;
        this.zteDeviceDetailActivity = zteDeviceDetailActivity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_message_layout, container, false);
        MaterialButton send = view.findViewById(R.id.update);
        MaterialCheckBox checkBox = view.findViewById(R.id.checkbox);
        msgLayout = view.findViewById(R.id.msgLayout);
        titleLayout = view.findViewById(R.id.titleLayout);
        bodyLayout = view.findViewById(R.id.bodyLayout);
        title = view.findViewById(R.id.title);
        body = view.findViewById(R.id.body);
        // Applies the checkbox's starting state before the listener is added, so the button has a
        // click action from the start.
        mode(send, checkBox.isChecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> mode(send, isChecked));
        return view;
    }

    private void mode(MaterialButton send, boolean manual) {
        msgLayout.setVisibility(manual ? View.VISIBLE : View.GONE);
        send.setText(manual ? "Send Manual" : "Send Default");
        // Every mode change replaces the click listener, so only the current mode's action can
        // run.
        send.setOnClickListener(manual ? v -> validate() : v -> {
            dismiss();
            ZteDeviceDetailActivity.sendReminder(context, zteDeviceDetailActivity);
        });
    }

    /**
     * Title is checked before body, and only the first empty field shows its error.
     */
    private void validate() {
        if (Objects.requireNonNull(title.getText()).toString().isEmpty()) {
            titleLayout.setError("Enter title!");
        } else if (Objects.requireNonNull(body.getText()).toString().isEmpty()) {
            bodyLayout.setError("Enter message!");
        } else {
            sendReminder(title.getText().toString(), body.getText().toString());
        }
    }

    private void sendReminder(String strTitle, String strBody) {
        // The token is read through the passed-in activity before dismiss(), rather than through
        // this fragment's own host.
        String auth = "Bearer " + context.getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("token", null);
        dismiss();
        progressBar.setVisibility(View.VISIBLE);
        Call<Status> call = RetrofitClint.getInstance().getApi().send_cus_zte(auth, DEVICE_TOKEN, strTitle, strBody);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                Status res = response.body();
                // A missing body counts as status 0.
                if ((res != null ? res.getStatus() : 0) == 1) {
                    progressBar.setVisibility(View.GONE);
                    ZteDeviceDetailActivity.snakeBar("Sending Reminder...");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
            }
        });
    }
}
