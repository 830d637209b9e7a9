/*
 * Binds the detail-screen layout to typed fields. Inflate builds the view tree from
 * R.layout.activity_zte_device_detail and passes its root to bind, which looks up every required
 * child by id in a fixed order and hands them all to the private constructor. The constructor is
 * reached only from bind, after every lookup has succeeded, so each public field of a returned
 * binding refers to a non-null view in that one tree. A caller keeps the binding, shows getRoot(),
 * and then reads or wires the fields. A layout that lacks any of the ids makes bind throw instead
 * of returning a partial binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsarix.idevios.R;

public final class ActivityZteDeviceDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; the child views are reached through
   * the public fields instead.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on holds one view that bind found under the root by id. The fields
   * are final and set once by the constructor, so a binding keeps pointing at the same views for
   * its whole life and must be rebuilt if the tree is inflated again.
   */
  @NonNull
  public final MaterialButton AddLock;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final MaterialButton agreement;

  @NonNull
  public final MaterialButton api;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton baseband;

  @NonNull
  public final TextView brand;

  @NonNull
  public final MaterialButton connect;

  @NonNull
  public final MaterialButton cxDetails;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton deviceLocation;

  @NonNull
  public final MaterialButton devicePosture;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final MaterialButton emiDetails;

  @NonNull
  public final MaterialButton enrollTime;

  @NonNull
  public final LinearLayout extraText;

  @NonNull
  public final FloatingActionButton fab3;

  @NonNull
  public final MaterialButton hardware;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final MaterialButton imei1;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final MaterialButton lastConnected;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialButton locationRequest;

  @NonNull
  public final MaterialButton lockDevice;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final MaterialButton mac;

  @NonNull
  public final MaterialButton manufacture;

  @NonNull
  public final CardView materialCardView;

  @NonNull
  public final MaterialButton model;

  @NonNull
  public final MaterialButton msg;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton newVersion;

  /**
   * Not a looked-up child: bind fills this by casting the root itself, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar13;

  @NonNull
  public final ProgressBar progressBar39;

  @NonNull
  public final MaterialButton ram;

  @NonNull
  public final MaterialButton reboot;

  @NonNull
  public final MaterialButton removeLock;

  @NonNull
  public final MaterialButton removedDevice;

  @NonNull
  public final MaterialButton report;

  @NonNull
  public final MaterialButton rom;

  @NonNull
  public final MaterialButton sendReminder;

  @NonNull
  public final MaterialButton serialNo;

  @NonNull
  public final MaterialButton sim1;

  @NonNull
  public final MaterialButton sim2;

  @NonNull
  public final MaterialButton state;

  @NonNull
  public final ProgressBar stateProgress;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final MaterialButton token;

  @NonNull
  public final MaterialButton version;

  /**
   * Private, so bind is the only way to build an instance; it passes views it has already checked
   * for null, which is what lets every field be marked NonNull.
   */
  private ActivityZteDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton AddLock, @NonNull MaterialButton action,
      @NonNull MaterialButton agreement, @NonNull MaterialButton api, @NonNull MaterialButton back,
      @NonNull MaterialButton baseband, @NonNull TextView brand, @NonNull MaterialButton connect,
      @NonNull MaterialButton cxDetails, @NonNull TextView date,
      @NonNull MaterialButton deviceLocation, @NonNull MaterialButton devicePosture,
      @NonNull View divider3, @NonNull MaterialButton emiDetails,
      @NonNull MaterialButton enrollTime, @NonNull LinearLayout extraText,
      @NonNull FloatingActionButton fab3, @NonNull MaterialButton hardware,
      @NonNull TextView header, @NonNull ImageView imageView21, @NonNull ImageView imageView23,
      @NonNull ImageView imageView33, @NonNull ImageView imageView6, @NonNull MaterialButton imei1,
      @NonNull MaterialButton info, @NonNull MaterialButton lastConnected,
      @NonNull LinearLayout linearLayout3, @NonNull MaterialButton locationRequest,
      @NonNull MaterialButton lockDevice, @NonNull ImageView logo, @NonNull LinearLayout ly,
      @NonNull MaterialButton mac, @NonNull MaterialButton manufacture,
      @NonNull CardView materialCardView, @NonNull MaterialButton model,
      @NonNull MaterialButton msg, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialButton newVersion, @NonNull ConstraintLayout parent,
      @NonNull ProgressBar progressBar13, @NonNull ProgressBar progressBar39,
      @NonNull MaterialButton ram, @NonNull MaterialButton reboot,
      @NonNull MaterialButton removeLock, @NonNull MaterialButton removedDevice,
      @NonNull MaterialButton report, @NonNull MaterialButton rom,
      @NonNull MaterialButton sendReminder, @NonNull MaterialButton serialNo,
      @NonNull MaterialButton sim1, @NonNull MaterialButton sim2, @NonNull MaterialButton state,
      @NonNull ProgressBar stateProgress, @NonNull ImageView statusIcon,
      @NonNull MaterialButton token, @NonNull MaterialButton version) {
    // Plain field assignments with no checks of their own, since bind has already done the null
    // checks.
    this.rootView = rootView;
    this.AddLock = AddLock;
    this.action = action;
    this.agreement = agreement;
    this.api = api;
    this.back = back;
    this.baseband = baseband;
    this.brand = brand;
    this.connect = connect;
    this.cxDetails = cxDetails;
    this.date = date;
    this.deviceLocation = deviceLocation;
    this.devicePosture = devicePosture;
    this.divider3 = divider3;
    this.emiDetails = emiDetails;
    this.enrollTime = enrollTime;
    this.extraText = extraText;
    this.fab3 = fab3;
    this.hardware = hardware;
    this.header = header;
    this.imageView21 = imageView21;
    this.imageView23 = imageView23;
    this.imageView33 = imageView33;
    this.imageView6 = imageView6;
    this.imei1 = imei1;
    this.info = info;
    this.lastConnected = lastConnected;
    this.linearLayout3 = linearLayout3;
    this.locationRequest = locationRequest;
    this.lockDevice = lockDevice;
    this.logo = logo;
    this.ly = ly;
    this.mac = mac;
    this.manufacture = manufacture;
    this.materialCardView = materialCardView;
    this.model = model;
    this.msg = msg;
    this.nestedScrollView = nestedScrollView;
    this.newVersion = newVersion;
    this.parent = parent;
    this.progressBar13 = progressBar13;
    this.progressBar39 = progressBar39;
    this.ram = ram;
    this.reboot = reboot;
    this.removeLock = removeLock;
    this.removedDevice = removedDevice;
    this.report = report;
    this.rom = rom;
    this.sendReminder = sendReminder;
    this.serialNo = serialNo;
    this.sim1 = sim1;
    this.sim2 = sim2;
    this.state = state;
    this.stateProgress = stateProgress;
    this.statusIcon = statusIcon;
    this.token = token;
    this.version = version;
  }

  /**
   * Returns the same root that bind cast to ConstraintLayout; attach this to a window or parent to
   * show the bound views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree that is not attached to any parent, so the root gets no parent-derived layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityZteDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZteDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the new root rather than the
    // parent; the parent, when given, is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_zte_device_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because it is added to here directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a lookup failure throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as that root is a ConstraintLayout and holds
   * every id below; otherwise the cast fails or the error at the end is thrown.
   */
  @NonNull
  public static ActivityZteDeviceDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below with its id.
    int id;
    // The labeled block lets each failed lookup skip straight past the return; id always holds the
    // last id tried, and the error message is built from it.
    missingId: {
      // Lookups run in this fixed order, so only the first missing id is reported, and the ids
      // after it are not checked on that call.
      id = R.id.AddLock;
      // findChildViewById searches the views beneath the root, not the root itself, and returns
      // null when nothing with this id is found.
      MaterialButton AddLock = ViewBindings.findChildViewById(rootView, id);
      if (AddLock == null) {
        break missingId;
      }

      id = R.id.action;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.agreement;
      MaterialButton agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.api;
      MaterialButton api = ViewBindings.findChildViewById(rootView, id);
      if (api == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.baseband;
      MaterialButton baseband = ViewBindings.findChildViewById(rootView, id);
      if (baseband == null) {
        break missingId;
      }

      // The lookup's return type is inferred from the variable, so an id that names a view of
      // another class fails here with a ClassCastException rather than the missing-view error.
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deviceLocation;
      MaterialButton deviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocation == null) {
        break missingId;
      }

      id = R.id.devicePosture;
      MaterialButton devicePosture = ViewBindings.findChildViewById(rootView, id);
      if (devicePosture == null) {
        break missingId;
      }

      // A null check is the only validation here; any view type is accepted for this id.
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.emiDetails;
      MaterialButton emiDetails = ViewBindings.findChildViewById(rootView, id);
      if (emiDetails == null) {
        break missingId;
      }

      id = R.id.enrollTime;
      MaterialButton enrollTime = ViewBindings.findChildViewById(rootView, id);
      if (enrollTime == null) {
        break missingId;
      }

      id = R.id.extraText;
      LinearLayout extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.fab3;
      FloatingActionButton fab3 = ViewBindings.findChildViewById(rootView, id);
      if (fab3 == null) {
        break missingId;
      }

      id = R.id.hardware;
      MaterialButton hardware = ViewBindings.findChildViewById(rootView, id);
      if (hardware == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView33;
      ImageView imageView33 = ViewBindings.findChildViewById(rootView, id);
      if (imageView33 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imei1;
      MaterialButton imei1 = ViewBindings.findChildViewById(rootView, id);
      if (imei1 == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ly;
      LinearLayout ly = ViewBindings.findChildViewById(rootView, id);
      if (ly == null) {
        break missingId;
      }

      id = R.id.mac;
      MaterialButton mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.manufacture;
      MaterialButton manufacture = ViewBindings.findChildViewById(rootView, id);
      if (manufacture == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      CardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.model;
      MaterialButton model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.msg;
      MaterialButton msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.newVersion;
      MaterialButton newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      // The root itself is taken by a cast, with no lookup and no null check, because it is never
      // one of its own children.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // The lookups resume after the cast; the cast does not change id, so a failure here still
      // reports progressBar13 by its own id.
      id = R.id.progressBar13;
      ProgressBar progressBar13 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar13 == null) {
        break missingId;
      }

      id = R.id.progressBar39;
      ProgressBar progressBar39 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar39 == null) {
        break missingId;
      }

      id = R.id.ram;
      MaterialButton ram = ViewBindings.findChildViewById(rootView, id);
      if (ram == null) {
        break missingId;
      }

      id = R.id.reboot;
      MaterialButton reboot = ViewBindings.findChildViewById(rootView, id);
      if (reboot == null) {
        break missingId;
      }

      id = R.id.removeLock;
      MaterialButton removeLock = ViewBindings.findChildViewById(rootView, id);
      if (removeLock == null) {
        break missingId;
      }

      id = R.id.removedDevice;
      MaterialButton removedDevice = ViewBindings.findChildViewById(rootView, id);
      if (removedDevice == null) {
        break missingId;
      }

      id = R.id.report;
      MaterialButton report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rom;
      MaterialButton rom = ViewBindings.findChildViewById(rootView, id);
      if (rom == null) {
        break missingId;
      }

      id = R.id.sendReminder;
      MaterialButton sendReminder = ViewBindings.findChildViewById(rootView, id);
      if (sendReminder == null) {
        break missingId;
      }

      id = R.id.serialNo;
      MaterialButton serialNo = ViewBindings.findChildViewById(rootView, id);
      if (serialNo == null) {
        break missingId;
      }

      id = R.id.sim1;
      MaterialButton sim1 = ViewBindings.findChildViewById(rootView, id);
      if (sim1 == null) {
        break missingId;
      }

      id = R.id.sim2;
      MaterialButton sim2 = ViewBindings.findChildViewById(rootView, id);
      if (sim2 == null) {
        break missingId;
      }

      id = R.id.state;
      MaterialButton state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stateProgress;
      ProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.token;
      MaterialButton token = ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means each of the ids above resolved to a view
      // under the root.
      id = R.id.version;
      MaterialButton version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The same ConstraintLayout cast as the one for parent, so rootView and parent end up as the
      // same object.
      return new ActivityZteDeviceDetailBinding((ConstraintLayout) rootView, AddLock, action,
          agreement, api, back, baseband, brand, connect, cxDetails, date, deviceLocation,
          devicePosture, divider3, emiDetails, enrollTime, extraText, fab3, hardware, header,
          imageView21, imageView23, imageView33, imageView6, imei1, info, lastConnected,
          linearLayout3, locationRequest, lockDevice, logo, ly, mac, manufacture, materialCardView,
          model, msg, nestedScrollView, newVersion, parent, progressBar13, progressBar39, ram,
          reboot, removeLock, removedDevice, report, rom, sendReminder, serialNo, sim1, sim2,
          state, stateProgress, statusIcon, token, version);
    }
    // Only reached through a break. For example, if R.id.ram is absent, id still holds R.id.ram,
    // and getResourceName gives its full name in the package:type/entry form, ending in id/ram.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that callers see a required view that resolved to null;
    // nothing is returned, so no binding exists with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
