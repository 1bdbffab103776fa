/*
 * Binds the add-items screen layout to typed fields. Its RelativeLayout root holds an
 * AppBarLayout, a Toolbar, a SegmentedGroup, two RadioButtons and a ViewPager. inflate builds the
 * tree from R.layout.fragment_add_items_rva and passes it to bind. bind finds each child by id in
 * a fixed order and either returns a fully filled binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.cydavo.bitcointicker.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentAddItemsRvaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton buttonCrypto;

  @NonNull
  public final RadioButton buttonUSD;

  @NonNull
  public final AppBarLayout navTopBar;

  /**
   * Found by id like the other views. bind sets no checked state or listener on it or on the radio
   * buttons, so the caller does that.
   */
  @NonNull
  public final SegmentedGroup segmentedType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentAddItemsRvaBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton buttonCrypto, @NonNull RadioButton buttonUSD,
      @NonNull AppBarLayout navTopBar, @NonNull SegmentedGroup segmentedType,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonCrypto = buttonCrypto;
    this.buttonUSD = buttonUSD;
    this.navTopBar = navTopBar;
    this.segmentedType = segmentedType;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddItemsRvaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root's layout_ attributes are dropped, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddItemsRvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_items_rva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddItemsRvaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup searches below the root, so the radio buttons are found even if they sit inside
    // segmentedType. The first null breaks to the exception with id naming that view.
    missingId: {
      id = R.id.buttonCrypto;
      RadioButton buttonCrypto = ViewBindings.findChildViewById(rootView, id);
      if (buttonCrypto == null) {
        break missingId;
      }

      id = R.id.buttonUSD;
      RadioButton buttonUSD = ViewBindings.findChildViewById(rootView, id);
      if (buttonUSD == null) {
        break missingId;
      }

      id = R.id.navTopBar;
      AppBarLayout navTopBar = ViewBindings.findChildViewById(rootView, id);
      if (navTopBar == null) {
        break missingId;
      }

      id = R.id.segmentedType;
      SegmentedGroup segmentedType = ViewBindings.findChildViewById(rootView, id);
      if (segmentedType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException even though all children were found.
      return new FragmentAddItemsRvaBinding((RelativeLayout) rootView, buttonCrypto, buttonUSD,
          navTopBar, segmentedType, toolbar, viewPager);
    }
    // Reached only through a break, so id names the first missing view in the order buttonCrypto,
    // buttonUSD, navTopBar, segmentedType, toolbar, viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
