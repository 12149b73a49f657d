/*
 * Binds the paged list layout, a LinearLayoutCompat root with a PageRefreshLayout and a
 * RecyclerView, to typed fields. inflate builds the view tree and hands it to bind, which looks up
 * both children by ID and throws, naming the first one missing.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.jk.shortplay.R;

public final class FragmentItemSpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PageRefreshLayout pgRefreshLayout;

  @NonNull
  public final RecyclerView rvSpList;

  /**
   * Only bind calls this, so both child fields are non-null once an instance exists.
   */
  private FragmentItemSpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PageRefreshLayout pgRefreshLayout, @NonNull RecyclerView rvSpList) {
    this.rootView = rootView;
    this.pgRefreshLayout = pgRefreshLayout;
    this.rvSpList = rvSpList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemSpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_sp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemSpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // pgRefreshLayout is checked first, so when both children are absent the error names it.
      id = R.id.pgRefreshLayout;
      PageRefreshLayout pgRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pgRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rvSpList;
      RecyclerView rvSpList = ViewBindings.findChildViewById(rootView, id);
      if (rvSpList == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayoutCompat throws
      // ClassCastException after both lookups succeed.
      return new FragmentItemSpBinding((LinearLayoutCompat) rootView, pgRefreshLayout, rvSpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
