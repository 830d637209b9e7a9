/*
 * Binds the fragment_customer_document layout to final, typed view references through the same
 * inflate-then-bind path as FragmentCustomerDocumentAppleBinding. Its required set differs in
 * three ways. It adds a third slot (doc3, document3, layout3, upload3). Its text input pairs are
 * nom/nomName and nomMobi/nommob. It has no autolock. bind builds the object only when every view
 * was found, so no field is null; otherwise it throws naming the first missing id. The two
 * bindings are unrelated types, so neither can stand in for the other.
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

public final class FragmentCustomerDocumentBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to parent, since bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox agreement;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialCheckBox checkBox2;

  @NonNull
  public final MaterialCardView doc1;

  @NonNull
  public final MaterialCardView doc2;

  /**
   * doc3, document3, layout3 and upload3 are as mandatory as the first two slots; a layout missing
   * any of them cannot be bound by this class.
   */
  @NonNull
  public final MaterialCardView doc3;

  @NonNull
  public final ImageView document1;

  @NonNull
  public final ImageView document2;

  @NonNull
  public final ImageView document3;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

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
   * nom is the TextInputEditText at R.id.nom and nomName the TextInputLayout at R.id.nomName;
   * nothing in this class checks that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText nom;

  /**
   * nomMobi (R.id.nomMobi, an edit text) and nommob below (R.id.nommob, a TextInputLayout) are
   * distinct ids of different view types despite their similar names.
   */
  @NonNull
  public final TextInputEditText nomMobi;

  @NonNull
  public final TextInputLayout nomName;

  @NonNull
  public final TextInputLayout nommob;

  /**
   * Filled with the root itself in bind rather than found by id.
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

  @NonNull
  public final ConstraintLayout upload3;

  /**
   * Takes thirty views in field order. Several share a type, such as upload1 to upload3 or
   * document1 to document3, so two swapped arguments in bind's call would still compile but bind
   * the wrong views; that call's order has to match this list.
   */
  private FragmentCustomerDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox agreement, @NonNull MaterialButton back,
      @NonNull MaterialCheckBox checkBox2, @NonNull MaterialCardView doc1,
      @NonNull MaterialCardView doc2, @NonNull MaterialCardView doc3,
      @NonNull ImageView document1, @NonNull ImageView document2, @NonNull ImageView document3,
      @NonNull ImageView imageView12, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameLayout, @NonNull MaterialButton next3,
      @NonNull TextInputEditText nom, @NonNull TextInputEditText nomMobi,
      @NonNull TextInputLayout nomName, @NonNull TextInputLayout nommob,
      @NonNull ConstraintLayout parent, @NonNull ProgressBar progressBar9,
      @NonNull MaterialTextView textView10, @NonNull MaterialTextView textView5,
      @NonNull ConstraintLayout upload1, @NonNull ConstraintLayout upload2,
      @NonNull ConstraintLayout upload3) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.back = back;
    this.checkBox2 = checkBox2;
    this.doc1 = doc1;
    this.doc2 = doc2;
    this.doc3 = doc3;
    this.document1 = document1;
    this.document2 = document2;
    this.document3 = document3;
    this.imageView12 = imageView12;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.name = name;
    this.nameLayout = nameLayout;
    this.next3 = next3;
    this.nom = nom;
    this.nomMobi = nomMobi;
    this.nomName = nomName;
    this.nommob = nommob;
    this.parent = parent;
    this.progressBar9 = progressBar9;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.upload1 = upload1;
    this.upload2 = upload2;
    this.upload3 = upload3;
  }

  /**
   * Returns the ConstraintLayout stored at construction, the same object on every call; it is the
   * view to hand to whatever hosts this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentCustomerDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attachment is wanted: with true, LayoutInflater
    // would return parent, and bind would search for ids under and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_customer_document, parent, false);
    // Because attachment is manual, parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a bind failure leaves the new view attached to parent.
    return bind(root);
  }

  /**
   * Checks ids in field order and reports only the first absent one: for a root lacking both doc3
   * and upload3, the message names doc3.
   */
  @NonNull
  public static FragmentCustomerDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the failing resource,
    // and the code after the block turns that id into the exception; success returns from inside
    // the block.
    missingId: {
      id = R.id.agreement;
      // Returns null when no view under rootView has the id; the assignment casts to the declared
      // type and throws ClassCastException on a mismatch.
      MaterialCheckBox agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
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

      id = R.id.doc3;
      MaterialCardView doc3 = ViewBindings.findChildViewById(rootView, id);
      if (doc3 == null) {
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

      id = R.id.document3;
      ImageView document3 = ViewBindings.findChildViewById(rootView, id);
      if (document3 == null) {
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

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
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

      id = R.id.nom;
      TextInputEditText nom = ViewBindings.findChildViewById(rootView, id);
      if (nom == null) {
        break missingId;
      }

      id = R.id.nomMobi;
      TextInputEditText nomMobi = ViewBindings.findChildViewById(rootView, id);
      if (nomMobi == null) {
        break missingId;
      }

      id = R.id.nomName;
      TextInputLayout nomName = ViewBindings.findChildViewById(rootView, id);
      if (nomName == null) {
        break missingId;
      }

      id = R.id.nommob;
      TextInputLayout nommob = ViewBindings.findChildViewById(rootView, id);
      if (nommob == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it needs no null check; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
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

      id = R.id.upload3;
      ConstraintLayout upload3 = ViewBindings.findChildViewById(rootView, id);
      if (upload3 == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as parent.
      return new FragmentCustomerDocumentBinding((ConstraintLayout) rootView, agreement, back,
          checkBox2, doc1, doc2, doc3, document1, document2, document3, imageView12, layout1,
          layout2, layout3, linearLayout6, linearLayout7, name, nameLayout, next3, nom, nomMobi,
          nomName, nommob, parent, progressBar9, textView10, textView5, upload1, upload2, upload3);
    }
    // Converts the int id to its package:type/entry name for a readable message; an id the
    // resources do not know would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException even though no null was dereferenced, so callers that catch
    // by type must expect it here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
