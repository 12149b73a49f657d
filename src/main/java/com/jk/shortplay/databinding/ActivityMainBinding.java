/*
 * Turns the activity_main layout into a holder of typed views. inflate reads the layout and passes
 * its root to bind. bind looks up each required child by id and either builds the holder or throws
 * a NullPointerException naming the first view it could not find. The root is reachable both
 * through getRoot and through the public rootLayout field, which point to the same object.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jk.shortplay.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ViewPager2 VpHome;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Same object as rootView: bind takes it by casting the root rather than by a lookup, so no
   * lookup can fail for this field.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView, @NonNull ViewPager2 VpHome,
      @NonNull BottomNavigationView bottomNavigation, @NonNull LinearLayoutCompat rootLayout) {
    this.rootView = rootView;
    this.VpHome = VpHome;
    this.bottomNavigation = bottomNavigation;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take layout params from
    // that parent without being added to it. When attachToParent is true the parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it naming the missing view. For
    // example, if VpHome is found and bottomNavigation is not, the message is built from
    // bottomNavigation.
    missingId: {
      id = R.id.VpHome;
      ViewPager2 VpHome = ViewBindings.findChildViewById(rootView, id);
      if (VpHome == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      return new ActivityMainBinding((LinearLayoutCompat) rootView, VpHome, bottomNavigation,
          rootLayout);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
