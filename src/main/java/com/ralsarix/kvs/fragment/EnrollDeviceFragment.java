package com.ralsarix.kvs.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ralsarix.idevios.R;
import com.ralsarix.idevios.databinding.FragmentGalleryBinding;

/**
 * The Android enrol screen: the enrolment token and checksums that Splash saved, shown as QR codes
 * for the phone to scan (standard and ZTE).
 */
public class EnrollDeviceFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentGalleryBinding binding = FragmentGalleryBinding.inflate(inflater, container, false);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // These values are all saved by Splash, and any of them may be null.
        String token = pref.getString("enrollmentToken", null);
        String checksum = pref.getString("checksum", null);
        String checksumZte = pref.getString("checksumZte", null);
        binding.textView16.setText(checksum);
        binding.textView19.setText(checksumZte);
        // With no token, no QR is drawn, but the checksums are still shown as text.
        if (token == null) {
            binding.textView20.setText(R.string.enrollNoToken);
        } else {
            binding.textView20.setText(token);
            // The same token is paired with each checksum: imageView3 gets the standard one and
            // imageView4 gets the ZTE one.
            showQr(binding.imageView3, token, checksum);
            showQr(binding.imageView4, token, checksumZte);
        }
        binding.floatingActionButton.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        return binding.getRoot();
    }

    private void showQr(ImageView image, String token, String checksum) {
        // The QR content is a JSON object such as {"enrollmentToken":"…","checksum":"…"}. A null
        // checksum becomes a JSON null.
        JsonObject content = new JsonObject();
        content.addProperty("enrollmentToken", token);
        content.addProperty("checksum", checksum);
        try {
            // The bitmap is 400 by 400 pixels.
            image.setImageBitmap(new BarcodeEncoder().encodeBitmap(content.toString(), BarcodeFormat.QR_CODE, 400, 400));
        } catch (WriterException e) {
            // If encoding fails, the error is only logged and that image stays empty.
            Log.e("EnrollDeviceFragment", "QR not made", e);
        }
    }
}
