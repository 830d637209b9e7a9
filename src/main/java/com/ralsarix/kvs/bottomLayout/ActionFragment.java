package com.ralsarix.kvs.bottomLayout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.ZteDeviceDetailActivity;
import com.ralsarix.kvs.api.API;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Policy commands for a policy-managed device (ZTE, and Rapid past stage 0), keyed by the
 * deviceName and imei headers. The server takes a command when it answers code 200; a lock or
 * unlock taken then updates the ZTE screen's state, as ZteLockSheet does.
 */
public class ActionFragment extends BottomSheetDialogFragment {
    private final String deviceId;
    private final String imei;
    private ProgressBar progressBar;
    private Context context;
    private boolean onZteScreen;

    public ActionFragment(String deviceId, String imei) {
        this.deviceId = deviceId;
        this.imei = imei;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action, container, false);
        // The application context still works if a reply arrives after the sheet has closed.
        context = requireContext().getApplicationContext();
        // Checked once, when the view is created.
        onZteScreen = requireActivity() instanceof ZteDeviceDetailActivity;
        progressBar = view.findViewById(R.id.actionProgress);
        String auth = "Bearer " + requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("token", null);
        API api = RetrofitClint.getInstance().getApi();
        // The last argument is the state to apply on success: 1 for lock, 0 for unlock, -1 for no
        // state change (reboot and lock removal).
        view.findViewById(R.id.lockPolicy).setOnClickListener(v -> send(api.lockPolicy(auth, deviceId, imei), "Lock Command Send", 1));
        view.findViewById(R.id.unlockPolicy).setOnClickListener(v -> send(api.unlockPolicy(auth, deviceId, imei), "Unlock Command Send", 0));
        view.findViewById(R.id.rebootDevice).setOnClickListener(v -> send(api.Reboot(auth, deviceId, imei), "Device Reboot Successfully", -1));
        view.findViewById(R.id.removeScreenLock).setOnClickListener(v -> send(api.RemoveLock(auth, deviceId, imei), "Lock Remove Successfully", -1));
        return view;
    }

    private void send(Call<Status> call, String done, int state) {
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // Only a body code of 200 counts. An HTTP success with any other code shows
                // "Something Wrong".
                boolean taken = response.body() != null && response.body().getCode() == 200;
                Toast.makeText(context, taken ? done : "Something Wrong", Toast.LENGTH_SHORT).show();
                // Only lock and unlock change state, and only when the sheet sits over the ZTE
                // screen.
                if (taken && state >= 0 && onZteScreen) {
                    ZteDeviceDetailActivity.switchControl(context, state);
                    ZteDeviceDetailActivity.status = state;
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
