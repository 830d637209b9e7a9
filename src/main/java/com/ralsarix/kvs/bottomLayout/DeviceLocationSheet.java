package com.ralsarix.kvs.bottomLayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralsarix.idevios.R;

/**
 * Shows a device's position on a map, at the args "lat" and "lon". The screens add it over their
 * content with the back stack, so Back (or the back button) closes it.
 */
public class DeviceLocationSheet extends BottomSheetDialogFragment {

    private MapView mapView;

    /**
     * type is ignored. "lat" and "lon" must still be set as arguments.
     */
    public DeviceLocationSheet(int type) {
    }

    /** For the fragment manager, which makes the sheet again when its screen is recreated. */
    public DeviceLocationSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_location_sheet, container, false);
        Button back = view.findViewById(R.id.back);
        // Pops the sheet off the back stack it was added with.
        back.setOnClickListener(v -> requireActivity().onBackPressed());

        // Throws when there are no arguments. A missing "lat" or "lon" reads 0.0.
        LatLng position = new LatLng(requireArguments().getDouble("lat"), requireArguments().getDouble("lon"));
        mapView = view.findViewById(R.id.mapView);
        // MapView needs its host's lifecycle passed on: onCreate, onResume, onPause and onDestroy.
        // Without them the map stays blank.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(googleMap -> {
            googleMap.addMarker(new MarkerOptions().position(position).title("Device"));
            // Zoom 16 is roughly street level.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16.0f));
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Paused before super, the reverse of onResume's order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed with the view, since the MapView belongs to the view.
        mapView.onDestroy();
        super.onDestroyView();
    }
}
