package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.idevios.R;
import com.ralsarix.idevios.databinding.FragmentSlideshowBinding;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.ZteDeviceDetailActivity;
import com.ralsarix.kvs.adapter.DeviceListAdapter;
import com.ralsarix.kvs.customer.BillingFragment;
import com.ralsarix.kvs.customer.CustomerDocumentFragment;
import com.ralsarix.kvs.model.Device;
import com.ralsarix.kvs.utils.AppConstant;
import com.ralsarix.kvs.view_model.ZteDeviceViewModel;

import java.util.List;

/**
 * The ZTE (zero-touch) device list, the same list as RapidDevicesFragment over get_zte_device: a
 * row opens ZteDeviceDetailActivity, or customer entry for a device with no customer.
 */
public class ZteDevicesFragment extends Fragment implements RecyclerViewOnClick {

    /**
     * Cleared in onDestroyView, so only code running while the view exists may use it.
     */
    private FragmentSlideshowBinding binding;
    private DeviceListAdapter adapter;
    /**
     * Null until the first non-null result arrives. Rows only exist once the adapter is built from
     * it, so clicks always find it set.
     */
    private List<Device> list;
    /**
     * Index into the item and filters arrays of shortDialog. 0 means no status filter. It also
     * marks the pre-checked choice when the dialog reopens.
     */
    private int selectedFilter = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSlideshowBinding.inflate(inflater, container, false);
        // Pull-to-refresh hides its own spinner at once; progressBar3 shows the load instead, so
        // only one indicator is visible.
        binding.refreshLayout.setOnRefreshListener(() -> {
            binding.refreshLayout.setRefreshing(false);
            getData();
        });
        binding.refresh.setOnClickListener(view -> getData());
        binding.filter.setOnClickListener(view -> shortDialog());
        getData();
        return binding.getRoot();
    }

    private void getData() {
        binding.progressBar3.setVisibility(View.VISIBLE);
        // A missing token still yields a header, "Bearer null".
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        ViewModelProviders.of(this).get(ZteDeviceViewModel.class).getDeviceLiveData("Bearer " + pref.getString("token", null))
                .observe(getViewLifecycleOwner(), devices -> {
                    // A null result leaves the progress bar showing and the previous list, if any,
                    // untouched.
                    if (devices != null) {
                        binding.progressBar3.setVisibility(View.GONE);
                        binding.npData.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
                        list = devices;
                        // A new adapter on every load starts unfiltered and drops any earlier
                        // filter state.
                        adapter = new DeviceListAdapter(getActivity(), list, this);
                        // reverseLayout true puts the first device at the bottom and the last at
                        // the top.
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
                        binding.recyclerView.setAdapter(adapter);
                        // Rebinds the search box to the new adapter; the old listener would filter
                        // a detached list.
                        search(binding.search, adapter);
                    }
                });
    }

    /**
     * Filters on every keystroke. Returning false from both callbacks leaves SearchView its
     * default handling.
     */
    static void search(SearchView searchView, DeviceListAdapter adapter) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onItemClick(int position) {
        // HomeFragment.ZTE_KEY is the licence count that open tests against zero.
        open(this, list.get(position), HomeFragment.ZTE_KEY, ZteDeviceDetailActivity.class);
    }

    /**
     * Routes a row as RapidDevicesFragment does: the licence reminder when the count is negative,
     * a notice for a device not yet unboxed, customer entry for one with no customer, else the
     * detail screen with the id as a String extra.
     */
    static void open(Fragment fragment, Device device, int licence, Class<?> detail) {
        // Checked first, so a negative count blocks every row, whatever its device state.
        if (licence < 0) {
            new MaterialAlertDialogBuilder(fragment.requireActivity())
                    .setIcon(R.drawable.ic_round_vpn_key_24)
                    .setTitle(R.string.licence)
                    .setMessage(R.string.dontHaveLicence)
                    .setNeutralButton(R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss())
                    .setPositiveButton(R.string.buyLicence, (dialogInterface, which) -> dialogInterface.dismiss()).show();
        } else if (device.getDeviceName() == null) {
            // A missing device name blocks customer entry and the detail screen alike.
            new MaterialAlertDialogBuilder(fragment.requireActivity())
                    .setIcon(R.drawable.ic_baseline_local_police_24)
                    .setTitle("Device Processing.")
                    .setMessage("This device has not been unboxed yet or may not be reset. please unbox device or reset device to enrol\u00a0")
                    .setPositiveButton("OK", (dialogInterface, which) -> dialogInterface.dismiss()).show();
        } else if (device.getCxName() == null) {
            // The customer and billing screens read these statics after navigation, so they must
            // be set before navigate().
            CustomerDocumentFragment.DEVICE_ID = device.getId();
            BillingFragment.DEVICE_ID = device.getId();
            BillingFragment.DEVICE_NAME = device.getDeviceName();
            BillingFragment.IMEI = device.getImei1();
            AppConstant.DEVICE_NAME = device.getDeviceName();
            AppConstant.IMEI = device.getImei1();
            AppConstant.DEVICE_ID = device.getId();
            Navigation.findNavController(fragment.requireView()).navigate(R.id.nav_customer);
        } else {
            Intent intent = new Intent(fragment.getActivity(), detail);
            // The detail activity receives the id as a String; the concatenation turns a null id
            // into "null".
            intent.putExtra("id", "" + device.getId());
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position) {
    }

    private void shortDialog() {
        String[] item = {
                getString(R.string.shortDate),
                getString(R.string.shortLock),
                getString(R.string.shortUnlock),
                getString(R.string.shortRemoved)
        };
        // Matches item by index: "" clears the filter, and the others are the status words passed
        // to the adapter filter.
        String[] filters = {"", "lock", "unlock", "remove"};
        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.shortDevice)
                .setSingleChoiceItems(item, selectedFilter, (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    // Before the first load there is no adapter, so the choice is dropped and
                    // selectedFilter keeps its old value.
                    if (adapter != null) {
                        selectedFilter = which;
                        adapter.getFilter().filter(filters[which]);
                    }
                }).show();
    }
}
