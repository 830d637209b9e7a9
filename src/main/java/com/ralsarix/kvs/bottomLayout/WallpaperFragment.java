/*
 * Bottom sheet for choosing the wallpaper of the device held in DeviceDetailActivity. A radio
 * group is preselected from DeviceDetailActivity.WALLPAPER. The position of the checked button in
 * the group is the value updateWallpaper() sends through the Retrofit API, together with the user
 * token, the device token and the device id. On a success reply a toast names the chosen
 * wallpaper, and WALLPAPER is updated so the next opening preselects it. A separate button opens a
 * video link in another app.
 */
package com.ralsarix.kvs.bottomLayout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperFragment extends BottomSheetDialogFragment {

    private MaterialButton update;
    private RadioGroup type;
    private MaterialRadioButton def,W_1,W_2,W_3;
    /**
     * Label of the last button the user checked, starting as "Default".
     */
    String selectedText="Default";
    /**
     * Position of the checked radio button within the group. This is the value sent to the server.
     */
    int wallpaper=0;
    private ProgressBar progressBar;
    private int mode=0;

    public WallpaperFragment(){

    }
    public WallpaperFragment(int mode){
        this.mode=mode;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_wallpaper,container,false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        type=view.findViewById(R.id.radioGroup3);
        def=view.findViewById(R.id.def);
        W_1=view.findViewById(R.id.w_1);
        W_2=view.findViewById(R.id.w_2);
        W_3=view.findViewById(R.id.w_3);
        progressBar=view.findViewById(R.id.progressBar44);
        MaterialButton video=view.findViewById(R.id.video_button);
        // Hands the link to whichever app handles ACTION_VIEW, in a new task. startActivity throws
        // ActivityNotFoundException if no app can open it.
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shortLink = "https://www.youtube.com/shorts/fV_0VqKLsUg ";
                Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( shortLink ) );
                intent.putExtra("force_fullscreen",true);
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                startActivity( intent );
            }
        });



       // Preselects the radio button that matches the saved value. Anything other than "1", "2" or
       // "3", including no value before the device has loaded, falls back to the default.
       if("1".equals(DeviceDetailActivity.WALLPAPER)){
           W_1.setChecked(true);

       }else  if("2".equals(DeviceDetailActivity.WALLPAPER)){
           W_2.setChecked(true);

       }else if("3".equals(DeviceDetailActivity.WALLPAPER)){
           W_3.setChecked(true);

       }else{
           def.setChecked(true);

       }
       // Starts from the preselected button, so an update without a change keeps the saved value.
       wallpaper = type.indexOfChild(view.findViewById(type.getCheckedRadioButtonId()));





        update=view.findViewById(R.id.update_button);

        // The listener is set after the preselection above, so wallpaper keeps the preselected
        // index until the user changes the choice.
        type.setOnCheckedChangeListener((group, checkedId) -> {
            // The id is -1 when the group is cleared, and then wallpaper and selectedText keep
            // their last values.
            if (checkedId != -1) {
                View radioButton = type.findViewById(checkedId);
                wallpaper = type.indexOfChild(radioButton);

                if (radioButton instanceof MaterialRadioButton){
                    selectedText=((MaterialRadioButton) radioButton).getText().toString();
                }
            }
        });

        update.setOnClickListener(view1 -> {
            if (selectedText!=null){
               updateWallpaper(wallpaper);
            }else{
                Toast.makeText(getContext(), "No selection made", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * The parameter shadows the field, and the callback reads this copy, so the toast and the
     * stored value match what was sent.
     */
    private void updateWallpaper(int wallpaper) {
        progressBar.setVisibility(View.VISIBLE);
        // If no token is saved, the header text becomes "Bearer null".
        SharedPreferences pref= requireActivity().getSharedPreferences("userDetail",
                Context.MODE_PRIVATE);
        String token="Bearer "+pref.getString("token", null);
        Call<Status> call= RetrofitClint.getInstance().
                getApi().updateWallpaper(token, DeviceDetailActivity.DEVICE_TOKEN,
                        String.valueOf(DeviceDetailActivity.DeviceId),wallpaper);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // A missing body counts as 0, so no toast is shown and WALLPAPER is left
                // unchanged.
                int status=response.body() !=null ? response.body().getStatus():0;
                if (status==1){
                    progressBar.setVisibility(View.GONE);
                    String message="";
                    // Worked case: a value of 2 gives "Dark Wallpaper Updated". 0, or any value
                    // outside 1 to 3, gives the default message.
                    switch (wallpaper){
                        case 1:
                            message="Light Wallpaper Updated";
                            break;
                        case 2:
                            message="Dark Wallpaper Updated";
                            break;
                        case 3:
                            message="Line Wallpaper Updated";
                            break;
                        default:
                            message="Default Wallpaper Updated";
                            break;

                    }
                    // The activity's context is used, as the sheet may have been closed meanwhile.
                    Toast.makeText(DeviceDetailActivity.context, message, Toast.LENGTH_SHORT).show();
                    // Stored as text so the preselection in bindView can compare it with "1", "2"
                    // and "3".
                    DeviceDetailActivity.WALLPAPER=String.valueOf(wallpaper);
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // Uses the activity's context like the success path, so the message still shows if
                // the sheet was closed.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DeviceDetailActivity.context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
