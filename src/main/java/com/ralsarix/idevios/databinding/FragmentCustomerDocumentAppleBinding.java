/*
 * Binds the fragment_customer_document_apple layout to final, typed references to its checkboxes,
 * buttons, cards, images, text inputs, progress bar and upload containers, so callers need not
 * look views up again. Both inflate overloads end in bind, which can also be called on a view
 * inflated elsewhere. bind finds each required id under the root and passes the results to the
 * private constructor. If any id is absent it throws a NullPointerException naming that id, so an
 * instance that exists has no null field. The root must be a ConstraintLayout.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ralsarix.idevios.R;

public final class FragmentCustomerDocumentAppleBinding implements ViewBinding {
  /**
   * Same object as the public parent field, because bind passes the one cast root to both
   * constructor parameters; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox agreement;

  @NonNull
  public final MaterialCheckBox autolock;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialCheckBox checkBox2;

  /**
   * These, like document1/document2, layout1/layout2 and upload1/upload2, are each found by their
   * own id anywhere under the root; this class keeps no link between views that share a number.
   */
  @NonNull
  public final MaterialCardView doc1;

  @NonNull
  public final MaterialCardView doc2;

  @NonNull
  public final ImageView document1;

  @NonNull
  public final ImageView document2;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialButton next3;

  /**
   * Found by R.id.nomName, whereas nomName1 is the TextInputEditText found by the different id
   * R.id.nom_name; the trailing 1 only keeps the two field names apart. nomNumber and nomNumber1
   * follow the same pattern with R.id.nomNumber and R.id.nom_number.
   */
  @NonNull
  public final TextInputLayout nomName;

  @NonNull
  public final TextInputEditText nomName1;

  @NonNull
  public final TextInputLayout nomNumber;

  @NonNull
  public final TextInputEditText nomNumber1;

  /**
   * Never looked up by id: bind assigns the root view itself, so this is a second public name for
   * rootView.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar9;

  @NonNull
  public final MaterialTextView textView10;

  @NonNull
  public final MaterialTextView textView5;

  @NonNull
  public final ConstraintLayout upload1;

  @NonNull
  public final ConstraintLayout upload2;

  /**
   * Reached only from bind after every lookup has succeeded, so all arguments are non-null; it
   * only stores them.
   */
  private FragmentCustomerDocumentAppleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox agreement, @NonNull MaterialCheckBox autolock,
      @NonNull MaterialButton back, @NonNull MaterialCheckBox checkBox2,
      @NonNull MaterialCardView doc1, @NonNull MaterialCardView doc2,
      @NonNull ImageView document1, @NonNull ImageView document2, @NonNull ImageView imageView12,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameLayout,
      @NonNull MaterialButton next3, @NonNull TextInputLayout nomName,
      @NonNull TextInputEditText nomName1, @NonNull TextInputLayout nomNumber,
      @NonNull TextInputEditText nomNumber1, @NonNull ConstraintLayout parent,
      @NonNull ProgressBar progressBar9, @NonNull MaterialTextView textView10,
      @NonNull MaterialTextView textView5, @NonNull ConstraintLayout upload1,
      @NonNull ConstraintLayout upload2) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.autolock = autolock;
    this.back = back;
    this.checkBox2 = checkBox2;
    this.doc1 = doc1;
    this.doc2 = doc2;
    this.document1 = document1;
    this.document2 = document2;
    this.imageView12 = imageView12;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.name = name;
    this.nameLayout = nameLayout;
    this.next3 = next3;
    this.nomName = nomName;
    this.nomName1 = nomName1;
    this.nomNumber = nomNumber;
    this.nomNumber1 = nomNumber1;
    this.parent = parent;
    this.progressBar9 = progressBar9;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.upload1 = upload1;
    this.upload2 = upload2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root gets no layout params from a container until someone
   * adds it to one.
   */
  @NonNull
  public static FragmentCustomerDocumentAppleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerDocumentAppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true LayoutInflater returns parent instead of the
    // new view, and bind would then search and cast the wrong tree; a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_customer_document_apple, parent, false);
    // Attachment is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws while the new view is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent view: if both agreement and back are
   * missing, the exception names only agreement's id. A found view of the wrong class fails with
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public static FragmentCustomerDocumentAppleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and read only after a break, so leaving this block early leaves
    // id holding the resource id that failed; reaching the return skips the throw below.
    missingId: {
      id = R.id.agreement;
      // findChildViewById searches below rootView and returns null, not an exception, when no view
      // has the id.
      MaterialCheckBox agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.autolock;
      MaterialCheckBox autolock = ViewBindings.findChildViewById(rootView, id);
      if (autolock == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      MaterialCheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.doc1;
      MaterialCardView doc1 = ViewBindings.findChildViewById(rootView, id);
      if (doc1 == null) {
        break missingId;
      }

      id = R.id.doc2;
      MaterialCardView doc2 = ViewBindings.findChildViewById(rootView, id);
      if (doc2 == null) {
        break missingId;
      }

      id = R.id.document1;
      ImageView document1 = ViewBindings.findChildViewById(rootView, id);
      if (document1 == null) {
        break missingId;
      }

      id = R.id.document2;
      ImageView document2 = ViewBindings.findChildViewById(rootView, id);
      if (document2 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.next3;
      MaterialButton next3 = ViewBindings.findChildViewById(rootView, id);
      if (next3 == null) {
        break missingId;
      }

      id = R.id.nomName;
      TextInputLayout nomName = ViewBindings.findChildViewById(rootView, id);
      if (nomName == null) {
        break missingId;
      }

      id = R.id.nom_name;
      TextInputEditText nomName1 = ViewBindings.findChildViewById(rootView, id);
      if (nomName1 == null) {
        break missingId;
      }

      id = R.id.nomNumber;
      TextInputLayout nomNumber = ViewBindings.findChildViewById(rootView, id);
      if (nomNumber == null) {
        break missingId;
      }

      id = R.id.nom_number;
      TextInputEditText nomNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (nomNumber1 == null) {
        break missingId;
      }

      // Needs no lookup or null check; this cast throws ClassCastException if the root is not a
      // ConstraintLayout, before the later lookups run.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.progressBar9;
      ProgressBar progressBar9 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar9 == null) {
        break missingId;
      }

      id = R.id.textView10;
      MaterialTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView5;
      MaterialTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.upload1;
      ConstraintLayout upload1 = ViewBindings.findChildViewById(rootView, id);
      if (upload1 == null) {
        break missingId;
      }

      id = R.id.upload2;
      ConstraintLayout upload2 = ViewBindings.findChildViewById(rootView, id);
      if (upload2 == null) {
        break missingId;
      }

      return new FragmentCustomerDocumentAppleBinding((ConstraintLayout) rootView, agreement,
          autolock, back, checkBox2, doc1, doc2, document1, document2, imageView12, layout1,
          layout2, linearLayout6, linearLayout7, name, nameLayout, next3, nomName, nomName1,
          nomNumber, nomNumber1, parent, progressBar9, textView10, textView5, upload1, upload2);
    }
    // getResourceName turns the int into its full package:type/entry name, so the message shows
    // which view is absent instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks any required id never yields a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
