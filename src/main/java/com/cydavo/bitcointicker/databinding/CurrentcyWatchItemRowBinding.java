/*
 * Binds the views of the currency watch row layout to typed fields. inflate builds the view tree
 * from R.layout.currentcy_watch_item_row, adds it to a parent if asked, and passes it to bind.
 * bind looks up each required child by id and builds the instance. bind can also be called on a
 * tree inflated elsewhere, as long as its root is a LinearLayout and every required id is present
 * below it. A failed lookup stops the search and throws a NullPointerException naming the first
 * missing id in lookup order, so a caller gets either every field filled or no binding at all.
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

import com.cydavo.bitcointicker.R;

public final class CurrentcyWatchItemRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencyName;

  @NonNull
  public final TextView currencytextview;

  @NonNull
  public final TextView desctextview;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView itemtextview;

  @NonNull
  public final TextView pricetextview;

  @NonNull
  public final RelativeLayout rlCalculate;

  @NonNull
  public final LinearLayout rlPriceLeft;

  @NonNull
  public final RelativeLayout rlPriceRight;

  @NonNull
  public final RelativeLayout rlSwipedItem;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CurrentcyWatchItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currencyName, @NonNull TextView currencytextview,
      @NonNull TextView desctextview, @NonNull ImageView imgFlag, @NonNull TextView itemtextview,
      @NonNull TextView pricetextview, @NonNull RelativeLayout rlCalculate,
      @NonNull LinearLayout rlPriceLeft, @NonNull RelativeLayout rlPriceRight,
      @NonNull RelativeLayout rlSwipedItem) {
    this.rootView = rootView;
    this.currencyName = currencyName;
    this.currencytextview = currencytextview;
    this.desctextview = desctextview;
    this.imgFlag = imgFlag;
    this.itemtextview = itemtextview;
    this.pricetextview = pricetextview;
    this.rlCalculate = rlCalculate;
    this.rlPriceLeft = rlPriceLeft;
    this.rlPriceRight = rlPriceRight;
    this.rlSwipedItem = rlSwipedItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentcyWatchItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, so the caller must
    // supply layout params when it adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentcyWatchItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build the root's layout params
    // without attaching it. Attaching happens below only on request, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.currentcy_watch_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentcyWatchItemRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this labelled block, skipping the return and falling through to
    // the exception. For example, if imgFlag is absent, id still holds R.id.imgFlag and the
    // message names that resource.
    missingId: {
      id = R.id.currencyName;
      TextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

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

      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.itemtextview;
      TextView itemtextview = ViewBindings.findChildViewById(rootView, id);
      if (itemtextview == null) {
        break missingId;
      }

      id = R.id.pricetextview;
      TextView pricetextview = ViewBindings.findChildViewById(rootView, id);
      if (pricetextview == null) {
        break missingId;
      }

      id = R.id.rlCalculate;
      RelativeLayout rlCalculate = ViewBindings.findChildViewById(rootView, id);
      if (rlCalculate == null) {
        break missingId;
      }

      id = R.id.rlPriceLeft;
      LinearLayout rlPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceLeft == null) {
        break missingId;
      }

      id = R.id.rlPriceRight;
      RelativeLayout rlPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceRight == null) {
        break missingId;
      }

      id = R.id.rlSwipedItem;
      RelativeLayout rlSwipedItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedItem == null) {
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new CurrentcyWatchItemRowBinding((LinearLayout) rootView, currencyName,
          currencytextview, desctextview, imgFlag, itemtextview, pricetextview, rlCalculate,
          rlPriceLeft, rlPriceRight, rlSwipedItem);
    }
    // Reached only through a break, so id is the first required view that was not found.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
