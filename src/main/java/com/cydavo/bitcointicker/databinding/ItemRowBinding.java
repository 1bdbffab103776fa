/*
 * Binds the item_row layout: four text views, an arrow image, two RelativeLayouts and an
 * AutoFitEditText, all under a LinearLayout root. inflate creates the tree from the layout and
 * passes it to bind. bind looks up every child in a fixed order and throws naming the first
 * missing id, so a returned instance has no null fields. Each field points at the live view, so
 * text or visibility set through it changes the row directly.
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

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencytextview;

  @NonNull
  public final TextView desctextview;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView itemtextview;

  @NonNull
  public final RelativeLayout layoutPercent;

  /**
   * Typed to the library class, so the view under this id in the layout must be an AutoFitEditText
   * or a subclass.
   */
  @NonNull
  public final AutoFitEditText percentextview;

  @NonNull
  public final TextView pricetextview;

  @NonNull
  public final RelativeLayout rlSwipedItem;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull TextView currencytextview,
      @NonNull TextView desctextview, @NonNull ImageView imageViewArrow,
      @NonNull TextView itemtextview, @NonNull RelativeLayout layoutPercent,
      @NonNull AutoFitEditText percentextview, @NonNull TextView pricetextview,
      @NonNull RelativeLayout rlSwipedItem) {
    this.rootView = rootView;
    this.currencytextview = currencytextview;
    this.desctextview = desctextview;
    this.imageViewArrow = imageViewArrow;
    this.itemtextview = itemtextview;
    this.layoutPercent = layoutPercent;
    this.percentextview = percentextview;
    this.pricetextview = pricetextview;
    this.rlSwipedItem = rlSwipedItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root, not parent, depends on attachToRoot being false here. The
    // optional addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eight lookups, so a break leaves it on the failed one.
    // For a layout missing both layoutPercent and rlSwipedItem, the message names layoutPercent
    // because it is searched first.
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

      id = R.id.percentextview;
      // The generic result is cast to AutoFitEditText on assignment, so a different view type
      // under this id throws ClassCastException instead of breaking out.
      AutoFitEditText percentextview = ViewBindings.findChildViewById(rootView, id);
      if (percentextview == null) {
        break missingId;
      }

      id = R.id.pricetextview;
      TextView pricetextview = ViewBindings.findChildViewById(rootView, id);
      if (pricetextview == null) {
        break missingId;
      }

      id = R.id.rlSwipedItem;
      RelativeLayout rlSwipedItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedItem == null) {
        break missingId;
      }

      // The root cast happens only after all eight children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemRowBinding((LinearLayout) rootView, currencytextview, desctextview,
          imageViewArrow, itemtextview, layoutPercent, percentextview, pricetextview,
          rlSwipedItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
