/*
 * A bottom sheet sends a reminder notification for a device. It sends either the default reminder
 * through RapidDetailActivity.sendReminder or a custom title and body through the cus_reminder
 * API. A checkbox switches between the two modes: it swaps the send button's label and click
 * action and shows the input fields only for the custom mode. The activity, its progress bar and
 * the device token come through the constructor, or from the arguments and the hosting activity
 * when the sheet is rebuilt. A layout listener shows a spacer view while the soft keyboard is
 * open.
 */
package com.ralsarix.kvs.bottomLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RapidDetailActivity;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.Status;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RapidSendMessageSheet extends BottomSheetDialogFragment {

    private String DEVICE_TOKEN;
    private Context context;
    private RapidDetailActivity rapidDetailActivity;
    String str_title;
    String str_body;
    private LinearLayout msgLayout;
    private TextInputLayout titleLayout;
    private TextInputLayout bodyLayout;
    private TextInputEditText title;
    private TextInputEditText body;
    TabLayout tabLayout;
    ViewPager viewPager;
    private View spacer;
    private ProgressBar progressBar;

    /**
     * The token is copied into the arguments as well as the field, because only arguments come
     * back when the fragment manager rebuilds the sheet. The two activity parameters normally
     * receive the same activity, and IMEI is not kept.
     */
    public RapidSendMessageSheet(String DEVICE_TOKEN, RapidDetailActivity context, String IMEI,
                                 ProgressBar progressBar, RapidDetailActivity rapidDetailActivity) {
        this.DEVICE_TOKEN = DEVICE_TOKEN;
        Bundle args = new Bundle();
        args.putString("token", DEVICE_TOKEN);
        setArguments(args);
        this.context=context;
        this.progressBar=progressBar;
        this.rapidDetailActivity =rapidDetailActivity;
    }

    /**
     * For the fragment manager, which makes the sheet again when its screen is recreated;
     * onCreateView then takes the token from the arguments and the rest from the new screen.
     */
    public RapidSendMessageSheet() {
        this(null, null, null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_message_layout,
                container, false);
        // This must run before bindView, whose default-send action reads context and
        // rapidDetailActivity.
        if (rapidDetailActivity == null) {
            DEVICE_TOKEN = requireArguments().getString("token");
            context = rapidDetailActivity = (RapidDetailActivity) requireActivity();
            progressBar = requireActivity().findViewById(R.id.progressBar13);
        }
        bindView(view);
        keyBoard(view);
        return view;
    }

    private void keyBoard(View view) {
        spacer = view.findViewById(R.id.view7);
        ConstraintLayout constraintLayout = view.findViewById(R.id.constr);
        // Worked example: a root height of 2,000 px gives a threshold of 300. A visible frame
        // ending at 1,150 gives 850 and shows the spacer. One ending at 1,880 gives 120, about the
        // size of a navigation bar, and hides it.
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            Rect r = new Rect();
            constraintLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = constraintLayout.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > screenHeight * 0.15) {
                // 0.15 ratio is perhaps enough to determine keypad height.

                spacer.setVisibility(View.VISIBLE);

                // keyboard is opened
            } else {
                // keyboard is closed
                spacer.setVisibility(View.GONE);
            }
        });
    }

    private void bindView(View view) {
        MaterialButton send = view.findViewById(R.id.update);
        MaterialCheckBox checkBox = view.findViewById(R.id.checkbox);
        msgLayout = view.findViewById(R.id.msgLayout);
        titleLayout = view.findViewById(R.id.titleLayout);
        bodyLayout = view.findViewById(R.id.bodyLayout);
        title = view.findViewById(R.id.title);
        body = view.findViewById(R.id.body);
        // The checkbox state from the layout picks the starting mode. Both branches keep the
        // fields hidden; only checking the box later shows them.
        if (checkBox.isChecked()) {
            msgLayout.setVisibility(View.GONE);
            send.setText("Send Manual");
            send.setOnClickListener(v -> validate());

        } else {
            msgLayout.setVisibility(View.GONE);
            send.setText("Send Default");
            send.setOnClickListener(v -> {
                dismiss();
                RapidDetailActivity.sendReminder(context,rapidDetailActivity);
            });
        }
        // Each change replaces the button's click action, so only the current mode's action can
        // fire, and then toggles the keyboard.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                msgLayout.setVisibility(View.GONE);
                send.setText("Send Default");
                send.setOnClickListener(v -> {
                    dismiss();
                    RapidDetailActivity.sendReminder(getContext(),rapidDetailActivity);
                });
            } else {
                msgLayout.setVisibility(View.VISIBLE);
                send.setText("Send Manual");
                send.setOnClickListener(v -> validate());
            }
            hideKeyboard();
        });
    }

    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard between shown and hidden, starting from its
        // current state.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * The title is checked before the body, so at most one error appears per press. Text made only
     * of spaces counts as non-empty.
     */
    private void validate() {
        if (Objects.requireNonNull(title.getText()).toString().isEmpty()) {
            titleLayout.setError("please enter title");
            titleLayout.setErrorEnabled(true);
        } else if ((Objects.requireNonNull(body.getText()).toString().isEmpty())) {
            bodyLayout.setError("please enter message");
            bodyLayout.setErrorEnabled(true);
        } else {
            sendReminder();
        }
    }

    /**
     * The text is copied into the fields before dismiss. The progress bar belongs to the activity,
     * so it stays visible after the sheet closes.
     */
    private void sendReminder() {
        str_title=Objects.requireNonNull(title.getText()).toString();
        str_body=Objects.requireNonNull(body.getText()).toString();
        dismiss();
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().
                getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String auth = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().
                cus_reminder(auth, DEVICE_TOKEN, str_title, str_body);
        call.enqueue(new Callback<Status>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                Status res = response.body();
                // A null body counts as status 0, which hides the progress bar and says so.
                if ((res!=null?res.getStatus():0)==1) {
                    progressBar.setVisibility(View.GONE);
                    RapidDetailActivity.snakeBar("Send Notification Successfully");
                } else {
                    progressBar.setVisibility(View.GONE);
                    RapidDetailActivity.snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // A failed call, such as having no network, gets a toast through the stored
                // activity context instead of a snackbar.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
