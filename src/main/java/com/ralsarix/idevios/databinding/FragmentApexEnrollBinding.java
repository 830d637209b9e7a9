/*
 * Binds the fragment_apex_enroll layout to a holder with one public final field per required view.
 * Either inflate overload inflates the layout and passes its root to bind. bind resolves eleven
 * children by ID, takes the root itself as a twelfth view, and builds the holder. If any lookup
 * fails, no holder is produced and an exception names the missing ID.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ralsarix.idevios.R;

/**
 * Fields are final and set once in the private constructor, so a holder's references never change
 * after bind returns it.
 */
public final class FragmentApexEnrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ExtendedFloatingActionButton floatingActionButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final CardView materialCardView;

  /**
   * This is the same object as rootView: bind takes it from a cast of the root instead of an ID
   * lookup, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar31;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView8;

  /**
   * Arguments arrive in the order bind resolves them; the root is passed twice, once as rootView
   * and once as parent.
   */
  private FragmentApexEnrollBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ExtendedFloatingActionButton floatingActionButton, @NonNull ImageView image,
      @NonNull ImageView imageView3, @NonNull CardView materialCardView,
      @NonNull ConstraintLayout parent, @NonNull ProgressBar progressBar31,
      @NonNull TabLayout tabLayout, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView16, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.divider = divider;
    this.floatingActionButton = floatingActionButton;
    this.image = image;
    this.imageView3 = imageView3;
    this.materialCardView = materialCardView;
    this.parent = parent;
    this.progressBar31 = progressBar31;
    this.tabLayout = tabLayout;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView16 = textView16;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApexEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApexEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, because true would make the inflater return
    // parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_apex_enroll, parent, false);
    // When attachToParent is true, a null parent causes addView to throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApexEnrollBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break fires it still holds the ID that was not found.
    int id;
    // A break from any check jumps past the return to the error path below.
    missingId: {
      id = R.id.divider;
      // The lookup is typed as plain View, so any widget class with this ID satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      // The generic lookup casts to the declared type on assignment, so a view of another class
      // under this ID raises ClassCastException rather than a null result.
      ExtendedFloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      CardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // This cast sits between lookups and needs no null check, since rootView is already
      // non-null; a root of another type fails with ClassCastException.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.progressBar31;
      ProgressBar progressBar31 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar31 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The root is cast again here for rootView; both it and parent point to one object.
      return new FragmentApexEnrollBinding((ConstraintLayout) rootView, divider,
          floatingActionButton, image, imageView3, materialCardView, parent, progressBar31,
          tabLayout, textView11, textView12, textView16, textView8);
    }
    // Converts the numeric ID into its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
