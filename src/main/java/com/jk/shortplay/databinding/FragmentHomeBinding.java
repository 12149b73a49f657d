/*
 * Binds the home fragment layout, a coordinator root holding three lists and a text view, to typed
 * fields. Both inflate methods end in bind, which resolves each child by ID and throws if one is
 * absent, so a returned binding never holds a null view.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.shortplay.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: the root carries this ID, so bind casts it rather than searching for
   * it.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView rvLikeHistory;

  @NonNull
  public final RecyclerView rvMyChasDrama;

  @NonNull
  public final RecyclerView rvRecentlyWatch;

  @NonNull
  public final TextView tvMyChas;

  /**
   * Private, so bind is the only way to build one, and it does so only after every child has been
   * found.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull RecyclerView rvLikeHistory,
      @NonNull RecyclerView rvMyChasDrama, @NonNull RecyclerView rvRecentlyWatch,
      @NonNull TextView tvMyChas) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rvLikeHistory = rvLikeHistory;
    this.rvMyChasDrama = rvMyChasDrama;
    this.rvRecentlyWatch = rvRecentlyWatch;
    this.tvMyChas = tvMyChas;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself. The parent
    // still supplies layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException before any lookup.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
      id = R.id.rvLikeHistory;
      RecyclerView rvLikeHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvLikeHistory == null) {
        break missingId;
      }

      id = R.id.rvMyChasDrama;
      RecyclerView rvMyChasDrama = ViewBindings.findChildViewById(rootView, id);
      if (rvMyChasDrama == null) {
        break missingId;
      }

      id = R.id.rvRecentlyWatch;
      RecyclerView rvRecentlyWatch = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyWatch == null) {
        break missingId;
      }

      id = R.id.tvMyChas;
      TextView tvMyChas = ViewBindings.findChildViewById(rootView, id);
      if (tvMyChas == null) {
        break missingId;
      }

      return new FragmentHomeBinding((CoordinatorLayout) rootView, rootLayout, rvLikeHistory,
          rvMyChasDrama, rvRecentlyWatch, tvMyChas);
    }
    // id holds the last ID tried: if rvLikeHistory is found but rvMyChasDrama is not, the resource
    // name of rvMyChasDrama is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
