/*
 * Gives typed, non-null access to the views of the fragment_apex_cutomer layout. inflate builds
 * the view tree and hands its root to bind. bind looks up eight child views by ID and stores them,
 * with the root, in one immutable holder. Callers keep the holder, use getRoot as the view to
 * display and reach each child through its public final field.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralsarix.idevios.R;

/**
 * Instances exist only through bind, so a holder is never created with any view reference unset.
 */
public final class FragmentApexCutomerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a layout
   * with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final MaterialButton imageView5;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout npData;

  @NonNull
  public final ProgressBar progressBar11;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton refresh;

  @NonNull
  public final SearchView search;

  private FragmentApexCutomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView11, @NonNull MaterialButton imageView5,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout npData,
      @NonNull ProgressBar progressBar11, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton refresh, @NonNull SearchView search) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.imageView5 = imageView5;
    this.linearLayout3 = linearLayout3;
    this.npData = npData;
    this.progressBar11 = progressBar11;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApexCutomerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApexCutomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the inflater returns the layout's own root rather
    // than the parent; with true it would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_apex_cutomer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApexCutomerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Any break leaves this labeled block and falls through to the exception below; only a run in
    // which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.imageView11;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID.
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      MaterialButton imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.npData;
      LinearLayout npData = ViewBindings.findChildViewById(rootView, id);
      if (npData == null) {
        break missingId;
      }

      id = R.id.progressBar11;
      ProgressBar progressBar11 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar11 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      MaterialButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // At this point every lookup has returned a view, so each @NonNull field the constructor
      // sets is really non-null.
      return new FragmentApexCutomerBinding((ConstraintLayout) rootView, imageView11, imageView5,
          linearLayout3, npData, progressBar11, recyclerView, refresh, search);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
