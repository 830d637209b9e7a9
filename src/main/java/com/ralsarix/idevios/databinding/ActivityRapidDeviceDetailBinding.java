/*
 * Binds the views of the activity_rapid_device_detail layout to typed final fields, so callers
 * reach each view without doing their own id lookups. A caller either inflates the layout through
 * one of the inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up each required view by id in a fixed order and builds the object only when
 * every lookup succeeds; otherwise it throws, so no instance is ever created with a null field.
 * The root must be a ConstraintLayout, and getRoot hands that same root back for the caller to
 * place on screen.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralsarix.idevios.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each public field is set once by bind and never reassigned, and every one of them points into
 * the single view tree under rootView.
 */
public final class ActivityRapidDeviceDetailBinding implements ViewBinding {
  /**
   * Inflated root of the layout; bind also stores this same object in the public parent field, so
   * the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final MaterialButton agreement;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton connect;

  @NonNull
  public final MaterialButton cxDetails;

  @NonNull
  public final MaterialButton deviceLocation;

  @NonNull
  public final MaterialButton deviceName;

  @NonNull
  public final MaterialButton emiDetails;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final MaterialButton imei;

  @NonNull
  public final MaterialButton lastConnected;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialButton locationRequest;

  @NonNull
  public final MaterialButton lockDevice;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final MaterialButton msg;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final ProgressBar progressBar13;

  @NonNull
  public final MaterialButton remove;

  @NonNull
  public final MaterialButton sendReminder;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final MaterialButton sim1;

  @NonNull
  public final MaterialButton status;

  @NonNull
  public final MaterialButton statusIcon;

  @NonNull
  public final MaterialButton statusText;

  @NonNull
  public final MaterialButton unlockDevice;

  @NonNull
  public final MaterialButton version;

  /**
   * Private and called only from bind after every lookup has returned non-null, which is what
   * allows each field to be marked NonNull.
   */
  private ActivityRapidDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton action, @NonNull MaterialButton agreement,
      @NonNull MaterialButton back, @NonNull MaterialButton connect,
      @NonNull MaterialButton cxDetails, @NonNull MaterialButton deviceLocation,
      @NonNull MaterialButton deviceName, @NonNull MaterialButton emiDetails,
      @NonNull TextView header, @NonNull ImageView imageView3, @NonNull ImageView imageView6,
      @NonNull MaterialButton imei, @NonNull MaterialButton lastConnected,
      @NonNull LinearLayout linearLayout3, @NonNull MaterialButton locationRequest,
      @NonNull MaterialButton lockDevice, @NonNull MaterialCardView materialCardView,
      @NonNull TextView mobile, @NonNull MaterialButton msg, @NonNull TextView name,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout parent,
      @NonNull CircleImageView photo, @NonNull ProgressBar progressBar13,
      @NonNull MaterialButton remove, @NonNull MaterialButton sendReminder,
      @NonNull MaterialButton share, @NonNull MaterialButton sim1, @NonNull MaterialButton status,
      @NonNull MaterialButton statusIcon, @NonNull MaterialButton statusText,
      @NonNull MaterialButton unlockDevice, @NonNull MaterialButton version) {
    this.rootView = rootView;
    this.action = action;
    this.agreement = agreement;
    this.back = back;
    this.connect = connect;
    this.cxDetails = cxDetails;
    this.deviceLocation = deviceLocation;
    this.deviceName = deviceName;
    this.emiDetails = emiDetails;
    this.header = header;
    this.imageView3 = imageView3;
    this.imageView6 = imageView6;
    this.imei = imei;
    this.lastConnected = lastConnected;
    this.linearLayout3 = linearLayout3;
    this.locationRequest = locationRequest;
    this.lockDevice = lockDevice;
    this.materialCardView = materialCardView;
    this.mobile = mobile;
    this.msg = msg;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.parent = parent;
    this.photo = photo;
    this.progressBar13 = progressBar13;
    this.remove = remove;
    this.sendReminder = sendReminder;
    this.share = share;
    this.sim1 = sim1;
    this.status = status;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.unlockDevice = unlockDevice;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; with a null parent the inflater builds no layout
   * params for the root from the XML, leaving them to whoever later adds the root to a view group.
   */
  @NonNull
  public static ActivityRapidDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root; the returned binding's root is the inflated layout, not parent.
   */
  @NonNull
  public static ActivityRapidDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that parent, while the
    // false flag stops it from attaching, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.activity_rapid_device_detail, parent, false);
    // Without this branch the root is returned detached and the caller must attach it, still
    // carrying the layout params built for parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout that lacks any required view fails here with
    // the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Checks views in the order written, so when several are missing the exception names only the
   * first one in that order, and no partially filled binding is ever returned.
   */
  @NonNull
  public static ActivityRapidDeviceDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.action;
      // The result is cast to the declared type, so a view that has this id but is of another
      // class fails with ClassCastException instead of being reported as missing.
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.agreement;
      MaterialButton agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.connect;
      MaterialButton connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.cxDetails;
      MaterialButton cxDetails = ViewBindings.findChildViewById(rootView, id);
      if (cxDetails == null) {
        break missingId;
      }

      id = R.id.deviceLocation;
      MaterialButton deviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocation == null) {
        break missingId;
      }

      id = R.id.deviceName;
      MaterialButton deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.emiDetails;
      MaterialButton emiDetails = ViewBindings.findChildViewById(rootView, id);
      if (emiDetails == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imei;
      MaterialButton imei = ViewBindings.findChildViewById(rootView, id);
      if (imei == null) {
        break missingId;
      }

      id = R.id.lastConnected;
      MaterialButton lastConnected = ViewBindings.findChildViewById(rootView, id);
      if (lastConnected == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.locationRequest;
      MaterialButton locationRequest = ViewBindings.findChildViewById(rootView, id);
      if (locationRequest == null) {
        break missingId;
      }

      id = R.id.lockDevice;
      MaterialButton lockDevice = ViewBindings.findChildViewById(rootView, id);
      if (lockDevice == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.msg;
      MaterialButton msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, but only after every lookup above has succeeded.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progressBar13;
      ProgressBar progressBar13 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar13 == null) {
        break missingId;
      }

      id = R.id.remove;
      MaterialButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.sendReminder;
      MaterialButton sendReminder = ViewBindings.findChildViewById(rootView, id);
      if (sendReminder == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sim1;
      MaterialButton sim1 = ViewBindings.findChildViewById(rootView, id);
      if (sim1 == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialButton status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      MaterialButton statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      MaterialButton statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.unlockDevice;
      MaterialButton unlockDevice = ViewBindings.findChildViewById(rootView, id);
      if (unlockDevice == null) {
        break missingId;
      }

      id = R.id.version;
      MaterialButton version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as parent, so both fields end up
      // holding the same view.
      return new ActivityRapidDeviceDetailBinding((ConstraintLayout) rootView, action, agreement,
          back, connect, cxDetails, deviceLocation, deviceName, emiDetails, header, imageView3,
          imageView6, imei, lastConnected, linearLayout3, locationRequest, lockDevice,
          materialCardView, mobile, msg, name, nestedScrollView, parent, photo, progressBar13,
          remove, sendReminder, share, sim1, status, statusIcon, statusText, unlockDevice, version);
    }
    // getResourceName returns the package:type/entry form, so a missing imei view gives a message
    // ending in id/imei; the exception is a NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
