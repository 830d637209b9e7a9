/*
 * Shows the signed-in user's Apple devices in a searchable list with pull-to-refresh, and sends a
 * tap either to customer entry or to a device detail screen. onCreateView wires the views, reads
 * the "userDetail" preferences and starts the first load. loadDevices fetches the devices with the
 * stored id and bearer token into masterList, then copies them into list, which is the list the
 * adapter was given. filter rebuilds list from masterList on every search change, so masterList
 * keeps the last server result and list keeps what is on screen.
 */
package com.ralsarix.kvs.apple;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.fragment.HomeFragment;
import com.ralsarix.kvs.utils.AppleAppConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppleDeviceFragment extends Fragment implements RecyclerViewOnClick {

    private RecyclerView recyclerView;
    private AppleDeviceAdapter adapter;
    /**
     * Handed to the adapter once in setupRecycler and after that only cleared and refilled, never
     * reassigned, so notifyDataSetChanged shows the new rows.
     */
    private List<AppleDeviceModel> list = new ArrayList<>();
    /**
     * Holds the last full result from the server; filter reads it and never changes it.
     */
    private final List<AppleDeviceModel> masterList = new ArrayList<>();

    private ProgressBar progressBar;
    private LinearLayout noData;
    private SwipeRefreshLayout refreshLayout;

    private SharedPreferences pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apple_device, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        noData = view.findViewById(R.id.emptyView);
        refreshLayout = view.findViewById(R.id.swipeRefresh);

        // Supplies the user id and token that loadDevices sends; a missing key becomes an empty
        // string.
        pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);

        // The adapter must exist before loadDevices runs, because its callback calls
        // notifyDataSetChanged on it.
        setupRecycler();
        loadDevices();

        // A pull re-runs the same request, and both callbacks stop the refresh spinner.
        refreshLayout.setOnRefreshListener(this::loadDevices);

        SearchView searchView = view.findViewById(R.id.search);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and each text change run the same filter, so the results follow every
                // keystroke.
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });

        return view;
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new AppleDeviceAdapter(getContext(), list, this);
        recyclerView.setAdapter(adapter);
    }

    private void loadDevices() {

        progressBar.setVisibility(View.VISIBLE);

        String userId = pref.getString("id", "");
        String auth = "Bearer " + pref.getString("token", "");

        Call<AppleListResponse> call =
                AppleRetrofitClient.getInstance()
                        .getApi()
                        .getDevicesByUser(auth, userId);
        call.enqueue(new Callback<AppleListResponse>() {
            @Override
            public void onResponse(Call<AppleListResponse> call,
                                   Response<AppleListResponse> response) {

                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

                // On an error code or an empty body the spinners stop, but the old rows and the
                // empty view stay as they were.
                if (response.isSuccessful() && response.body() != null) {

                    masterList.clear();
                    masterList.addAll(response.body().getData());

                    // The shown list is reset to the whole result even if search text is present.
                    list.clear();
                    list.addAll(masterList);

                    adapter.notifyDataSetChanged();
                    noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AppleListResponse> call, Throwable t) {
                // Skips all view work once the fragment is no longer attached.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does a case-insensitive substring match of the trimmed query against serial number, model
     * and customer name, and treats a null field as empty. For example, " ipad " becomes "ipad"
     * and keeps a device whose model is "iPad Air" even when its serial and name don't match. A
     * null or blank query brings back every device.
     */
    private void filter(String query) {
        list.clear();
        if (query == null || query.trim().isEmpty()) {
            list.addAll(masterList);
        } else {
            String q = query.trim().toLowerCase(Locale.US);
            for (AppleDeviceModel d : masterList) {
                String serial = d.getSerialNumber() != null
                        ? d.getSerialNumber().toLowerCase(Locale.US)
                        : "";
                String model = d.getModel() != null
                        ? d.getModel().toLowerCase(Locale.US)
                        : "";
                String cxName = d.getCx_name() != null
                        ? d.getCx_name().toLowerCase(Locale.US)
                        : "";
                if (serial.contains(q) || model.contains(q) || cxName.contains(q)) {
                    list.add(d);
                }
            }
        }
        adapter.notifyDataSetChanged();
        noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        // While HomeFragment.APPLE is negative, a tap only shows the licence dialog.
        if (HomeFragment.APPLE < 0) {
            reminderDialog();
        } else {
            // A device with no customer name leads to customer entry, and the static fields below,
            // which carry its id, model and serial, are set before navigate. A device that has a
            // name starts AppleDeviceDetailActivity with its serial number.
            if (list.get(position).getCx_name() == null) {
                AppleCustomerDocumentFragment.DEVICE_ID = list.get(position).getId();
                AppleBillingFragment.DEVICE_ID = list.get(position).getId();
                AppleBillingFragment.DEVICE_NAME = list.get(position).getModel();
                AppleAppConstant.DEVICE_NAME = list.get(position).getModel();
                AppleAppConstant.IMEI = list.get(position).getSerialNumber();
                AppleAppConstant.DEVICE_ID = list.get(position).getId();
                AppleBillingFragment.IMEI = list.get(position).getSerialNumber();
                Navigation.findNavController(requireView()).navigate(R.id.nav_customer_apple);
            } else {
                startActivity(AppleDeviceDetailActivity.newIntent(getActivity(), list.get(position).getSerialNumber()));
            }
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    /**
     * Both buttons only close the dialog.
     */
    void reminderDialog() {
        new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_round_vpn_key_24)
                .setTitle(R.string.licence)
                .setMessage(R.string.dontHaveLicence)
                .setNeutralButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.buyLicence, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).show();
    }
}
