/*
 * Gives typed access to the views of the item_add_row layout: a checkbox, one image and four text
 * views under a LinearLayout root. Callers get an instance either from inflate, which builds the
 * view tree and passes it to bind, or from bind directly on a tree that already exists. bind
 * resolves every child id before the constructor runs, so a returned instance has no null fields.
 * The fields and getRoot point at the live views the layout produced, so changes made through them
 * show on screen.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class ItemAddRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView currencytextview;

  @NonNull
  public final TextView desctextview;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView itemtextview;

  @NonNull
  public final TextView pricetextview;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemAddRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView currencytextview, @NonNull TextView desctextview, @NonNull ImageView img,
      @NonNull TextView itemtextview, @NonNull TextView pricetextview) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.currencytextview = currencytextview;
    this.desctextview = desctextview;
    this.img = img;
    this.itemtextview = itemtextview;
    this.pricetextview = pricetextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps parent only as the source of layout
    // params, and makes the inflater return the layout root rather than parent. With
    // attachToParent true, a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_add_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view, in the order checkbox, currencytextview, desctextview, img, itemtextview,
    // pricetextview.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      // The root is cast only after all six children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemAddRowBinding((LinearLayout) rootView, checkbox, currencytextview,
          desctextview, img, itemtextview, pricetextview);
    }
    // Reached only through a break; turns the numeric id into its resource name so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
