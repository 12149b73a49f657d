/*
 * Binds the short-video fragment layout to typed fields: a coordinator root with a search button,
 * a tab strip, a pager, a recently-watched list with its container and a top banner. bind checks
 * seven children by ID in a fixed order and takes the root itself as spRootLayout. A returned
 * binding has every field set, and a missing view stops it with an exception naming that view.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jk.shortplay.R;

public final class FragmnetShortVideoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat recentlyWatchLayout;

  @NonNull
  public final RecyclerView rvRecentlyWatch;

  @NonNull
  public final ImageView searchBt;

  /**
   * Points at the same CoordinatorLayout as rootView and getRoot.
   */
  @NonNull
  public final CoordinatorLayout spRootLayout;

  @NonNull
  public final TabLayout tlShortPlay;

  @NonNull
  public final LinearLayoutCompat topBanner;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ViewPager2 vpShortPlay;

  /**
   * Reached only from bind, after all seven lookups have returned views.
   */
  private FragmnetShortVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat recentlyWatchLayout, @NonNull RecyclerView rvRecentlyWatch,
      @NonNull ImageView searchBt, @NonNull CoordinatorLayout spRootLayout,
      @NonNull TabLayout tlShortPlay, @NonNull LinearLayoutCompat topBanner,
      @NonNull TextView tvMore, @NonNull ViewPager2 vpShortPlay) {
    this.rootView = rootView;
    this.recentlyWatchLayout = recentlyWatchLayout;
    this.rvRecentlyWatch = rvRecentlyWatch;
    this.searchBt = searchBt;
    this.spRootLayout = spRootLayout;
    this.tlShortPlay = tlShortPlay;
    this.topBanner = topBanner;
    this.tvMore = tvMore;
    this.vpShortPlay = vpShortPlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmnetShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; add getRoot() to a container yourself or use the three-argument
    // form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmnetShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so it returns the layout's own root for
    // bind rather than the parent. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragmnet_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmnetShortVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.recentlyWatchLayout;
      LinearLayoutCompat recentlyWatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentlyWatchLayout == null) {
        break missingId;
      }

      id = R.id.rvRecentlyWatch;
      RecyclerView rvRecentlyWatch = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyWatch == null) {
        break missingId;
      }

      id = R.id.searchBt;
      ImageView searchBt = ViewBindings.findChildViewById(rootView, id);
      if (searchBt == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the root is this view; a failure at the next
      // step still reports tlShortPlay.
      CoordinatorLayout spRootLayout = (CoordinatorLayout) rootView;

      id = R.id.tlShortPlay;
      TabLayout tlShortPlay = ViewBindings.findChildViewById(rootView, id);
      if (tlShortPlay == null) {
        break missingId;
      }

      id = R.id.topBanner;
      LinearLayoutCompat topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.vpShortPlay;
      ViewPager2 vpShortPlay = ViewBindings.findChildViewById(rootView, id);
      if (vpShortPlay == null) {
        break missingId;
      }

      // rootView and spRootLayout receive the same object, so either can stand for the fragment's
      // root.
      return new FragmnetShortVideoBinding((CoordinatorLayout) rootView, recentlyWatchLayout,
          rvRecentlyWatch, searchBt, spRootLayout, tlShortPlay, topBanner, tvMore, vpShortPlay);
    }
    // Labels the error with the resource name of the view whose lookup failed, e.g. the tvMore ID
    // when the first five lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
