/*
 * Binds the distributor screen's layout. inflate builds the activity_distributor tree, and bind
 * resolves its parts; the app_bar_dis child is passed to AppBarDistributorBinding.bind, so it
 * yields a nested binding rather than a plain view. The root must be a ConstraintLayout and also
 * serves as the container field. The bottom navigation view is found by ID, and if app_bar_dis or
 * nav_view is not found, bind throws a NullPointerException naming that ID.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralsarix.idevios.R;

public final class ActivityDistributorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarDistributorBinding appBarDis;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityDistributorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarDistributorBinding appBarDis, @NonNull ConstraintLayout container,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.appBarDis = appBarDis;
    this.container = container;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_distributor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistributorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar_dis;
      View appBarDis = ViewBindings.findChildViewById(rootView, id);
      if (appBarDis == null) {
        break missingId;
      }
      // Hands the included layout's own lookups to AppBarDistributorBinding.bind. Anything that
      // call throws propagates from it directly rather than through the break and error path
      // below.
      AppBarDistributorBinding binding_appBarDis = AppBarDistributorBinding.bind(appBarDis);

      // container is the root itself, cast rather than looked up, so container and getRoot() are
      // the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityDistributorBinding((ConstraintLayout) rootView, binding_appBarDis,
          container, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
