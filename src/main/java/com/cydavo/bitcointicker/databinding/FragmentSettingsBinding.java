/*
 * Binds the settings layout. inflate builds R.layout.fragment_settings and passes its root to
 * bind, which looks up the image, the switch and the description text by id and only then calls
 * the private constructor. The result exposes the three views as final fields and the ScrollView
 * root through getRoot. A missing id ends in a NullPointerException naming it.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as android.widget.Switch, so the view under this id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchAdditionalFeatures;

  @NonNull
  public final TextView tvAutoSoundDescription;

  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull ImageView imageView,
      @NonNull Switch switchAdditionalFeatures, @NonNull TextView tvAutoSoundDescription) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.switchAdditionalFeatures = switchAdditionalFeatures;
    this.tvAutoSoundDescription = tvAutoSoundDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of the flag so that inflate returns the new root and not parent.
    // Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.switchAdditionalFeatures;
      Switch switchAdditionalFeatures = ViewBindings.findChildViewById(rootView, id);
      if (switchAdditionalFeatures == null) {
        break missingId;
      }

      id = R.id.tvAutoSoundDescription;
      TextView tvAutoSoundDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSoundDescription == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; a different root type throws
      // ClassCastException even though all three lookups passed.
      return new FragmentSettingsBinding((ScrollView) rootView, imageView,
          switchAdditionalFeatures, tvAutoSoundDescription);
    }
    // For example, "com.cydavo.bitcointicker:id/switchAdditionalFeatures" when the switch is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // With more than one view missing, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
