/*
 * Gives typed access to the views of the fragment_licence layout. Both inflate overloads inflate
 * the layout and end in bind, and bind can also wrap a root the caller inflated elsewhere. bind
 * searches for thirteen child views by id in a fixed order, and builds the binding only if every
 * one is present. Otherwise it throws, naming the first id that was missing. The root is cast to
 * ConstraintLayout when the binding is built, and getRoot returns it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralsarix.idevios.R;

public final class FragmentLicenceBinding implements ViewBinding {
  /**
   * The root given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cardView id is also used by the home layout for a plain CardView. Lookups are scoped to
   * this root, so the two do not collide, but this layout's entry must be a MaterialCardView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView creditKey;

  @NonNull
  public final LinearLayout creditLayout;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView key;

  @NonNull
  public final LinearLayout keyLayout;

  @NonNull
  public final LinearLayout npData;

  @NonNull
  public final ProgressBar progressBar12;

  /**
   * The recyclerView id is shared with the home layout as well. It is found only within this root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton refresh;

  @NonNull
  public final MaterialButton sendLicence;

  @NonNull
  public final TextView usedKey;

  @NonNull
  public final LinearLayout usedLayout;

  /**
   * Private so that only bind creates instances. The parameters follow the field order, and bind's
   * call uses the same order.
   */
  private FragmentLicenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView creditKey,
      @NonNull LinearLayout creditLayout, @NonNull ImageView imageView11, @NonNull TextView key,
      @NonNull LinearLayout keyLayout, @NonNull LinearLayout npData,
      @NonNull ProgressBar progressBar12, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton refresh, @NonNull MaterialButton sendLicence, @NonNull TextView usedKey,
      @NonNull LinearLayout usedLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.creditKey = creditKey;
    this.creditLayout = creditLayout;
    this.imageView11 = imageView11;
    this.key = key;
    this.keyLayout = keyLayout;
    this.npData = npData;
    this.progressBar12 = progressBar12;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.sendLicence = sendLicence;
    this.usedKey = usedKey;
    this.usedLayout = usedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. That root is what bind must search.
    View root = inflater.inflate(R.layout.fragment_licence, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each check records its id before searching, so a break leaves id naming the missing view.
    // Because checks run in field order, if npData and usedLayout were both absent, npData would
    // be the one reported.
    missingId: {
      id = R.id.cardView;
      // The generic lookup casts on assignment, so a view with this id of another class throws
      // ClassCastException rather than reaching the missing-view path.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.creditKey;
      TextView creditKey = ViewBindings.findChildViewById(rootView, id);
      if (creditKey == null) {
        break missingId;
      }

      id = R.id.creditLayout;
      LinearLayout creditLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLayout == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.keyLayout;
      LinearLayout keyLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyLayout == null) {
        break missingId;
      }

      id = R.id.npData;
      LinearLayout npData = ViewBindings.findChildViewById(rootView, id);
      if (npData == null) {
        break missingId;
      }

      id = R.id.progressBar12;
      ProgressBar progressBar12 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar12 == null) {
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

      id = R.id.sendLicence;
      MaterialButton sendLicence = ViewBindings.findChildViewById(rootView, id);
      if (sendLicence == null) {
        break missingId;
      }

      id = R.id.usedKey;
      TextView usedKey = ViewBindings.findChildViewById(rootView, id);
      if (usedKey == null) {
        break missingId;
      }

      id = R.id.usedLayout;
      LinearLayout usedLayout = ViewBindings.findChildViewById(rootView, id);
      if (usedLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. A root that is not a ConstraintLayout
      // fails with ClassCastException here.
      return new FragmentLicenceBinding((ConstraintLayout) rootView, cardView, creditKey,
          creditLayout, imageView11, key, keyLayout, npData, progressBar12, recyclerView, refresh,
          sendLicence, usedKey, usedLayout);
    }
    // getResourceName gives the full package:type/entry form of the recorded id, so the message
    // names the exact layout entry that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
