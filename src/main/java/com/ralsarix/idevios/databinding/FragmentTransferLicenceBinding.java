/*
 * Holds typed references to the views of the fragment_transfer_licence layout so callers can use
 * them without looking them up by id. Either inflate overload inflates that layout and passes the
 * root to bind. bind finds fifteen child views by id and hands them, with the root cast to
 * FrameLayout, to the private constructor. The fields are final and set only there, so a binding
 * exists only once every listed view has been found; a missing view makes bind throw instead.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;

public final class FragmentTransferLicenceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot; the public fields below
   * are all views found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText discount;

  @NonNull
  public final TextInputLayout discountLayout;

  @NonNull
  public final MaterialDivider divider10;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextInputEditText licenceQuantity;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextInputEditText price;

  @NonNull
  public final TextInputLayout priceLayout;

  @NonNull
  public final ProgressBar progressBar24;

  @NonNull
  public final TextInputLayout quantityLayout;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final TextView shopName;

  private FragmentTransferLicenceBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText discount, @NonNull TextInputLayout discountLayout,
      @NonNull MaterialDivider divider10, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull LinearLayout layout,
      @NonNull TextInputEditText licenceQuantity, @NonNull TextView mobile, @NonNull TextView name,
      @NonNull TextInputEditText price, @NonNull TextInputLayout priceLayout,
      @NonNull ProgressBar progressBar24, @NonNull TextInputLayout quantityLayout,
      @NonNull MaterialButton send, @NonNull TextView shopName) {
    this.rootView = rootView;
    this.discount = discount;
    this.discountLayout = discountLayout;
    this.divider10 = divider10;
    this.email = email;
    this.emailLayout = emailLayout;
    this.layout = layout;
    this.licenceQuantity = licenceQuantity;
    this.mobile = mobile;
    this.name = name;
    this.price = price;
    this.priceLayout = priceLayout;
    this.progressBar24 = progressBar24;
    this.quantityLayout = quantityLayout;
    this.send = send;
    this.shopName = shopName;
  }

  /**
   * Returns the same view that was passed to bind, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static FragmentTransferLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentTransferLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, even with a parent, so a given parent only
    // supplies layout parameters for the root. Attaching, when asked for, happens in the next step
    // through addView.
    View root = inflater.inflate(R.layout.fragment_transfer_licence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent.
   * rootView must be a FrameLayout, since it is cast to one for the constructor.
   */
  @NonNull
  public static FragmentTransferLicenceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first view not found. If both
      // discount and send are absent, the message names discount.
      id = R.id.discount;
      // findChildViewById searches beneath rootView and returns null rather than throwing when no
      // view has this id. Its result type is inferred from the local, so a view of another type
      // under this id fails the assignment with ClassCastException.
      TextInputEditText discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      TextInputLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.divider10;
      MaterialDivider divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.licenceQuantity;
      TextInputEditText licenceQuantity = ViewBindings.findChildViewById(rootView, id);
      if (licenceQuantity == null) {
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

      id = R.id.price;
      TextInputEditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      TextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.progressBar24;
      ProgressBar progressBar24 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar24 == null) {
        break missingId;
      }

      id = R.id.quantityLayout;
      TextInputLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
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

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is another kind of view.
      return new FragmentTransferLicenceBinding((FrameLayout) rootView, discount, discountLayout,
          divider10, email, emailLayout, layout, licenceQuantity, mobile, name, price, priceLayout,
          progressBar24, quantityLayout, send, shopName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a view is reported at bind time, not later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
