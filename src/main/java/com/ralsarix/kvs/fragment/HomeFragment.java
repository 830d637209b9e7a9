/*
 * Builds the dashboard screen. It inflates the layout through view binding, wires the shortcut
 * tiles to navigation destinations, and fetches dashboard figures with the stored bearer token on
 * every resume. A successful reply fills the text counters and the public static licence counts
 * that navigateIfLicensed checks, and swaps in a card pager adapter built from real values. The
 * same reply also lists the payment totals. The selected tab (0 or 1) decides which licence count
 * and destination the enroll-device counter uses. Logout asks for confirmation, calls the server,
 * and on status 1 signs out, clears the login flag and restarts at LoginActivity with a cleared
 * task.
 */
package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralsarix.idevios.R;
import com.ralsarix.idevios.databinding.FragmentHomeBinding;
import com.ralsarix.kvs.HomeActivity;
import com.ralsarix.kvs.LoginActivity;
import com.ralsarix.kvs.adapter.CardPagerAdapter;
import com.ralsarix.kvs.adapter.DashboardListAdapter;
import com.ralsarix.kvs.api.RetrofitClint;
import com.ralsarix.kvs.model.DashboardList;
import com.ralsarix.kvs.model.Data;
import com.ralsarix.kvs.model.Status;
import com.ralsarix.kvs.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    private TextView key, zte, apex, enrollDevice, pendingText, lockDevice;
    private CardView logout, pendingEmi;
    /**
     * Static counts shared by every instance. They start at 0, so navigateIfLicensed blocks
     * enrollment until the first successful reply reaches setData.
     */
    public static int KEY, APEX_KEY, RAPID_KEY, ZTE_KEY, APPLE;
    private RecyclerView recyclerView;
    private LinearLayout progress, lockLayout, enrollLayout, zteEnrollment;
    private ProgressBar progressBar;
    private GoogleSignInClient googleSignInClient;
    /**
     * setupDashboardList runs on every reply, and each addItemDecoration call would stack one more
     * divider; this flag limits it to one.
     */
    private boolean dividerAdded;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    /**
     * One layout id per pager page, so its size sets the page count that the tab titles at
     * positions 0 and 1 rely on.
     */
    private List<Integer> cardLayouts;
    private FragmentHomeBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // Must run first, because configurePager and setupShortcutActions use the fields it
        // assigns.
        bindViews();
        configureGoogleSignIn();
        configurePager();
        setupShortcutActions();
        return binding.getRoot();
    }

    private void bindViews() {
        progress = binding.prograss;
        logout = binding.logout;
        recyclerView = binding.recyclerView;
        key = binding.key;
        progressBar = binding.progressBar26;
        zte = binding.zteKey;
        apex = binding.apexKey;
        enrollDevice = binding.enrollDevice;
        zteEnrollment = binding.zteEnroll;
        lockDevice = binding.lockedDevice;
        pendingEmi = binding.pendingEmi;
        lockLayout = binding.lockLayout;
        pendingText = binding.pendingText;
        enrollLayout = binding.enrollLayout;
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout2;
    }

    private void configureGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);
    }

    private void configurePager() {
        cardLayouts = Arrays.asList(
                R.layout.card_item_layout_1,
                R.layout.card_item_layout_1);
        // A placeholder adapter with every count 0 gives the tabs pages before any reply arrives;
        // setData replaces it.
        viewPager.setAdapter(emptyCardAdapter());
        // TabLayoutMediator.attach requires the ViewPager2 to already have an adapter, which is
        // why the placeholder is set first.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            switch (position) {
                case 0 -> tab.setText("Ace");
                case 1 -> tab.setText("Apple");
                default -> tab.setText("");
            }
        }).attach();
        // Nothing is needed on unselect, because selecting the new tab rebinds the click.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateEnrollAction(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateEnrollAction(tab.getPosition());
            }
        });
        // The listener only fires on later changes, so the current tab is bound here to make the
        // counter clickable from the start.
        updateEnrollAction(tabLayout.getSelectedTabPosition());
    }

    private CardPagerAdapter emptyCardAdapter() {
        return new CardPagerAdapter(cardLayouts, 0, 0,
                0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * For example, position 1 makes a click check APPLE and open appleEnroll. Any other position
     * beyond 0 and 1 removes the click handler.
     */
    private void updateEnrollAction(int position) {
        switch (position) {
            case 0 -> enrollDevice.setOnClickListener(v -> navigateIfLicensed(ZTE_KEY, R.id.nav_enroll_device));
            case 1 -> enrollDevice.setOnClickListener(v -> navigateIfLicensed(APPLE, R.id.appleEnroll));
            default -> enrollDevice.setOnClickListener(null);
        }
    }

    private void setupShortcutActions() {
        // This shortcut and the zteEnrollment tile open newZteEnrollDeviceFragment, while tab 0 of
        // the counter opens nav_enroll_device.
        binding.enrollDeviceZ.setOnClickListener(v -> navigateIfLicensed(ZTE_KEY, R.id.newZteEnrollDeviceFragment));
        binding.enrollDeviceA.setOnClickListener(v -> navigateIfLicensed(APPLE, R.id.appleEnroll));
        zteEnrollment.setOnClickListener(v -> navigateIfLicensed(ZTE_KEY, R.id.newZteEnrollDeviceFragment));
        binding.set.setOnClickListener(v -> navigate(R.id.nav_setting));
        binding.deviceS.setOnClickListener(v -> navigate(R.id.allDeviceFragment));
        binding.customerS.setOnClickListener(v -> navigate(R.id.cxFragment));
        binding.licenceS.setOnClickListener(v -> navigate(R.id.allLicenceFragment));
        binding.verify.setOnClickListener(v -> navigate(R.id.verifyFragment));
        binding.buyLicenceS.setOnClickListener(v -> navigate(R.id.nav_emi_history));
        binding.pamentQr.setOnClickListener(v -> navigate(R.id.addPaymentFragment));
        binding.credit.setOnClickListener(v -> navigate(R.id.creditFragment));
        binding.price.setOnClickListener(v -> navigate(R.id.priceFragment));
        pendingEmi.setOnClickListener(v -> navigate(R.id.action_nav_dashboard_to_pendingEmiFragment));
        logout.setOnClickListener(v -> logoutDialog());
        lockLayout.setOnClickListener(v -> {
            // DevicesFragment reads this static field, so it is set before navigating: 1 for the
            // locked tile, 0 for the enrolled tile.
            DevicesFragment.filterDevice = 1;
            navigate(R.id.nav_devices);
        });
        enrollLayout.setOnClickListener(v -> {
            DevicesFragment.filterDevice = 0;
            navigate(R.id.nav_devices);
        });
        binding.helpS.setOnClickListener(v -> supportDialog());
    }

    /**
     * Any count below 1, such as 0 before data loads, shows a toast and stays on this screen.
     */
    private void navigateIfLicensed(int licenceCount, int destinationId) {
        if (licenceCount < 1) {
            Toast.makeText(getContext(), "You don't have licence", Toast.LENGTH_SHORT).show();
            return;
        }
        navigate(destinationId);
    }

    private void navigate(int destinationId) {
        // requireView throws if the view is gone; these calls come only from click handlers on
        // live views.
        Navigation.findNavController(requireView()).navigate(destinationId);
    }

    private void logoutDialog() {
        new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_round_logout_24)
                .setTitle(R.string.logout)
                .setMessage(R.string.areYouSureLogout)
                .setNeutralButton(R.string.no, (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> logout())
                .show();
    }

    private void logout() {
        progressBar.setVisibility(View.VISIBLE);
        // The saved token is prefixed with "Bearer " and sent with the logout request.
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        RetrofitClint.getInstance().getApi().logout(token).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                Status body = response.body();
                // Only a body with status 1 counts as success; any other reply leaves the user
                // logged in and just hides the spinner.
                if (body != null && body.getStatus() == 1) {
                    googleSignInClient.signOut();
                    pref.edit().putBoolean("isLogin", false).apply();
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    // CLEAR_TASK together with the new activity drops the existing back stack, so
                    // Back cannot return to the dashboard.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    requireActivity().finish();
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called from onResume, so the figures refresh each time the screen comes back into view.
     */
    private void getData() {
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);

        RetrofitClint.getInstance().getApi().get_dashboard_data(token).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                Status body = response.body();
                if (body != null) {
                    if (body.getStatus() == 1) {
                        setData(Objects.requireNonNull(body.getData()));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // The reply may arrive after detach, when getContext would return null for the
                // toast.
                if (!isAdded()) return;
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.d("HomeFragment", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    private void supportDialog() {
        // A single-entry list; picking it dismisses the dialog and then opens the chat link for
        // that number.
        String[] number = {"+52 5550000000"};
        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle("iDevios")
                .setCancelable(true)
                .setSingleChoiceItems(number, 0, (dialog, which) -> {
                    dialog.dismiss();
                    whatsapp(number[which]);
                })
                .show();
    }

    private void whatsapp(String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The text parameter is already URL-encoded, so "We%20need%20help." arrives as "We
            // need help.".
            intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + number + "&text=We%20need%20help."));
            startActivity(intent);
        } catch (Exception e) {
            Log.e("HomeFragment", "Unable to open WhatsApp", e);
        }
    }

    /**
     * Hides both the layout loader and the spinner once data arrives.
     */
    private void setData(Data data) {
        progress.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The notification count is stored in HomeActivity's static counter.
        HomeActivity.counter = data.getNotification();
        KEY = data.getKey();
        ZTE_KEY = data.getZte();
        APEX_KEY = data.getZte();
        RAPID_KEY = data.getZte();
        APPLE = data.getApple();
        key.setText(String.valueOf(data.getKey()));
        zte.setText(String.valueOf(data.getZte()));
        apex.setText(String.valueOf(data.getZte()));
        enrollDevice.setText(String.valueOf(data.getEnrollDevices()));
        lockDevice.setText(String.valueOf(data.getLock()));
        pendingText.setText(String.valueOf(data.getPendingEmi()));
        // Replaces the placeholder with sixteen counts after the layout list, taken in four groups
        // of four getters each.
        viewPager.setAdapter(new CardPagerAdapter(cardLayouts,
                data.getZte(), data.getEnrollAce(), data.getAceLock(), data.getAceRemoved(),
                data.getApple(), data.getEnrollApple(), data.getAppleLock(), data.getAppleRemoved(),
                data.getApple(), data.getEnrollApple(), data.getAppleLock(), data.getAppleRemoved(),
                data.getZte(), data.getEnrollRapid(), data.getAceLock(), data.getRapidUnlock()));
        setupDashboardList(data);
        // Passes the enrolled-device count as text to HomeActivity's drawer badge.
        HomeActivity.initializeCountDrawer(String.valueOf(data.getEnrollDevices()));
    }

    private void setupDashboardList(Data data) {
        // A reply that arrives after the fragment has detached has no context to format with.
        if (!isAdded()) return;
        ArrayList<DashboardList> list = new ArrayList<>();
        // Each amount is formatted through DateUtils.formatAmount with the context. Down payment
        // and receive EMI are unwrapped with doubleValue, while the loan payment is passed as
        // returned.
        list.add(new DashboardList(DateUtils.formatAmount(requireContext(), data.getDownPayment().doubleValue()), "Down Payment", R.drawable.ic_baseline_payments_24));
        list.add(new DashboardList(DateUtils.formatAmount(requireContext(), data.getLoanPayment()), "Loan Payment", R.drawable.ic_baseline_assured_workload_24));
        list.add(new DashboardList(DateUtils.formatAmount(requireContext(), data.getReceiveEmi().doubleValue()), "Receive EMI", R.drawable.ic_baseline_receipt_long_24));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        if (!dividerAdded) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
            dividerAdded = true;
        }
        // A new adapter per reply replaces the previous list entirely.
        recyclerView.setAdapter(new DashboardListAdapter(getActivity(), list));
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding because its views belong to the destroyed view hierarchy.
        binding = null;
    }
}
