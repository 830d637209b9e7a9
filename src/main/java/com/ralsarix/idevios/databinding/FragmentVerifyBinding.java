/*
 * Binds the fragment_verify layout, a ConstraintLayout root holding a ProgressBar, a
 * TextInputEditText and its TextInputLayout, to three final fields. The inflate overloads inflate
 * the layout and call bind, which looks each view up by id and throws naming the first one
 * missing.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;

public final class FragmentVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar45;

  @NonNull
  public final TextInputEditText verify;

  @NonNull
  public final TextInputLayout verifyLayout;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private FragmentVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar45, @NonNull TextInputEditText verify,
      @NonNull TextInputLayout verifyLayout) {
    this.rootView = rootView;
    this.progressBar45 = progressBar45;
    this.verify = verify;
    this.verifyLayout = verifyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the root to parent afterwards only on request; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // progressBar45 is checked first, so if it and verify are both absent the error names
    // progressBar45.
    missingId: {
      id = R.id.progressBar45;
      ProgressBar progressBar45 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar45 == null) {
        break missingId;
      }

      id = R.id.verify;
      TextInputEditText verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      id = R.id.verifyLayout;
      TextInputLayout verifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentVerifyBinding((ConstraintLayout) rootView, progressBar45, verify,
          verifyLayout);
    }
    // The id left by the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
