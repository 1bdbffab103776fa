/*
 * Holds typed references to the menu screen's views: a drawer root, a navigation view and the
 * nested app bar, which is wrapped in its own binding. inflate creates the layout and hands it to
 * bind. bind resolves each id and fails fast with the resource name of the first one it cannot
 * find.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;
import com.google.android.material.navigation.NavigationView;

/**
 * A view binding for the activity_main_menu.xml layout.
 */
public final class ActivityMainMenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appbar;

  /**
   * Same object as rootView, exposed under the layout's own id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityMainMenuBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appbar,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, but attachToRoot stays false so inflate returns the
    // layout's own root rather than the parent; attaching happens afterwards, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The included app bar must itself contain drawerMenu, toolbar and tvTitle, otherwise this
      // call throws naming that inner id instead of appbar.
      AppBarMainBinding binding_appbar = AppBarMainBinding.bind(appbar);

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainMenuBinding((DrawerLayout) rootView, binding_appbar, drawerLayout,
        navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
