/*
 * Binds the share layout from R.layout.fragment_share. inflate builds the layout, and bind looks
 * up the share button, the image and two text views by id before constructing the binding. The
 * button is typed as FancyButton from the fancybuttons library. Any missing id stops bind with a
 * NullPointerException naming it, and getRoot returns the RelativeLayout root.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

import mehdi.sakout.fancybuttons.FancyButton;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is btnShare, but bind looks it up by R.id.btn_share, so the layout id keeps its
   * underscore form and a search for btnShare in the layout will not find it.
   */
  @NonNull
  public final FancyButton btnShare;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView13;

  private FragmentShareBinding(@NonNull RelativeLayout rootView, @NonNull FancyButton btnShare,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView13) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imageView = imageView;
    this.textView = textView;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root. Attaching with a null parent throws
    // NullPointerException on the next lines.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_share;
      FancyButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // after all four lookups pass.
      return new FragmentShareBinding((RelativeLayout) rootView, btnShare, imageView, textView,
          textView13);
    }
    // For example, "com.cydavo.bitcointicker:id/btn_share" when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so with several views missing only the first is named in this
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
