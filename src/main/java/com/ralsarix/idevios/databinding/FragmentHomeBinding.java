/*
 * Gives typed access to the views of the fragment_home layout through thirty-eight public fields
 * plus the root. The inflate overloads inflate the layout and pass its root to bind, while bind
 * alone can wrap a root that is already inflated. bind resolves every child by id, one after
 * another, and either returns a binding with every field set or throws with the resource name of
 * the first id it could not find. Because all fields are final and assigned once in the private
 * constructor, a binding never changes which views it refers to.
 */
package com.ralsarix.idevios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralsarix.idevios.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Holds the root passed to bind. It is returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apexKey;

  @NonNull
  public final CardView buyLicenceS;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView credit;

  @NonNull
  public final CardView customerS;

  @NonNull
  public final CardView deviceS;

  @NonNull
  public final TextView enrollDevice;

  @NonNull
  public final CardView enrollDeviceA;

  @NonNull
  public final CardView enrollDeviceZ;

  @NonNull
  public final LinearLayout enrollLayout;

  /**
   * The only GridLayout here, and it is the androidx.gridlayout class rather than
   * android.widget.GridLayout. The layout must declare that same class, or the lookup's assignment
   * fails with ClassCastException.
   */
  @NonNull
  public final GridLayout gridLayout;

  /**
   * Bound as a LinearLayout; only gridLayout is a GridLayout.
   */
  @NonNull
  public final LinearLayout gridLayout1;

  @NonNull
  public final CardView helpS;

  /**
   * NestedScrollView from androidx.core. A plain ScrollView declared under this id in the layout
   * would not fit this field type.
   */
  @NonNull
  public final NestedScrollView homeScroll;

  @NonNull
  public final TextView key;

  @NonNull
  public final LinearLayout keyLayout;

  @NonNull
  public final CardView licenceS;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final TextView lockedDevice;

  @NonNull
  public final CardView logout;

  @NonNull
  public final CardView pamentQr;

  @NonNull
  public final CardView pendingEmi;

  @NonNull
  public final TextView pendingText;

  @NonNull
  public final CardView price;

  @NonNull
  public final LinearLayout prograss;

  @NonNull
  public final ProgressBar progressBar26;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scrollingText;

  @NonNull
  public final CardView set;

  @NonNull
  public final TabLayout tabLayout2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final CardView verify;

  /**
   * ViewPager2 from androidx.viewpager2, not the older ViewPager. The layout entry must match this
   * class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout zte;

  @NonNull
  public final LinearLayout zteEnroll;

  @NonNull
  public final TextView zteKey;

  /**
   * Takes the root followed by thirty-eight views, in the same order as the fields. bind passes
   * them in that order too. Adding or removing a view means changing the field, this parameter
   * list, the assignment and the call in bind together, keeping the positions aligned.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView apexKey,
      @NonNull CardView buyLicenceS, @NonNull CardView cardView, @NonNull CardView credit,
      @NonNull CardView customerS, @NonNull CardView deviceS, @NonNull TextView enrollDevice,
      @NonNull CardView enrollDeviceA, @NonNull CardView enrollDeviceZ,
      @NonNull LinearLayout enrollLayout, @NonNull GridLayout gridLayout,
      @NonNull LinearLayout gridLayout1, @NonNull CardView helpS,
      @NonNull NestedScrollView homeScroll, @NonNull TextView key, @NonNull LinearLayout keyLayout,
      @NonNull CardView licenceS, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout lockLayout, @NonNull TextView lockedDevice, @NonNull CardView logout,
      @NonNull CardView pamentQr, @NonNull CardView pendingEmi, @NonNull TextView pendingText,
      @NonNull CardView price, @NonNull LinearLayout prograss,
      @NonNull ProgressBar progressBar26, @NonNull RecyclerView recyclerView,
      @NonNull TextView scrollingText, @NonNull CardView set, @NonNull TabLayout tabLayout2,
      @NonNull TextView textView3, @NonNull TextView textView6, @NonNull CardView verify,
      @NonNull ViewPager2 viewPager, @NonNull LinearLayout zte,
      @NonNull LinearLayout zteEnroll, @NonNull TextView zteKey) {
    this.rootView = rootView;
    this.apexKey = apexKey;
    this.buyLicenceS = buyLicenceS;
    this.cardView = cardView;
    this.credit = credit;
    this.customerS = customerS;
    this.deviceS = deviceS;
    this.enrollDevice = enrollDevice;
    this.enrollDeviceA = enrollDeviceA;
    this.enrollDeviceZ = enrollDeviceZ;
    this.enrollLayout = enrollLayout;
    this.gridLayout = gridLayout;
    this.gridLayout1 = gridLayout1;
    this.helpS = helpS;
    this.homeScroll = homeScroll;
    this.key = key;
    this.keyLayout = keyLayout;
    this.licenceS = licenceS;
    this.linearLayout2 = linearLayout2;
    this.lockLayout = lockLayout;
    this.lockedDevice = lockedDevice;
    this.logout = logout;
    this.pamentQr = pamentQr;
    this.pendingEmi = pendingEmi;
    this.pendingText = pendingText;
    this.price = price;
    this.prograss = prograss;
    this.progressBar26 = progressBar26;
    this.recyclerView = recyclerView;
    this.scrollingText = scrollingText;
    this.set = set;
    this.tabLayout2 = tabLayout2;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.verify = verify;
    this.viewPager = viewPager;
    this.zte = zte;
    this.zteEnroll = zteEnroll;
    this.zteKey = zteKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater. If it were, the inflater would
    // return the parent instead of the fragment_home root. The parent is still supplied so the
    // root gets layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Every lookup below follows the same three steps: record the id, search rootView for it, and
    // leave the block on null. Only a full pass reaches the constructor call; any miss falls
    // through to the exception after the block with id still set to the failing entry.
    missingId: {
      id = R.id.apexKey;
      // findChildViewById is generic, so this assignment casts its result. A view with this id
      // that is not a TextView throws ClassCastException here instead of taking the missing-view
      // path.
      TextView apexKey = ViewBindings.findChildViewById(rootView, id);
      if (apexKey == null) {
        break missingId;
      }

      id = R.id.buyLicenceS;
      CardView buyLicenceS = ViewBindings.findChildViewById(rootView, id);
      if (buyLicenceS == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.credit;
      CardView credit = ViewBindings.findChildViewById(rootView, id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.customerS;
      CardView customerS = ViewBindings.findChildViewById(rootView, id);
      if (customerS == null) {
        break missingId;
      }

      id = R.id.deviceS;
      CardView deviceS = ViewBindings.findChildViewById(rootView, id);
      if (deviceS == null) {
        break missingId;
      }

      id = R.id.enrollDevice;
      TextView enrollDevice = ViewBindings.findChildViewById(rootView, id);
      if (enrollDevice == null) {
        break missingId;
      }

      id = R.id.enrollDeviceA;
      CardView enrollDeviceA = ViewBindings.findChildViewById(rootView, id);
      if (enrollDeviceA == null) {
        break missingId;
      }

      id = R.id.enrollDeviceZ;
      CardView enrollDeviceZ = ViewBindings.findChildViewById(rootView, id);
      if (enrollDeviceZ == null) {
        break missingId;
      }

      id = R.id.enrollLayout;
      LinearLayout enrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (enrollLayout == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      // Found views are only checked for null here. Whether they are visible or empty does not
      // affect binding.
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.gridLayout1;
      LinearLayout gridLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout1 == null) {
        break missingId;
      }

      id = R.id.helpS;
      CardView helpS = ViewBindings.findChildViewById(rootView, id);
      if (helpS == null) {
        break missingId;
      }

      id = R.id.homeScroll;
      NestedScrollView homeScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeScroll == null) {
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

      id = R.id.licenceS;
      CardView licenceS = ViewBindings.findChildViewById(rootView, id);
      if (licenceS == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      LinearLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.lockedDevice;
      TextView lockedDevice = ViewBindings.findChildViewById(rootView, id);
      if (lockedDevice == null) {
        break missingId;
      }

      id = R.id.logout;
      CardView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.pamentQr;
      CardView pamentQr = ViewBindings.findChildViewById(rootView, id);
      if (pamentQr == null) {
        break missingId;
      }

      id = R.id.pendingEmi;
      CardView pendingEmi = ViewBindings.findChildViewById(rootView, id);
      if (pendingEmi == null) {
        break missingId;
      }

      id = R.id.pendingText;
      TextView pendingText = ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported. If both price and verify were
      // absent, the exception would name price, because price is searched first.
      id = R.id.price;
      CardView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.prograss;
      LinearLayout prograss = ViewBindings.findChildViewById(rootView, id);
      if (prograss == null) {
        break missingId;
      }

      id = R.id.progressBar26;
      ProgressBar progressBar26 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar26 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollingText;
      TextView scrollingText = ViewBindings.findChildViewById(rootView, id);
      if (scrollingText == null) {
        break missingId;
      }

      id = R.id.set;
      CardView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.tabLayout2;
      TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.verify;
      CardView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zte;
      LinearLayout zte = ViewBindings.findChildViewById(rootView, id);
      if (zte == null) {
        break missingId;
      }

      // The resource id is zte_enroll, with an underscore, while the field is zteEnroll. Renaming
      // the layout id means changing this reference, not the field name.
      id = R.id.zte_enroll;
      LinearLayout zteEnroll = ViewBindings.findChildViewById(rootView, id);
      if (zteEnroll == null) {
        break missingId;
      }

      id = R.id.zteKey;
      TextView zteKey = ViewBindings.findChildViewById(rootView, id);
      if (zteKey == null) {
        break missingId;
      }

      // The root is cast only here, after all thirty-eight lookups. A root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view message.
      return new FragmentHomeBinding((ConstraintLayout) rootView, apexKey, buyLicenceS, cardView,
          credit, customerS, deviceS, enrollDevice, enrollDeviceA, enrollDeviceZ, enrollLayout,
          gridLayout, gridLayout1, helpS, homeScroll, key, keyLayout, licenceS, linearLayout2,
          lockLayout, lockedDevice, logout, pamentQr, pendingEmi, pendingText, price, prograss,
          progressBar26, recyclerView, scrollingText, set, tabLayout2, textView3, textView6, verify,
          viewPager, zte, zteEnroll, zteKey);
    }
    // Converts the recorded id to its full resource name. For example, if key were missing, the
    // message would end in the form package:id/key.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so callers see a missing view as a null reference, with the
    // message naming which id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
