package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.idevios.databinding.FragmentSlideshowBinding;
import com.ralsarix.kvs.DeviceDetailActivity;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.adapter.DeviceListAdapter;
import com.ralsarix.kvs.customer.BillingFragment;
import com.ralsarix.kvs.customer.CustomerDocumentFragment;
import com.ralsarix.kvs.model.Device;
import com.ralsarix.kvs.utils.AppConstant;
import com.ralsarix.kvs.view_model.DeviceViewModel;

import java.util.List;

/**
 * The retailer's device list (get_device), the twin of RapidDevicesFragment. filterDevice is set by
 * the home dashboard before it navigates here: 1 opens the list on the locked devices, 0 on all. It
 * is read once, when the list opens, and left at 0, so the drawer's list shows all devices.
 * A device opens its detail screen, or customer entry when it has no customer yet.
 */
public class DevicesFragment extends Fragment implements RecyclerViewOnClick {

    /**
     * This is static so the dashboard can set it before the fragment exists. Only 1 has a meaning
     * here; any other value shows all devices.
     */
    public static int filterDevice = 0;
    private FragmentSlideshowBinding binding;
    private DeviceViewModel deviceViewModel;
    private DeviceListAdapter adapter;
    private List<Device> list;
    private SharedPreferences pref;
    /**
     * Index into the sort dialog items and the keys in applyFilter: 0 is all, 1 is lock, 2 is
     * unlock and 3 is remove.
     */
    private int selectedFilter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is read in onCreate, not onCreateView, so a view rebuilt from the back stack keeps
        // the chosen filter. Clearing the static means the next opening shows all devices.
        selectedFilter = filterDevice == 1 ? 1 : 0;
        filterDevice = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSlideshowBinding.inflate(inflater, container, false);
        pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        // Pull-to-refresh hides its spinner after 2000 ms and then reloads.
        binding.refreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            binding.refreshLayout.setRefreshing(false);
            getData();
        }, 2000));
        binding.refresh.setOnClickListener(view -> getData());
        binding.filter.setOnClickListener(view -> shortDialog());
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the first list arrives there is no adapter, so any text typed then is
                // ignored.
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        getData();
        return binding.getRoot();
    }

    private void getData() {
        binding.progressBar3.setVisibility(View.VISIBLE);
        String authHeader = "Bearer " + pref.getString("token", null);
        deviceViewModel.getDeviceLiveData(authHeader).observe(getViewLifecycleOwner(), devices -> {
            // The progress bar is hidden even when the answer is null.
            binding.progressBar3.setVisibility(View.GONE);
            if (devices == null) {
                return;
            }
            binding.npData.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
            list = devices;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // Together with stackFromEnd, this puts the last device of the answer at the top.
            linearLayoutManager.setReverseLayout(true);
            linearLayoutManager.setStackFromEnd(true);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new DeviceListAdapter(requireActivity(), list, this);
            binding.recyclerView.setAdapter(adapter);
            // Each reload builds an unfiltered adapter, so the chosen filter is applied again
            // here.
            applyFilter(selectedFilter);
        });
    }

    private void shortDialog() {
        // The order of these items must match the keys in applyFilter, because the chosen index is
        // used directly.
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
                    dialogInterface.dismiss();
                    selectedFilter = which;
                    applyFilter(which);
                }).show();
    }

    private void applyFilter(int which) {
        if (adapter != null) {
            // which ranges from 0 to 3, and index 0 is the no-filter choice.
            adapter.getFilter().filter(new String[]{"", "lock", "unlock", "remove"}[which]);
        }
    }

    @Override
    public void onItemClick(int position) {
        Device device = list.get(position);
        if (device.getCxName() == null) {
            // A device with no customer goes to customer entry, which reads it from these statics.
            CustomerDocumentFragment.DEVICE_ID = device.getId();
            BillingFragment.DEVICE_ID = device.getId();
            BillingFragment.DEVICE_NAME = device.getDeviceName();
            BillingFragment.IMEI = device.getImei1();
            AppConstant.DEVICE_NAME = device.getDeviceName();
            AppConstant.IMEI = device.getImei1();
            AppConstant.DEVICE_ID = device.getId();
            Navigation.findNavController(requireView()).navigate(R.id.nav_customer);
            return;
        }
        Intent intent = new Intent(getActivity(), DeviceDetailActivity.class);
        // The id is sent as a String, so DeviceDetailActivity must read it with getStringExtra.
        intent.putExtra("id", "" + device.getId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
