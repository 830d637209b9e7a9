/*
 * Shows six app-lock switches for one device in a bottom sheet, loads their current state from the
 * server and sends them back on demand. bindView finds the views and at once calls getSetting,
 * whose callback fills the switches through setDeviceSetting. Pressing update copies each switch
 * into a string field and calls updateSetting, which posts all six values in one request. Both
 * requests read the bearer token from the "userDetail" preferences and show the progress bar until
 * a reply arrives.
 */
package com.ralsarix.kvs.fragment.antiThief;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.fragment.setting.LockSettingFragment;
import com.ralsarix.kvs.model.DeviceSetting;
import com.ralsarix.kvs.model.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppLockFragment extends BottomSheetDialogFragment {

    private MaterialSwitch whatsapp, facebook, youtube, netflix, instagram, pubg;
    /**
     * Per-app values for the next update: "on" when the switch is checked, null otherwise. Only
     * the update click handler sets them, just before calling updateSetting.
     */
    private String whatsAppValue, youtubeValue, facebookValue, pubgValue, instagramValue, netflixValue;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_app_lock, container, false);
        bindView(view);

        return view;
    }

    private void bindView(View view) {

        whatsapp = view.findViewById(R.id.whatsapp);
        facebook = view.findViewById(R.id.facebook);
        youtube = view.findViewById(R.id.youtube);
        netflix = view.findViewById(R.id.netflix);
        instagram = view.findViewById(R.id.instagram);
        pubg = view.findViewById(R.id.pubg);
        progressBar = view.findViewById(R.id.progressBar30);
        Button update = view.findViewById(R.id.update);

        // Loads the saved state as soon as the views exist; until the reply lands, the switches
        // show their layout defaults.
        getSetting();

        update.setOnClickListener(v -> {

            whatsAppValue = whatsapp.isChecked() ? "on" : null;
            youtubeValue = youtube.isChecked() ? "on" : null;
            facebookValue = facebook.isChecked() ? "on" : null;
            pubgValue = pubg.isChecked() ? "on" : null;
            instagramValue = instagram.isChecked() ? "on" : null;
            netflixValue = netflix.isChecked() ? "on" : null;

            updateSetting();
        });

    }


    private void getSetting() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        // The device id is read from the static DeviceDetailActivity.DeviceId at the moment the
        // sheet loads, so that field decides which device's switches are shown.
        Call<Status> call = RetrofitClint.getInstance().getApi().get_app_lock(token, DeviceDetailActivity.DeviceId);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Replies can land after the sheet is dismissed; without this check getContext()
                // would be null and the views belong to a discarded layout.
                if (!isAdded()) return;

                // A missing body counts as status 0, so only an explicit status of 1 takes the
                // success branch. Anything else hides the spinner and shows "Failed!".
                int status = response.body() != null ? response.body().getStatus() : 0;

                if (status == 1) {
                    setDeviceSetting(response.body().getDeviceSetting());
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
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


    private void updateSetting() {

        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        // Argument order must match the update_appLock parameter list, which takes instagramValue
        // before pubgValue. The target device here is taken from the static
        // LockSettingFragment.deviceId rather than the DeviceDetailActivity.DeviceId used by
        // getSetting.
        Call<Status> call = RetrofitClint.getInstance().getApi().update_appLock(token, whatsAppValue, youtubeValue, facebookValue, instagramValue, pubgValue, netflixValue, LockSettingFragment.deviceId);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;

                int status = response.body() != null ? response.body().getStatus() : 0;

                if (status == 1) {

                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getString(R.string.settingUpdate), Toast.LENGTH_SHORT).show();
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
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
     * Maps each server flag to a switch: 1 turns it on and any other value turns it off. For
     * example, whatsapp 1 and youtube 0 leave only the first of those two checked. Also hides the
     * progress bar, ending the load started in getSetting.
     */
    private void setDeviceSetting(DeviceSetting deviceSetting) {

        progressBar.setVisibility(View.GONE);
        whatsapp.setChecked(deviceSetting.getWhatsapp() == 1);
        youtube.setChecked(deviceSetting.getYoutube() == 1);
        facebook.setChecked(deviceSetting.getFacebook() == 1);
        instagram.setChecked(deviceSetting.getInstagram() == 1);
        pubg.setChecked(deviceSetting.getPubg() == 1);
        netflix.setChecked(deviceSetting.getNetflix() == 1);
    }
}
