/*
 * Gives typed access to the views of the fragment_user_info_sheet layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass its root to bind. bind
 * resolves thirty-one child views by id and hands them to the private constructor, which stores
 * them in final public fields. No binding is ever built with a view missing: the first id that
 * cannot be found stops bind with a NullPointerException naming that id. Callers then read the
 * fields directly to fill in or react to the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.ralsarix.idevios.R;

public final class FragmentUserInfoSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is a descendant found under this view during
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView country;

  @NonNull
  public final MaterialDivider divider4;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView imei;

  @NonNull
  public final Chip key;

  /**
   * The ten LinearLayout fields are required like every other field, so removing any of these ids
   * from the layout makes bind fail even if nothing reads that field.
   */
  @NonNull
  public final LinearLayout layout11;

  @NonNull
  public final LinearLayout layout15;

  @NonNull
  public final LinearLayout layout18;

  @NonNull
  public final LinearLayout layout20;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout21;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout30;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeableImageView profile;

  @NonNull
  public final ProgressBar progressBar23;

  @NonNull
  public final TextView reffId;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView state;

  @NonNull
  public final Chip status;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final Chip type;

  /**
   * All arguments are positional, and many share a type: there are ten LinearLayouts and over a
   * dozen TextViews. Swapping two arguments of the same type would still compile but would bind
   * each field to the wrong view, so the call in bind must keep this exact order.
   */
  private FragmentUserInfoSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull MaterialButton back, @NonNull TextView city, @NonNull TextView country,
      @NonNull MaterialDivider divider4, @NonNull TextView email, @NonNull TextView header,
      @NonNull ImageView imageView13, @NonNull TextView imei, @NonNull Chip key,
      @NonNull LinearLayout layout11, @NonNull LinearLayout layout15,
      @NonNull LinearLayout layout18, @NonNull LinearLayout layout20,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout12,
      @NonNull LinearLayout linearLayout13, @NonNull LinearLayout linearLayout21,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout30,
      @NonNull TextView mobile, @NonNull TextView name, @NonNull ShapeableImageView profile,
      @NonNull ProgressBar progressBar23, @NonNull TextView reffId, @NonNull MaterialButton send,
      @NonNull TextView shopName, @NonNull TextView state, @NonNull Chip status,
      @NonNull TextView textView21, @NonNull Chip type) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.city = city;
    this.country = country;
    this.divider4 = divider4;
    this.email = email;
    this.header = header;
    this.imageView13 = imageView13;
    this.imei = imei;
    this.key = key;
    this.layout11 = layout11;
    this.layout15 = layout15;
    this.layout18 = layout18;
    this.layout20 = layout20;
    this.linearLayout10 = linearLayout10;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout21 = linearLayout21;
    this.linearLayout3 = linearLayout3;
    this.linearLayout30 = linearLayout30;
    this.mobile = mobile;
    this.name = name;
    this.profile = profile;
    this.progressBar23 = progressBar23;
    this.reffId = reffId;
    this.send = send;
    this.shopName = shopName;
    this.state = state;
    this.status = status;
    this.textView21 = textView21;
    this.type = type;
  }

  /**
   * Returns the ConstraintLayout passed to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the inflated root is not attached anywhere, and the caller adds
   * getRoot() wherever it is needed.
   */
  @NonNull
  public static FragmentUserInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the optional parent only shapes the root's layout
    // parameters; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_user_info_sheet, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so its lookups happen on the root whether or not it has been
    // attached.
    return bind(root);
  }

  /**
   * Checks all thirty-one ids in the order of the fields and reports only the first missing one.
   * rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentUserInfoSheetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup first records its id, so the value left after a break identifies the view that
      // was not found. If address is missing, no later id is checked at all.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.divider4;
      MaterialDivider divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imei;
      TextView imei = ViewBindings.findChildViewById(rootView, id);
      if (imei == null) {
        break missingId;
      }

      id = R.id.key;
      // Chip is inferred as the result type here; if the view under this id is not a Chip, the
      // assignment throws ClassCastException instead of yielding null.
      Chip key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.layout11;
      LinearLayout layout11 = ViewBindings.findChildViewById(rootView, id);
      if (layout11 == null) {
        break missingId;
      }

      id = R.id.layout15;
      LinearLayout layout15 = ViewBindings.findChildViewById(rootView, id);
      if (layout15 == null) {
        break missingId;
      }

      id = R.id.layout18;
      LinearLayout layout18 = ViewBindings.findChildViewById(rootView, id);
      if (layout18 == null) {
        break missingId;
      }

      id = R.id.layout20;
      LinearLayout layout20 = ViewBindings.findChildViewById(rootView, id);
      if (layout20 == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout30;
      LinearLayout linearLayout30 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout30 == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile;
      // Typed as ShapeableImageView, so the layout must declare that class or a subclass of it
      // under this id.
      ShapeableImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.progressBar23;
      ProgressBar progressBar23 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar23 == null) {
        break missingId;
      }

      id = R.id.reffId;
      TextView reffId = ViewBindings.findChildViewById(rootView, id);
      if (reffId == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.status;
      Chip status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.type;
      Chip type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The cast gives getRoot its
      // ConstraintLayout type and throws ClassCastException for any other root.
      return new FragmentUserInfoSheetBinding((ConstraintLayout) rootView, address, back, city,
          country, divider4, email, header, imageView13, imei, key, layout11, layout15, layout18,
          layout20, linearLayout10, linearLayout12, linearLayout13, linearLayout21, linearLayout3,
          linearLayout30, mobile, name, profile, progressBar23, reffId, send, shopName, state,
          status, textView21, type);
    }
    // Resolves the id left by the break into its resource name, so the message shows a readable id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws as soon as one view is absent, so partially bound objects never reach callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
