// Stand-in for the dhaval2404 ImagePicker library (not served here): a small working replacement.
// start() skips the library's source dialog and crop screen: it opens the system picker
// (ACTION_GET_CONTENT for the gallery mime types) from the fragment for a result, so the picked
// Uri comes back in the fragment's onActivityResult with the request code given.
package com.github.dhaval2404.imagepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImagePicker {

    public enum ImageProvider { GALLERY, CAMERA, BOTH }

    public interface ImageProviderInterceptor {
        Object onImageProvider(ImageProvider provider);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;
        private String[] mimeTypes = {"image/*"};
        private ImageProviderInterceptor interceptor;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder cropSquare() {
            return this;
        }

        public Builder setImageProviderInterceptor(ImageProviderInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        /** The listener of the source dialog, which this stand-in never shows. */
        public Builder setDismissListener(DismissListener listener) {
            return this;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        /**
         * Unlike the library, whose cropSquare crops to 1:1, this crops nothing.
         */
        @SuppressWarnings("deprecation")
        public void start(int requestCode) {
            if (interceptor != null) {
                // Always GALLERY, as no source dialog is shown.
                interceptor.onImageProvider(ImageProvider.GALLERY);
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
