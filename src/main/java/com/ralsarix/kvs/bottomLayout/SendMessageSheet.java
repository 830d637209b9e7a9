/*
 * Bottom sheet for sending a reminder to the device held in DeviceDetailActivity's static fields.
 * A checkbox picks between the default reminder, sent by DeviceDetailActivity.sendReminder() after
 * the sheet closes, and a manual one whose title and body are checked by validate() and posted by
 * sendReminder() through the Retrofit API. A global layout listener shows a spacer view while the
 * soft keyboard is open. The sheet is dismissed before the request finishes, so results are shown
 * through the activity's static progress bar and snackbar.
 */
package com.ralsarix.kvs.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendMessageSheet extends BottomSheetDialogFragment {

    private TextInputLayout titleLayout,bodyLayout;
    private TextInputEditText title,body;
    private LinearLayout msgLayout;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Title and body text captured by sendReminder() just before the sheet is dismissed.
     */
    String str_title,str_body;
    /**
     * Extra space shown below the fields while the soft keyboard is open, and hidden while it is
     * closed.
     */
    private View spacer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.send_message_layout,container,false);
              bindView(view);
              keyBoard(view);
        return view;
    }

    /**
     * The listener runs on every layout pass of the root view. It compares the bottom of the
     * visible window frame with the full root height to tell whether the keyboard is open.
     */
    private void keyBoard(View view) {

        spacer = view.findViewById(R.id.view7);
        final ConstraintLayout activityRootView = view.findViewById(R.id.constr);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            activityRootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = activityRootView.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;


            // Worked case: with a root height of 2000 and r.bottom at 1200, keypadHeight is 800,
            // above the limit of 300, so the spacer shows. A navigation bar of 100 stays under
            // 300, so the spacer hides.
            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                // keyboard is opened
                spacer.setVisibility(View.VISIBLE);

            }
            else {
                // keyboard is closed
                spacer.setVisibility(View.GONE);

            }
        });
    }

    /**
     * The send button's text and click action are set here from the checkbox's starting state. The
     * change listener below replaces them on each toggle, because setOnClickListener keeps one
     * listener, so the button's action always follows the current checkbox state.
     */
    private void bindView(View view) {
        MaterialButton send=view.findViewById(R.id.update);
        MaterialCheckBox checkBox=view.findViewById(R.id.checkbox);
        msgLayout=view.findViewById(R.id.msgLayout);
        titleLayout=view.findViewById(R.id.titleLayout);
        bodyLayout=view.findViewById(R.id.bodyLayout);
        title=view.findViewById(R.id.title);
        body=view.findViewById(R.id.body);
        view.findViewById(R.id.view7);

        if (checkBox.isChecked()){
            msgLayout.setVisibility(View.GONE);
            send.setText(R.string.sendMannul);

            send.setOnClickListener(v->{
                validate();
            });

        }else{
            msgLayout.setVisibility(View.GONE);
            send.setText(R.string.default_message);
            send.setOnClickListener(v->{
                dismiss();
                DeviceDetailActivity.sendReminder();
            });
        }

        // Unchecked hides the manual fields and sends the default reminder. Checked shows the
        // fields and routes the click through validate().
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked){
                    msgLayout.setVisibility(View.GONE);
                    send.setText(R.string.default_message);
                    send.setOnClickListener(v->{
                        dismiss();
                        DeviceDetailActivity.sendReminder();
                    });

                }else{
                    msgLayout.setVisibility(View.VISIBLE);
                    send.setText(R.string.sendMannul);

                    send.setOnClickListener(v->validate() );



                }

                  // Runs after either branch, so each toggle of the checkbox also acts on the soft
                  // keyboard.
                  hideKeyboard();
            }
        });


    }

    /**
     * toggleSoftInput flips the current soft keyboard state. requireActivity() throws
     * IllegalStateException if the sheet is no longer attached.
     */
    private void hideKeyboard() {
        InputMethodManager imm=(InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * The title is checked before the body, so when both are empty only the title error is shown.
     * requireNonNull throws NullPointerException if an edit text returns null text.
     */
    private void validate() {
        if (Objects.requireNonNull(title.getText()).toString().isEmpty()){
            titleLayout.setError(getString(R.string.pleaseEnterTitle));
            titleLayout.setErrorEnabled(true);
        }else if (Objects.requireNonNull(body.getText()).toString().isEmpty()){
            bodyLayout.setError(getString(R.string.enterMessage));
            bodyLayout.setErrorEnabled(true);
        }else{
            sendReminder();
        }

    }

    /**
     * The texts are read before dismiss(), while the views are still at hand. If no token is
     * saved, string concatenation gives the header text "Bearer null".
     */
    private void sendReminder() {
        str_title=Objects.requireNonNull(title.getText()).toString();
        str_body=Objects.requireNonNull(body.getText()).toString();
        dismiss();
        DeviceDetailActivity.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref=requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token="Bearer "+pref.getString("token", null);
        // Sends the user token, the device token taken from DeviceDetailActivity, and the manual
        // title and body.
        Call<Status> call= RetrofitClint.getInstance().getApi().cus_reminder(token, DeviceDetailActivity.DEVICE_TOKEN,str_title,str_body);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // A missing body counts as status 0. The progress bar is hidden in every case, and
                // any status other than 1 is reported as a failure.
                int status=response.body() !=null ? response.body().getStatus():0;
                if (status==1){
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    DeviceDetailActivity.snakeBar("Notification Send Successfully");
                }else{
                    DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                    DeviceDetailActivity.snakeBar("Something Wrong");
                }
            }

            // Called on network errors or when the request can't be made. It clears the progress
            // bar and shows the same generic message as a failed status.
            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                DeviceDetailActivity.snakeBar("Something Wrong");
            }
        });
    }
}
