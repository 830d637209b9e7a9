/*
 * Lists the user's devices, lets them be searched, filtered by status and refreshed, and routes a
 * tap to the right next screen. onCreateView binds the views, gets a fragment-scoped
 * RapidDeviceViewModel and calls getData, which observes the device LiveData with the stored
 * bearer token. Each non-empty result builds a new DeviceListAdapter through setData, which also
 * installs the search listener; the search box and the filter dialog both work through that
 * adapter's filter. A tap checks the licence key and the device's name and customer, then shows a
 * dialog, copies the device into static fields and navigates to customer entry, or starts
 * RapidDetailActivity.
 */
package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.idevios.databinding.FragmentSlideshowBinding;
import com.ralsarix.kvs.RapidDetailActivity;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.adapter.DeviceListAdapter;
import com.ralsarix.kvs.customer.BillingFragment;
import com.ralsarix.kvs.customer.CustomerDocumentFragment;
import com.ralsarix.kvs.model.Device;
import com.ralsarix.kvs.utils.AppConstant;
import com.ralsarix.kvs.view_model.RapidDeviceViewModel;

import java.util.ArrayList;
import java.util.List;

public class RapidDevicesFragment extends Fragment implements RecyclerViewOnClick {

    public static int filterDevice = 0;
    private final ArrayList<Device> deviceArrayList = new ArrayList<>();
    public RapidDeviceViewModel deviceViewModel;
    RecyclerView recyclerView;
    SharedPreferences pref;
    private FragmentSlideshowBinding binding;
    private DeviceListAdapter adapter;
    private List<Device> list;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout noData;
    private ProgressBar progressBar;
    private SearchView searchView;
    private Button filter;
    /**
     * Index of the last choice in the filter dialog, from 0 to 3, kept only while this fragment
     * instance lives.
     */
    private int selectedFilter = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSlideshowBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        noData = binding.npData;
        recyclerView = binding.recyclerView;
        refreshLayout = binding.refreshLayout;
        progressBar = binding.progressBar3;
        Button refresh = binding.refresh;
        searchView = binding.search;
        filter = binding.filter;
        // Read once here; getData takes the token from it on every load.
        pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // The ViewModel is scoped to this fragment, and the LiveData below is observed with the
        // fragment's view as owner.
        deviceViewModel = ViewModelProviders.of(this).get(RapidDeviceViewModel.class);

        refreshLayout();
        getData();
        filter();
        // The refresh button reloads at once, without the swipe's delay.
        refresh.setOnClickListener(view ->
                getData()
        );
        return root;
    }

    private void filter() {
        filter.setOnClickListener(view -> shortDialog());
    }

    private void refreshLayout() {
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(true);
            // The spinner shows for a fixed 2000 ms before the reload starts; the Handler posts to
            // the thread it was created on, here the main thread.
            new Handler().postDelayed(() -> {
                refreshLayout.setRefreshing(false);
                getData();
            }, 2000);

        });
    }


    private void search() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before the first load does nothing because no adapter exists yet;
                // returning false lets the SearchView keep its default handling.
                if (adapter != null) {
                    adapter.getFilter().filter(newText);

                }
                return false;
            }
        });
    }

    private void getData() {
        // The progress bar is shown even when the guard below skips the load; it is hidden only
        // when a non-null list arrives.
        progressBar.setVisibility(View.VISIBLE);
        String authHeader =
                "Bearer " + pref.getString("token", null);
        // The delayed reload of a swipe can come after the view is gone; binding is null then.
        if (getActivity() != null && binding != null) {
            // Each call observes a new LiveData; its observer ends with this view.
            deviceViewModel.getDeviceLiveData(authHeader).observe(getViewLifecycleOwner(), devices -> {
                if (devices != null) {
                    progressBar.setVisibility(View.GONE);
                    // An empty list shows the no-data view and leaves the current adapter in
                    // place.
                    if (devices.size() > 0) {
                        setData(devices);
                        if (getActivity() != null) {
                            // deviceArrayList gains the full list on every load, while the adapter
                            // itself is built from devices in setData.
                            deviceArrayList.addAll(devices);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        noData.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void setData(List<Device> deviceList) {
        list = deviceList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // With reverse layout and stack-from-end together, the last device in the list is drawn at
        // the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (getActivity() != null) {
            // A new adapter replaces the old one on every load, and search is called again so the
            // query listener is set once an adapter exists.
            adapter = new DeviceListAdapter(getActivity(), list, this);
            recyclerView.setAdapter(adapter);
            search();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so that work arriving after the view is destroyed, such as the delayed swipe
        // reload, sees null and skips the load.
        binding = null;
    }

    // without a licence show the reminder; devices not yet enrolled show a notice;
    // devices without a customer go to customer entry, the rest open the detail screen
    @Override
    public void onItemClick(int position) {
        if (HomeFragment.ZTE_KEY < 0) {
            reminderDialog();
        } else

            if (list.get(position).getDeviceName() == null) {
                showMessage();
            } else if (list.get(position).getCxName() == null) {
                // The id, name and IMEI are copied into static fields of the customer and billing
                // fragments and AppConstant before navigating; PayEMIFragment, for one, later
                // reads AppConstant.DEVICE_ID and DEVICE_NAME.
                CustomerDocumentFragment.DEVICE_ID = list.get(position).getId();
                BillingFragment.DEVICE_ID = list.get(position).getId();
                BillingFragment.DEVICE_NAME = list.get(position).getDeviceName();
                AppConstant.DEVICE_NAME = list.get(position).getDeviceName();
                AppConstant.IMEI = list.get(position).getImei1();
                AppConstant.DEVICE_ID = list.get(position).getId();
                BillingFragment.IMEI = list.get(position).getImei1();
                Navigation.
                        findNavController(requireView()).
                        navigate(R.id.nav_customer);
            } else {

                Intent intent = new Intent(getActivity(), RapidDetailActivity.class);
                // The id is sent as a string extra under the key "id".
                intent.putExtra("id", "" + list.get(position).getId());
                startActivity(intent);
            }
    }

    private void showMessage() {
        new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_baseline_local_police_24)
                .setTitle("Device Processing.")
                .setMessage("This device has not been unboxed yet or may not be reset. please unbox device or reset device to enrol\u00a0")
                .setNeutralButton(R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveButton("OK", (dialogInterface, which) -> dialogInterface.dismiss()).show();
    }

    @Override
    public void onItemLongClick(int position) {

    }

    void reminderDialog() {
        new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_round_vpn_key_24)
                .setTitle(R.string.licence)
                .setMessage(R.string.dontHaveLicence)
                .setNeutralButton(R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.buyLicence, (dialogInterface, which) -> dialogInterface.dismiss()).show();
    }

    void removeDialog() {
        new MaterialAlertDialogBuilder(requireActivity())
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle(R.string.removed)
                .setMessage(R.string.deviceRemovedNoLonger)
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> dialogInterface.dismiss()).show();
    }

    /**
     * selectedFilter keeps the last choice so the dialog opens with it preselected; the index order must
     * match the item array.
     */
    private void shortDialog() {
        String[] item = {
                getString(R.string.shortDate),
                getString(R.string.shortLock),
                getString(R.string.shortUnlock),
                getString(R.string.shortRemoved)
        };
        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.shortDevice)
                .setCancelable(true)
                .setSingleChoiceItems(item, selectedFilter, (dialogInterface, which) -> {
                    // A tap dismisses the dialog first; with no adapter yet the choice is dropped
                    // and selectedFilter keeps its old value. Otherwise index 0 clears the filter
                    // with an empty query, and 1 to 3 pass "lock", "unlock" and "remove"; choosing
                    // the third item, for example, stores 2 and filters by "unlock".
                    dialogInterface.dismiss();
                    if (adapter == null) {
                        return;
                    }
                    if (which == 0) {
                        selectedFilter = 0;
                        adapter.getFilter().filter("");
                    } else if (which == 1) {
                        selectedFilter = 1;
                        adapter.getFilter().filter("lock");
                    } else if (which == 2) {
                        selectedFilter = 2;
                        adapter.getFilter().filter("unlock");
                    } else if (which == 3) {
                        selectedFilter = 3;
                        adapter.getFilter().filter("remove");
                    }
                }).show();
    }
}
