/*
 * Binds the item_header_trip layout: two buttons, a nested layout, a Spinner, and the LinearLayout
 * root also exposed as llHeader. inflate hands the new tree to bind. bind finds each child by id
 * and throws with the first missing id's resource name; otherwise it returns an instance with
 * every field set.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class ItemHeaderTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final LinearLayout layoutSort;

  /**
   * Same object as the root; it comes from a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final Spinner spnrCrypto;

  private ItemHeaderTripBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdd,
      @NonNull Button buttonEdit, @NonNull LinearLayout layoutSort, @NonNull LinearLayout llHeader,
      @NonNull Spinner spnrCrypto) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonEdit = buttonEdit;
    this.layoutSort = layoutSort;
    this.llHeader = llHeader;
    this.spnrCrypto = spnrCrypto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_header_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTripBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run buttonAdd, buttonEdit, layoutSort, then spnrCrypto. id holds the one being
    // tried, so a break reports that one.
    missingId: {
      id = R.id.buttonAdd;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.layoutSort;
      LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      // The root layout itself is the llHeader view.
      LinearLayout llHeader = (LinearLayout) rootView;

      // A root that is not a LinearLayout has already thrown ClassCastException at the llHeader
      // cast above, before spnrCrypto is looked up.
      id = R.id.spnrCrypto;
      Spinner spnrCrypto = ViewBindings.findChildViewById(rootView, id);
      if (spnrCrypto == null) {
        break missingId;
      }

      return new ItemHeaderTripBinding((LinearLayout) rootView, buttonAdd, buttonEdit, layoutSort,
          llHeader, spnrCrypto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
