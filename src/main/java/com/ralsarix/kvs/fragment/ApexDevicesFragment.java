package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsarix.idevios.databinding.FragmentApexCutomerBinding;
import com.ralsarix.kvs.ApexDeviceDetailActivity;
import com.ralsarix.kvs.RecyclerViewOnClick;
import com.ralsarix.kvs.adapter.DeviceListAdapter;
import com.ralsarix.kvs.model.Device;
import com.ralsarix.kvs.view_model.ApexDeviceViewModel;

import java.util.List;

/**
 * The Apex device list over get_apex_device, with search and refresh; a row opens
 * ApexDeviceDetailActivity, or customer entry for a device with no customer.
 */
public class ApexDevicesFragment extends Fragment implements RecyclerViewOnClick {

    private FragmentApexCutomerBinding binding;
    private List<Device> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentApexCutomerBinding.inflate(inflater, container, false);
        // Refresh runs the same load again.
        binding.refresh.setOnClickListener(view -> getData());
        getData();
        return binding.getRoot();
    }

    private void getData() {
        binding.progressBar11.setVisibility(View.VISIBLE);
        String token = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("token", null);
        ViewModelProviders.of(this).get(ApexDeviceViewModel.class).getDeviceLiveData("Bearer " + token)
                .observe(getViewLifecycleOwner(), devices -> {
                    // A null list leaves the progress bar showing until a non-null list arrives.
                    if (devices != null) {
                        binding.progressBar11.setVisibility(View.GONE);
                        binding.npData.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
                        // Kept so that onItemClick can look up the device at a clicked position.
                        list = devices;
                        // Each delivery builds a new adapter, and search is then bound again to
                        // that new adapter.
                        DeviceListAdapter adapter = new DeviceListAdapter(getActivity(), list, this);
                        // The layout is reversed, so item 0 of the answer is drawn at the bottom
                        // of the list.
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
                        binding.recyclerView.setAdapter(adapter);
                        ZteDevicesFragment.search(binding.search, adapter);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view so that nothing holds it after destroy. The
        // observer is tied to the view lifecycle, so it stops first.
        binding = null;
    }

    @Override
    public void onItemClick(int position) {
        ZteDevicesFragment.open(this, list.get(position), HomeFragment.APEX_KEY, ApexDeviceDetailActivity.class);
    }

    @Override
    public void onItemLongClick(int position) {
    }
}
