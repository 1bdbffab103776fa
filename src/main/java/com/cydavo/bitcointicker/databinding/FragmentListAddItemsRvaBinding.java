/*
 * Binds the add-items list layout: a RelativeLayout root holding an AdView, a RecyclerView, a
 * RelativeLayout and an EditText. The inflate overloads create the tree and pass its root to bind.
 * bind resolves the four IDs in order and throws, naming the first one absent. Otherwise it
 * returns a binding whose final fields point at the found views.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

public final class FragmentListAddItemsRvaBinding implements ViewBinding {
  /**
   * bind casts the received view to RelativeLayout, so the layout root must be one or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView itemsrv;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final EditText searchView;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private FragmentListAddItemsRvaBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull RecyclerView itemsrv, @NonNull RelativeLayout rlSearch,
      @NonNull EditText searchView) {
    this.rootView = rootView;
    this.adView = adView;
    this.itemsrv = itemsrv;
    this.rlSearch = rlSearch;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static FragmentListAddItemsRvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListAddItemsRvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the inflated root. When attachToParent is true, parent must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_list_add_items_rva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListAddItemsRvaBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. For
    // example, a missing rlSearch stops the lookups before searchView is searched.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.itemsrv;
      RecyclerView itemsrv = ViewBindings.findChildViewById(rootView, id);
      if (itemsrv == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentListAddItemsRvaBinding((RelativeLayout) rootView, adView, itemsrv,
          rlSearch, searchView);
    }
    // getResourceName turns the ID into its resource name for the message; it throws
    // Resources.NotFoundException if none exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
