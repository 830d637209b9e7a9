/*
 * Holds typed references to every view of the fragment_app_lock layout: fourteen switches,
 * progress bars, a divider, a container and a button, found under the root. inflate creates the
 * tree and forwards the root to bind. bind checks the IDs one by one in a fixed order and builds
 * the holder only once all are present. getRoot hands back the root so the caller can install it
 * as the fragment's view.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralsarix.idevios.R;

/**
 * The constructor is private, so each instance comes from bind and carries fourteen non-null child
 * references plus the root.
 */
public final class FragmentAppLockBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast to ConstraintLayout in bind; a different root type in the layout
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider8;

  @NonNull
  public final MaterialSwitch facebook;

  @NonNull
  public final MaterialSwitch instagram;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MaterialSwitch netflix;

  /**
   * Declared as SwitchMaterial, unlike the MaterialSwitch fields, so the view under this ID must
   * be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchMaterial powerMenu;

  @NonNull
  public final ProgressBar progressBar15;

  @NonNull
  public final ProgressBar progressBar17;

  @NonNull
  public final ProgressBar progressBar30;

  @NonNull
  public final MaterialSwitch pubg;

  @NonNull
  public final SwitchMaterial safeMode;

  @NonNull
  public final MaterialButton update;

  @NonNull
  public final MaterialSwitch whatsapp;

  @NonNull
  public final MaterialSwitch youtube;

  /**
   * Only assigns fields; all null checks have already happened in bind, which is the only caller.
   */
  private FragmentAppLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider8, @NonNull MaterialSwitch facebook,
      @NonNull MaterialSwitch instagram, @NonNull LinearLayout layout,
      @NonNull MaterialSwitch netflix, @NonNull SwitchMaterial powerMenu,
      @NonNull ProgressBar progressBar15, @NonNull ProgressBar progressBar17,
      @NonNull ProgressBar progressBar30, @NonNull MaterialSwitch pubg,
      @NonNull SwitchMaterial safeMode, @NonNull MaterialButton update,
      @NonNull MaterialSwitch whatsapp, @NonNull MaterialSwitch youtube) {
    this.rootView = rootView;
    this.divider8 = divider8;
    this.facebook = facebook;
    this.instagram = instagram;
    this.layout = layout;
    this.netflix = netflix;
    this.powerMenu = powerMenu;
    this.progressBar15 = progressBar15;
    this.progressBar17 = progressBar17;
    this.progressBar30 = progressBar30;
    this.pubg = pubg;
    this.safeMode = safeMode;
    this.update = update;
    this.whatsapp = whatsapp;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the return
    // value as the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_app_lock, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; after a break it holds the ID of the first view that was not
    // found, and later lookups are never tried.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw; for example, if
    // only update is missing, the eleven lookups before it succeed and id ends as R.id.update.
    missingId: {
      id = R.id.divider8;
      // Searches only below the root, not the root itself, and yields null when no descendant has
      // the ID.
      MaterialDivider divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.facebook;
      MaterialSwitch facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.instagram;
      MaterialSwitch instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.netflix;
      MaterialSwitch netflix = ViewBindings.findChildViewById(rootView, id);
      if (netflix == null) {
        break missingId;
      }

      id = R.id.powerMenu;
      // The generic return is cast on assignment, so a MaterialSwitch placed under this ID would
      // throw ClassCastException here rather than break out.
      SwitchMaterial powerMenu = ViewBindings.findChildViewById(rootView, id);
      if (powerMenu == null) {
        break missingId;
      }

      id = R.id.progressBar15;
      ProgressBar progressBar15 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar15 == null) {
        break missingId;
      }

      id = R.id.progressBar17;
      ProgressBar progressBar17 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar17 == null) {
        break missingId;
      }

      id = R.id.progressBar30;
      ProgressBar progressBar30 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar30 == null) {
        break missingId;
      }

      id = R.id.pubg;
      MaterialSwitch pubg = ViewBindings.findChildViewById(rootView, id);
      if (pubg == null) {
        break missingId;
      }

      id = R.id.safeMode;
      SwitchMaterial safeMode = ViewBindings.findChildViewById(rootView, id);
      if (safeMode == null) {
        break missingId;
      }

      id = R.id.update;
      MaterialButton update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      MaterialSwitch whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.youtube;
      MaterialSwitch youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new FragmentAppLockBinding((ConstraintLayout) rootView, divider8, facebook, instagram,
          layout, netflix, powerMenu, progressBar15, progressBar17, progressBar30, pubg, safeMode,
          update, whatsapp, youtube);
    }
    // getResourceName renders the integer ID as a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
