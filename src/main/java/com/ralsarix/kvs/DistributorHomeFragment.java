/*
 * Shows a distributor's dashboard and handles logout. onCreateView binds the views, builds a
 * Google sign-in client and wires the logout card. Each time the fragment resumes, getData asks
 * the server for the dashboard totals. On success, setData writes the four counters and fills a
 * three-row list of invest, sell and profit. Both network calls read the same "userDetail"
 * preferences, which hold the token and the "isLogin" flag. The logout path goes from a
 * confirmation dialog, to the server call, to clearing the flag and restarting at LoginActivity.
 */
package com.ralsarix.kvs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.adapter.DashboardListAdapter;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DashboardList;
import com.ralsarix.kvs.model.Data;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributorHomeFragment extends Fragment {
    TextView key, sellLicence, activeUser, pendingAccount;
    private ProgressBar progressBar;
    private LinearLayout progress , lockLayout,enrollLayout, removeLayout;
    RecyclerView recyclerView;
    /**
     * Holds the key count from the last successful dashboard load. It is static, so other code can
     * read it without this fragment. It stays 0 until setData has run once.
     */
    public static int KEY;
    SharedPreferences user;
    /**
     * Built in onCreateView and used only by logout, to sign the Google account out after the
     * server accepts the logout.
     */
    private GoogleSignInClient mGoogleSignInClient;

    public DistributorHomeFragment() {

    }

    /**
     * Only binds views and listeners here. The network load waits for onResume, so the totals are
     * fetched again each time the user comes back to this screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View v = inflater.inflate(R.layout.fragment_distributor_home, container, false);
       // Google SignIn
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Requesting the email matches the options used at sign-in. signOut needs a client for the
        // same app, built against the hosting activity.
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);
       key = v.findViewById(R.id.key);
       sellLicence = v.findViewById(R.id.sellKey);
       activeUser = v.findViewById(R.id.activeUser);
       pendingAccount = v.findViewById(R.id.pendingAccount);
       recyclerView = v.findViewById(R.id.recyclerView);

        progress = v.findViewById(R.id.prograss);
        progressBar = v.findViewById(R.id.progressBar4);
       // The logout card lives in this layout, so it must be wired after inflation and before the
       // view is returned.
       setShortcut(v);

        return v;
    }

    /**
     * Fetches the dashboard totals using the stored token. If no token is saved, the header is
     * sent as "Bearer null". Only status 1 fills the screen. Any other status, an empty body or a
     * failure hides the progress bar and shows the error.
     */
    private void getData() {

        // Get Data Of Dashboard
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);
        String authHeader = "Bearer " + token;  // Add 'Bearer ' prefix
        Call<Status> call = RetrofitClint.getInstance().getApi().get_dashboard_data_dis(authHeader);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The reply can arrive after the user has left the screen. Without this check,
                // getString and the view updates would run on a detached fragment.
                if (!isAdded()) return;
                // A missing body and a status other than 1 both take the error branch. In the
                // toast, the HTTP code fills the format argument of appleServerError.
                if (response.body() != null && response.body().getStatus() == 1) {
                    setData(response.body().getData());
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getString(R.string.appleServerError, response.code()), Toast.LENGTH_SHORT).show();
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
     * The only shortcut wired here is logout. It opens a confirmation dialog instead of logging
     * out on a single tap.
     */
    private void setShortcut(View v) {
       MaterialCardView logout = v.findViewById(R.id.logout);
       logout.setOnClickListener(view -> logoutDialog());
    }

    void logoutDialog() {
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(requireActivity());
        alertDialog.setIcon(R.drawable.ic_round_logout_24)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout of the FDL Retailer app?")
                .setNeutralButton("No", (dialogInterface, i) -> {
                    // "No" only closes the dialog. No preference or session state changes.
                    dialogInterface.dismiss();
                })
                .setPositiveButton("Yes", (dialogInterface, i) -> logout())
                .show();
    }

    /**
     * Ends the server session first. The local Google sign-out and the jump to login happen only
     * when the server returns status 1. On a failure the progress bar is hidden, the error is
     * shown and the user stays logged in.
     */
    private void logout() {

        progressBar.setVisibility(View.VISIBLE);

        // Log out on the server
        SharedPreferences pref = getActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);
        String authHeader = "Bearer " + token;  // Add 'Bearer ' prefix
        Call<Status> call = RetrofitClint.getInstance().getApi().logout(authHeader);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    // The local Google sign-out and the flag reset run only after the server has
                    // confirmed, so a failed request leaves the device still signed in.
                    mGoogleSignInClient.signOut();
                    pref.edit().putBoolean("isLogin", false).apply();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // CLEAR_TASK with NEW-task style flags drops the current activity stack, so
                    // Back from the login screen cannot return to this dashboard.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    requireActivity().finish();
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getString(R.string.appleServerError, response.code()), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs only for a status-1 reply. It hides both the loading layout and the spinner, so an
     * error reply leaves the loading layout in place.
     */
    private void setData(Data data) {
        progress.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        KEY = data.getKey();
        // Concatenating with an empty string turns the int into text. This matters because setText
        // with a bare int would be read as a string resource id.
        key.setText(""+data.getKey());
        sellLicence.setText(""+data.getSellKey());
        activeUser.setText(""+data.getActiveUser());
        pendingAccount.setText(""+data.getPendingUser());

        ArrayList<DashboardList>list = new ArrayList<>();
        // The cast widens the value so the double overload of formatAmount is used. For example,
        // an invest of 2500 is passed as 2500.0.
        list.add(new DashboardList(DateUtils.formatAmount(requireContext(), (double) data.getInvest()), "Invest", R.drawable.ic_round_shopping_bag_24));
        list.add(new DashboardList(DateUtils.formatAmount(requireContext(), (double) data.getSell()), "Sell", R.drawable.ic_baseline_payments_24));
        list.add(new DashboardList(DateUtils.formatAmount(requireContext(), (double)  data.getProfit()), "Profit", R.drawable.ic_baseline_assured_workload_24));
        // A new layout manager and adapter are set on each load, so every resume rebuilds the
        // three rows from the latest reply.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        DashboardListAdapter adapter = new DashboardListAdapter(getActivity(),list);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }
}
