/*
 * Binds the custom spinner item layout, an ImageView and a TextView under a LinearLayout root, to
 * typed fields. inflate builds the tree and hands it to bind, which requires both views and throws
 * a NullPointerException naming the first one missing; img is checked before text.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class CustomSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView text;

  private CustomSpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.img = img;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this block skips the return and reaches the exception, with id still set to
    // the view that was not found.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Both children were already checked for null, which
      // matches the @NonNull fields.
      return new CustomSpinnerItemBinding((LinearLayout) rootView, img, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
