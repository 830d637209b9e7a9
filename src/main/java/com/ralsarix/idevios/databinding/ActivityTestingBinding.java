/*
 * Binds the activity_testing layout to a button2 field and a textView15 field, following the same
 * path as the other binding: the inflate methods end in bind, which throws if either view is
 * missing and requires a ConstraintLayout root.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsarix.idevios.R;

public final class ActivityTestingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView textView15;

  private ActivityTestingBinding(@NonNull ConstraintLayout rootView, @NonNull Button button2,
      @NonNull TextView textView15) {
    this.rootView = rootView;
    this.button2 = button2;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; it is given to the inflater only to build
   * the root's layout params and is then attached to by hand.
   */
  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root of another type fails with
      // ClassCastException, not with the missing-view error.
      return new ActivityTestingBinding((ConstraintLayout) rootView, button2, textView15);
    }
    // id still holds whichever of the two lookups failed first, button2 being checked before
    // textView15.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
