/*
 * Binds the item_row_drag layout, exposing eleven child views under a LinearLayout root: four text
 * views, arrow, delete and edit images, three nested layouts and an AutoFitEditText. inflate
 * creates the tree and calls bind. bind checks each id in a fixed order and throws with the first
 * missing id's resource name; otherwise it passes all eleven views to the private constructor.
 * Every field is final and non-null after construction and refers to the live view in the tree.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autofit.et.lib.AutoFitEditText;
import com.cydavo.bitcointicker.R;

public final class ItemRowDragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencytextview;

  @NonNull
  public final TextView desctextview;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewEdit;

  @NonNull
  public final TextView itemtextview;

  @NonNull
  public final RelativeLayout layoutPercent;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Typed to the library class, so the layout must place an AutoFitEditText or a subclass under
   * this id.
   */
  @NonNull
  public final AutoFitEditText percentextview;

  @NonNull
  public final TextView pricetextview;

  @NonNull
  public final RelativeLayout rlPrice;

  /**
   * Several parameters share a type: three ImageViews, two RelativeLayouts and four TextViews.
   * Swapping two of them in a call still compiles but binds the wrong views, so the argument order
   * must match this list.
   */
  private ItemRowDragBinding(@NonNull LinearLayout rootView, @NonNull TextView currencytextview,
      @NonNull TextView desctextview, @NonNull ImageView imageViewArrow,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewEdit,
      @NonNull TextView itemtextview, @NonNull RelativeLayout layoutPercent,
      @NonNull LinearLayout llRight, @NonNull AutoFitEditText percentextview,
      @NonNull TextView pricetextview, @NonNull RelativeLayout rlPrice) {
    this.rootView = rootView;
    this.currencytextview = currencytextview;
    this.desctextview = desctextview;
    this.imageViewArrow = imageViewArrow;
    this.imageViewDelete = imageViewDelete;
    this.imageViewEdit = imageViewEdit;
    this.itemtextview = itemtextview;
    this.layoutPercent = layoutPercent;
    this.llRight = llRight;
    this.percentextview = percentextview;
    this.pricetextview = pricetextview;
    this.rlPrice = rlPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowDragBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, which bind needs. With
    // attachToParent true, a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_row_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowDragBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view in this order. If
    // both imageViewDelete and llRight were absent, the message would name imageViewDelete because
    // it is searched earlier.
    missingId: {
      id = R.id.currencytextview;
      TextView currencytextview = ViewBindings.findChildViewById(rootView, id);
      if (currencytextview == null) {
        break missingId;
      }

      id = R.id.desctextview;
      TextView desctextview = ViewBindings.findChildViewById(rootView, id);
      if (desctextview == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageViewDelete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageViewEdit;
      ImageView imageViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEdit == null) {
        break missingId;
      }

      id = R.id.itemtextview;
      TextView itemtextview = ViewBindings.findChildViewById(rootView, id);
      if (itemtextview == null) {
        break missingId;
      }

      id = R.id.layoutPercent;
      RelativeLayout layoutPercent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPercent == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.percentextview;
      // The generic result is cast to AutoFitEditText on assignment, so a different view class
      // under this id throws ClassCastException instead of taking the break.
      AutoFitEditText percentextview = ViewBindings.findChildViewById(rootView, id);
      if (percentextview == null) {
        break missingId;
      }

      id = R.id.pricetextview;
      TextView pricetextview = ViewBindings.findChildViewById(rootView, id);
      if (pricetextview == null) {
        break missingId;
      }

      id = R.id.rlPrice;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      // The root is passed first, then the eleven children in the constructor's order. The root
      // cast runs only after every lookup passes and throws ClassCastException if the root is not
      // a LinearLayout.
      return new ItemRowDragBinding((LinearLayout) rootView, currencytextview, desctextview,
          imageViewArrow, imageViewDelete, imageViewEdit, itemtextview, layoutPercent, llRight,
          percentextview, pricetextview, rlPrice);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
