/*
 * Provides typed access to the fragment_apple_enroll layout, whose root is a NestedScrollView.
 * inflate builds the tree and passes the root to bind. bind resolves eleven children by ID in a
 * fixed order and returns a holder only when all exist, otherwise throwing with the missing ID's
 * name. Callers keep the holder and use its public final fields to read the serial input and
 * update the status views.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.idevios.R;

/**
 * Each instance is built once by bind and never changes its references afterwards.
 */
public final class FragmentAppleEnrollBinding implements ViewBinding {
  /**
   * A NestedScrollView, unlike the ConstraintLayout roots of the other bindings; bind casts to
   * this type, so the layout root must match.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton enrollButton;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final MaterialCardView instructionsCard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText serialInput;

  @NonNull
  public final TextView serialLabel;

  @NonNull
  public final TextInputLayout serialLayout;

  @NonNull
  public final MaterialCardView statusCard;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final ProgressBar statusProgress;

  private FragmentAppleEnrollBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton enrollButton, @NonNull MaterialCardView headerCard,
      @NonNull MaterialCardView instructionsCard, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText serialInput, @NonNull TextView serialLabel,
      @NonNull TextInputLayout serialLayout, @NonNull MaterialCardView statusCard,
      @NonNull ImageView statusIcon, @NonNull TextView statusMessage,
      @NonNull ProgressBar statusProgress) {
    this.rootView = rootView;
    this.enrollButton = enrollButton;
    this.headerCard = headerCard;
    this.instructionsCard = instructionsCard;
    this.progressBar = progressBar;
    this.serialInput = serialInput;
    this.serialLabel = serialLabel;
    this.serialLayout = serialLayout;
    this.statusCard = statusCard;
    this.statusIcon = statusIcon;
    this.statusMessage = statusMessage;
    this.statusProgress = statusProgress;
  }

  /**
   * Overrides with the narrower NestedScrollView return type, so callers get scroll-view methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppleEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppleEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; with true the inflater would return parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_apple_enroll, parent, false);
    // A true flag requires a non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppleEnrollBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on failure it still holds the ID that was not found.
    int id;
    // The first null result breaks to the throw below, and the lookups after it are skipped.
    missingId: {
      id = R.id.enrollButton;
      MaterialButton enrollButton = ViewBindings.findChildViewById(rootView, id);
      if (enrollButton == null) {
        break missingId;
      }

      id = R.id.headerCard;
      MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.instructionsCard;
      MaterialCardView instructionsCard = ViewBindings.findChildViewById(rootView, id);
      if (instructionsCard == null) {
        break missingId;
      }

      // One of two separate ProgressBar fields; this one and statusProgress are looked up under
      // different IDs and may be shown independently.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.serialInput;
      // The generic lookup casts on assignment, so a plain EditText under this ID would throw
      // ClassCastException instead of returning null.
      TextInputEditText serialInput = ViewBindings.findChildViewById(rootView, id);
      if (serialInput == null) {
        break missingId;
      }

      id = R.id.serialLabel;
      TextView serialLabel = ViewBindings.findChildViewById(rootView, id);
      if (serialLabel == null) {
        break missingId;
      }

      id = R.id.serialLayout;
      TextInputLayout serialLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialLayout == null) {
        break missingId;
      }

      id = R.id.statusCard;
      MaterialCardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.statusProgress;
      ProgressBar statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the root cast fails with
      // ClassCastException if the layout root is another type.
      return new FragmentAppleEnrollBinding((NestedScrollView) rootView, enrollButton, headerCard,
          instructionsCard, progressBar, serialInput, serialLabel, serialLayout, statusCard,
          statusIcon, statusMessage, statusProgress);
    }
    // Maps the numeric ID to its package:type/entry name so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
