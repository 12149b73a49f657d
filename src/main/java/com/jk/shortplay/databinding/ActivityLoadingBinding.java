/*
 * Binds the loading screen's layout: inflate or bind wraps the layout's root, and getRoot returns
 * that same view, for example for setContentView.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.jk.shortplay.R;

/**
 * Binding for activity_loading, the splash, which exposes no child views, only its root.
 */
public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ActivityLoadingBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, so the container it
    // is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so the binding always wraps the
    // layout's own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast holds only while the layout's root element is a LinearLayoutCompat; any other root
    // throws ClassCastException.
    return new ActivityLoadingBinding((LinearLayoutCompat) rootView);
  }
}
