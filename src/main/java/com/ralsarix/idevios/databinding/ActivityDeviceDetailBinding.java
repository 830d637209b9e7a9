/*
 * Binds the device-detail screen's layout to typed view references. inflate builds the
 * activity_device_detail view tree, and bind searches that tree for each child by resource ID in a
 * fixed order, then passes the results to the private constructor, which stores them in public
 * final fields. The layout's root must be a ConstraintLayout and serves both as the value of
 * getRoot and as the parent field. A lookup that finds nothing stops the search and ends in a
 * NullPointerException naming the absent ID, so a returned binding holds a non-null reference in
 * every field.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ralsarix.idevios.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot. bind casts the root to ConstraintLayout, so a root of any
   * other class fails there with a ClassCastException and never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor sets each public field below once from a lookup in bind, and the field is
   * never reassigned, so callers can read these references directly for the life of the binding.
   * Each field's declared class matches the local type that bind assigns the lookup result to.
   */
  @NonNull
  public final MaterialButton agreement;

  @NonNull
  public final MaterialButton antiThief;

  @NonNull
  public final MaterialButton appLock;

  @NonNull
  public final MaterialButton autoLock;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextView brand;

  @NonNull
  public final Button button13;

  @NonNull
  public final MaterialButton button18;

  @NonNull
  public final MaterialButton connect;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton deviceLocation;

  @NonNull
  public final MaterialButton deviceSettings;

  @NonNull
  public final View divider13;

  @NonNull
  public final Button emiDetails;

  @NonNull
  public final TextInputEditText emiPeriod;

  @NonNull
  public final MaterialButton fab2;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final MaterialButton imei;

  @NonNull
  public final MaterialButton imei2;

  @NonNull
  public final MaterialButton lastConnected;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialButton lockDevice;

  @NonNull
  public final CircleImageView logo;

  /**
   * Holds the MapView found in the tree. The Maps library expects hosting code to forward
   * lifecycle calls such as onCreate and onResume to a MapView, and this binding makes none of
   * those calls.
   */
  @NonNull
  public final MapView mapView3;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialCardView mv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton network;

  @NonNull
  public final MaterialButton offlineLock;

  /**
   * Refers to the same object as rootView. bind assigns the cast root itself here instead of
   * searching for it, so parent and getRoot() are equal by reference.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar13;

  @NonNull
  public final MaterialButton reboot;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final MaterialButton removedDevice;

  @NonNull
  public final MaterialButton screenLock;

  @NonNull
  public final MaterialButton sendReminder;

  @NonNull
  public final MaterialButton sim1;

  @NonNull
  public final MaterialButton sim2;

  @NonNull
  public final MaterialButton simAlert;

  @NonNull
  public final MaterialButton simLock;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final MaterialButton version;

  @NonNull
  public final MaterialButton wallpaper;

  /**
   * Private, so instances come only from bind. Every argument is expected to be non-null, and bind
   * guarantees this by breaking out before construction whenever a lookup returns null.
   */
  private ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton agreement, @NonNull MaterialButton antiThief,
      @NonNull MaterialButton appLock, @NonNull MaterialButton autoLock,
      @NonNull MaterialButton back, @NonNull TextView brand, @NonNull Button button13,
      @NonNull MaterialButton button18, @NonNull MaterialButton connect, @NonNull TextView date,
      @NonNull MaterialButton deviceLocation, @NonNull MaterialButton deviceSettings,
      @NonNull View divider13, @NonNull Button emiDetails, @NonNull TextInputEditText emiPeriod,
      @NonNull MaterialButton fab2, @NonNull TextView header, @NonNull ImageView imageView28,
      @NonNull ImageView imageView6, @NonNull MaterialButton imei, @NonNull MaterialButton imei2,
      @NonNull MaterialButton lastConnected, @NonNull LinearLayout linearLayout3,
      @NonNull MaterialButton lockDevice, @NonNull CircleImageView logo,
      @NonNull MapView mapView3, @NonNull MaterialCardView materialCardView,
      @NonNull MaterialCardView mv, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialButton network, @NonNull MaterialButton offlineLock,
      @NonNull ConstraintLayout parent, @NonNull ProgressBar progressBar13,
      @NonNull MaterialButton reboot, @NonNull SwipeRefreshLayout refresh,
      @NonNull MaterialButton removedDevice, @NonNull MaterialButton screenLock,
      @NonNull MaterialButton sendReminder, @NonNull MaterialButton sim1,
      @NonNull MaterialButton sim2, @NonNull MaterialButton simAlert,
      @NonNull MaterialButton simLock, @NonNull ImageView statusIcon,
      @NonNull TextView textView43, @NonNull MaterialButton version,
      @NonNull MaterialButton wallpaper) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.antiThief = antiThief;
    this.appLock = appLock;
    this.autoLock = autoLock;
    this.back = back;
    this.brand = brand;
    this.button13 = button13;
    this.button18 = button18;
    this.connect = connect;
    this.date = date;
    this.deviceLocation = deviceLocation;
    this.deviceSettings = deviceSettings;
    this.divider13 = divider13;
    this.emiDetails = emiDetails;
    this.emiPeriod = emiPeriod;
    this.fab2 = fab2;
    this.header = header;
    this.imageView28 = imageView28;
    this.imageView6 = imageView6;
    this.imei = imei;
    this.imei2 = imei2;
    this.lastConnected = lastConnected;
    this.linearLayout3 = linearLayout3;
    this.lockDevice = lockDevice;
    this.logo = logo;
    this.mapView3 = mapView3;
    this.materialCardView = materialCardView;
    this.mv = mv;
    this.nestedScrollView = nestedScrollView;
    this.network = network;
    this.offlineLock = offlineLock;
    this.parent = parent;
    this.progressBar13 = progressBar13;
    this.reboot = reboot;
    this.refresh = refresh;
    this.removedDevice = removedDevice;
    this.screenLock = screenLock;
    this.sendReminder = sendReminder;
    this.sim1 = sim1;
    this.sim2 = sim2;
    this.simAlert = simAlert;
    this.simLock = simLock;
    this.statusIcon = statusIcon;
    this.textView43 = textView43;
    this.version = version;
    this.wallpaper = wallpaper;
  }

  /**
   * Returns the root as its concrete ConstraintLayout type, narrowing the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The tree is therefore created without
    // parent layout parameters and is not added anywhere, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent only supplies
    // layout parameters here, and the returned view is the layout's own root rather than the
    // parent. Any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    // Passing true with a null parent reaches addView on a null reference and throws a
    // NullPointerException, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the root is already in the parent's hierarchy when the
    // lookups start. A missing view still throws, even though the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path below. id is overwritten before each lookup, so after a break it holds exactly
    // the ID whose lookup returned null, and only the first absent view in this order is reported.
    missingId: {
      id = R.id.agreement;
      // findChildViewById searches the root's descendants for the ID and returns null when none
      // matches. The result is cast to the local's declared type on assignment, so a view of an
      // incompatible class under this ID throws ClassCastException instead of being reported as
      // missing.
      MaterialButton agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.antiThief;
      MaterialButton antiThief = ViewBindings.findChildViewById(rootView, id);
      if (antiThief == null) {
        break missingId;
      }

      id = R.id.appLock;
      MaterialButton appLock = ViewBindings.findChildViewById(rootView, id);
      if (appLock == null) {
        break missingId;
      }

      id = R.id.autoLock;
      MaterialButton autoLock = ViewBindings.findChildViewById(rootView, id);
      if (autoLock == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      // button13, like emiDetails, is declared as a plain Button, so any Button subclass,
      // MaterialButton included, passes its cast.
      id = R.id.button13;
      Button button13 = ViewBindings.findChildViewById(rootView, id);
      if (button13 == null) {
        break missingId;
      }

      id = R.id.button18;
      MaterialButton button18 = ViewBindings.findChildViewById(rootView, id);
      if (button18 == null) {
        break missingId;
      }

      id = R.id.connect;
      MaterialButton connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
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

      id = R.id.deviceSettings;
      MaterialButton deviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettings == null) {
        break missingId;
      }

      // divider13 is declared as plain View, so a view of any class under this ID is accepted.
      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.emiDetails;
      Button emiDetails = ViewBindings.findChildViewById(rootView, id);
      if (emiDetails == null) {
        break missingId;
      }

      id = R.id.emiPeriod;
      TextInputEditText emiPeriod = ViewBindings.findChildViewById(rootView, id);
      if (emiPeriod == null) {
        break missingId;
      }

      id = R.id.fab2;
      MaterialButton fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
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

      id = R.id.imei2;
      MaterialButton imei2 = ViewBindings.findChildViewById(rootView, id);
      if (imei2 == null) {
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

      id = R.id.lockDevice;
      MaterialButton lockDevice = ViewBindings.findChildViewById(rootView, id);
      if (lockDevice == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The lookup only locates the MapView. No map is requested or configured here.
      id = R.id.mapView3;
      MapView mapView3 = ViewBindings.findChildViewById(rootView, id);
      if (mapView3 == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // mv and materialCardView are both MaterialCardView and are distinguished only by their IDs.
      id = R.id.mv;
      MaterialCardView mv = ViewBindings.findChildViewById(rootView, id);
      if (mv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.network;
      MaterialButton network = ViewBindings.findChildViewById(rootView, id);
      if (network == null) {
        break missingId;
      }

      id = R.id.offlineLock;
      MaterialButton offlineLock = ViewBindings.findChildViewById(rootView, id);
      if (offlineLock == null) {
        break missingId;
      }

      // The parent field is the root itself, so no lookup or null check is made. This cast sits
      // between lookups, so a root that is not a ConstraintLayout fails only after every earlier
      // lookup has succeeded.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.progressBar13;
      ProgressBar progressBar13 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar13 == null) {
        break missingId;
      }

      id = R.id.reboot;
      MaterialButton reboot = ViewBindings.findChildViewById(rootView, id);
      if (reboot == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.removedDevice;
      MaterialButton removedDevice = ViewBindings.findChildViewById(rootView, id);
      if (removedDevice == null) {
        break missingId;
      }

      id = R.id.screenLock;
      MaterialButton screenLock = ViewBindings.findChildViewById(rootView, id);
      if (screenLock == null) {
        break missingId;
      }

      id = R.id.sendReminder;
      MaterialButton sendReminder = ViewBindings.findChildViewById(rootView, id);
      if (sendReminder == null) {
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

      id = R.id.simAlert;
      MaterialButton simAlert = ViewBindings.findChildViewById(rootView, id);
      if (simAlert == null) {
        break missingId;
      }

      id = R.id.simLock;
      MaterialButton simLock = ViewBindings.findChildViewById(rootView, id);
      if (simLock == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.version;
      MaterialButton version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every preceding lookup found a
      // view.
      id = R.id.wallpaper;
      MaterialButton wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and parent receive the same
      // object.
      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView, agreement, antiThief,
          appLock, autoLock, back, brand, button13, button18, connect, date, deviceLocation,
          deviceSettings, divider13, emiDetails, emiPeriod, fab2, header, imageView28, imageView6,
          imei, imei2, lastConnected, linearLayout3, lockDevice, logo, mapView3, materialCardView,
          mv, nestedScrollView, network, offlineLock, parent, progressBar13, reboot, refresh,
          removedDevice, screenLock, sendReminder, sim1, sim2, simAlert, simLock, statusIcon,
          textView43, version, wallpaper);
    }
    // Reached only after a break. getResourceName turns the failed numeric ID into its full
    // resource name in package:type/entry form; for example, a missing back button yields a name
    // ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends that name to a fixed prefix. Because the error is thrown as a NullPointerException,
    // callers get the same exception class as a null dereference and must read the message to
    // learn which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
