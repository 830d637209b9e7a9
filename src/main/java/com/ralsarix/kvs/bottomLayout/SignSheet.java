/*
 * Bottom sheet holding a signature pad whose drawing becomes either the dealer's or the customer's
 * signature in AgreementFragment, chosen by the type given at construction. On add, the pad's
 * bitmap is shown in the matching AgreementFragment image view, compressed to JPEG, Base64-encoded
 * and stored as a data URI string in a static AgreementFragment field, and then the sheet closes.
 * Back presses and outside touches don't close it, so it closes only through its own buttons.
 */
package com.ralsarix.kvs.bottomLayout;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralsarix.idevios.R;
import com.ralsarix.kvs.customer.AgreementFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;

public class SignSheet extends BottomSheetDialogFragment {
    private SignaturePad pad;
    /**
     * 0 selects the dealer signature, and any other value selects the customer signature.
     */
    int type;
    /**
     * Keeps the type in the arguments too, so a sheet that the system recreates reads it back.
     */
    public  SignSheet(int type){
        this.type=type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /** For the fragment manager, which makes the sheet again when its screen is recreated. */
    public SignSheet() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_sign_sheet,container,false);
        // Reads the type back from the arguments so a recreated sheet keeps it. requireArguments()
        // throws IllegalStateException if the sheet was built with the no-argument constructor and
        // never given arguments.
        type = requireArguments().getInt("type");
        // Stops the back button and outside touches from dismissing the sheet.
        setCancelable(false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {

        Button close=view.findViewById(R.id.back);
        Button reset=view.findViewById(R.id.reset);
        Button add=view.findViewById(R.id.addSign);
        pad=view.findViewById(R.id.signature_pad2);

        reset.setOnClickListener(v -> pad.clear());

        close.setOnClickListener(view1 -> dismiss());

        add.setOnClickListener(v -> {
            if (type ==0){
                AgreementFragment.dealerSignImage.setImageBitmap(pad.getSignatureBitmap());
               Bitmap bitmap = pad.getSignatureBitmap();
               ByteArrayOutputStream baos = new ByteArrayOutputStream();
               // A JPEG quality of 10 out of 100 keeps the encoded string short at the cost of
               // image detail.
               bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
               byte[] imageBytes = baos.toByteArray();
               // Base64.DEFAULT wraps the output with line breaks.
               String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
               // The prefix turns the bare Base64 text into a data URI string, which is stored in
               // a static field of AgreementFragment.
               AgreementFragment.dealerSign ="data:image/png;base64,"+encodedImage;

            }
            else{
                AgreementFragment.customerSignImage.setImageBitmap(pad.getSignatureBitmap());

               Bitmap bitmap = pad.getSignatureBitmap();
               ByteArrayOutputStream baos = new ByteArrayOutputStream();
               bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
               byte[] imageBytes = baos.toByteArray();
               String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
               AgreementFragment.cxSign ="data:image/png;base64,"+encodedImage;

            }
            // Runs after either branch, so the sheet closes once a signature has been stored.
            dismiss();

        });
    }

    /**
     * Writes the pad's bitmap as sign.jpg under DCIM through MediaStore. From Android Q it sets a
     * relative path and a pending flag, and on older versions it sets the absolute file path in
     * the DATA column.
     */
    private void savedSign(){
            // Save bitmap to local

            try {
                String fileName="sign.jpg";
                ContentValues cv=new ContentValues();
                cv.put(MediaStore.MediaColumns.DISPLAY_NAME,fileName);
                cv.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpg");
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    cv.put(MediaStore.MediaColumns.RELATIVE_PATH,"DCIM/");
                    cv.put(MediaStore.MediaColumns.IS_PENDING,1);
                }else{
                    File directory= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File file=new File(directory,fileName);
                    cv.put(MediaStore.MediaColumns.DATA,file.getAbsolutePath());
                }
                Uri uri = requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                try (OutputStream fos = requireActivity().getContentResolver().openOutputStream(uri)) {
                    // Here the quality is 100, unlike the 10 used for the encoded signature.
                    pad.getSignatureBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos);


                }
            } catch (Exception e) {
                // Any exception from the insert, the stream or the compression is only logged, and
                // nothing is shown to the user.
                Log.d("onBtnSavePng", e.toString());
            }
        }
    }
