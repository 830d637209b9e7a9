/*
 * Gives typed access to the views of the fragment_gallery layout, so callers do not have to look
 * them up by id again. Both inflate overloads inflate the layout and then hand its root to bind;
 * callers that already have an inflated root can call bind directly. bind looks up each required
 * child in a fixed order and builds the binding only when all of them are found. If one is absent,
 * it throws with that view's resource name. getRoot then returns the same root view that bind
 * received.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ralsarix.idevios.R;

public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * The layout root exactly as bind received it, cast to ConstraintLayout. It is the value getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ExtendedFloatingActionButton floatingActionButton;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final MaterialCardView materialCardView;

  /**
   * Not a child lookup: bind sets this to the root view itself, so parent and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ExtendedFloatingActionButton floatingActionButton, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull MaterialCardView materialCardView,
      @NonNull ConstraintLayout parent, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView16, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.divider = divider;
    this.floatingActionButton = floatingActionButton;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.materialCardView = materialCardView;
    this.parent = parent;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView16 = textView16;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. If it attached, it would return the parent
    // instead of the layout root, and bind would then search the wrong view. Passing parent still
    // lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before searching, so after a break, id holds the view that was not
    // found. Checks run in field order: if textView12 and textView8 were both absent, the message
    // would name textView12.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      ExtendedFloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before textView11 onward are searched, rather than producing the
      // missing-view message.
      ConstraintLayout parent = (ConstraintLayout) rootView;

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

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups returned a view.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, divider, floatingActionButton,
          imageView3, imageView4, materialCardView, parent, textView11, textView12, textView16,
          textView19, textView20, textView8);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
