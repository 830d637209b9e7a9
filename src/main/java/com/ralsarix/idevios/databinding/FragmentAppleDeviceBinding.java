/*
 * Wraps the fragment_apple_device layout in a holder that exposes seven child views and the root.
 * inflate creates the view tree and passes its root to bind. bind finds each child by ID, stopping
 * at the first one that is absent, then builds the holder. The caller uses getRoot as the
 * displayed view and the fields for everything else.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralsarix.idevios.R;

/**
 * Holds the views only; a holder is created solely by bind once every required view has been
 * found.
 */
public final class FragmentAppleDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MaterialButton filter;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView search;

  /**
   * The swipe container is a descendant of the root, so bind locates it with the same child search
   * as the other views.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentAppleDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull MaterialButton filter,
      @NonNull LinearLayout linearLayout3, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SearchView search,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.filter = filter;
    this.linearLayout3 = linearLayout3;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.search = search;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root even when a parent is given; true would return
    // parent, and bind would look up IDs in the wrong tree.
    View root = inflater.inflate(R.layout.fragment_apple_device, parent, false);
    // Requires a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppleDeviceBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can report the exact view that was missing.
    int id;
    // Each failed check breaks out of this block to the throw below; the return is inside, so it
    // runs only on full success.
    missingId: {
      id = R.id.emptyView;
      // findChildViewById checks descendants of rootView, not rootView itself, and returns null on
      // no match.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter;
      MaterialButton filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentAppleDeviceBinding((ConstraintLayout) rootView, emptyView, filter,
          linearLayout3, progressBar, recyclerView, search, swipeRefresh);
    }
    // The integer ID is turned into its resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
