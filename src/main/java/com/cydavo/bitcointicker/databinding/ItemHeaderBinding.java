/*
 * Binds the item_header layout: two buttons, a sort arrow image, a nested layout and two text
 * views, plus the LinearLayout root exposed a second time as llHeader. inflate creates the tree
 * and passes it to bind. bind searches the children in a fixed order, stops at the first id it
 * cannot find and reports it by resource name, and otherwise builds an instance whose fields are
 * all non-null. Because llHeader and the root are the same object, a change made through one shows
 * through the other.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final ImageView imageViewSortArrow;

  @NonNull
  public final LinearLayout layoutSort;

  /**
   * Holds the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView sorttextview;

  @NonNull
  public final TextView timetextview;

  private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdd,
      @NonNull Button buttonEdit, @NonNull ImageView imageViewSortArrow,
      @NonNull LinearLayout layoutSort, @NonNull LinearLayout llHeader,
      @NonNull TextView sorttextview, @NonNull TextView timetextview) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonEdit = buttonEdit;
    this.imageViewSortArrow = imageViewSortArrow;
    this.layoutSort = layoutSort;
    this.llHeader = llHeader;
    this.sorttextview = sorttextview;
    this.timetextview = timetextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root and not parent. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the first missing id, in the
    // order buttonAdd, buttonEdit, imageViewSortArrow, layoutSort, sorttextview, timetextview.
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

      id = R.id.imageViewSortArrow;
      ImageView imageViewSortArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSortArrow == null) {
        break missingId;
      }

      id = R.id.layoutSort;
      LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      // The root layout itself is the llHeader view.
      LinearLayout llHeader = (LinearLayout) rootView;

      // llHeader needs no search, because findChildViewById skips the root itself. Its cast just
      // above runs before this lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when sorttextview or timetextview are also missing.
      id = R.id.sorttextview;
      TextView sorttextview = ViewBindings.findChildViewById(rootView, id);
      if (sorttextview == null) {
        break missingId;
      }

      id = R.id.timetextview;
      TextView timetextview = ViewBindings.findChildViewById(rootView, id);
      if (timetextview == null) {
        break missingId;
      }

      return new ItemHeaderBinding((LinearLayout) rootView, buttonAdd, buttonEdit,
          imageViewSortArrow, layoutSort, llHeader, sorttextview, timetextview);
    }
    // Reached only through a break. The root's Resources turn the stored id into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
