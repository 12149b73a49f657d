/*
 * Turns the activity_search layout into a holder of typed views. inflate reads the layout and
 * hands its root to bind. bind resolves seven children by id in a fixed order: an ImageView, an
 * EditText, two LinearLayoutCompat containers, a TextView, a RecyclerView and a WarpLinearLayout.
 * It then returns a holder with each one as a final field, or throws naming the first child it
 * could not find. Callers reach every view through these fields instead of repeating findViewById.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.shortplay.R;
import com.jk.shortplay.weight.WarpLinearLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final LinearLayoutCompat historyLayout;

  @NonNull
  public final TextView searchBt;

  @NonNull
  public final RecyclerView searchListView;

  @NonNull
  public final WarpLinearLayout warpLayout;

  private ActivitySearchBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnBack,
      @NonNull EditText edSearch, @NonNull LinearLayoutCompat emptyLayout,
      @NonNull LinearLayoutCompat historyLayout, @NonNull TextView searchBt,
      @NonNull RecyclerView searchListView, @NonNull WarpLinearLayout warpLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.edSearch = edSearch;
    this.emptyLayout = emptyLayout;
    this.historyLayout = historyLayout;
    this.searchBt = searchBt;
    this.searchListView = searchListView;
    this.warpLayout = warpLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. If attachToParent is true the parent must be
    // non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written and stop at the first null. For example, if btnBack and
    // ed_search are found but emptyLayout is absent, id is left at emptyLayout and the four later
    // views are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The resource id is ed_search while the field is edSearch; a failure message shows the
      // resource name, not the field name.
      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayoutCompat emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayoutCompat historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.searchBt;
      TextView searchBt = ViewBindings.findChildViewById(rootView, id);
      if (searchBt == null) {
        break missingId;
      }

      id = R.id.searchListView;
      RecyclerView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.warpLayout;
      WarpLinearLayout warpLayout = ViewBindings.findChildViewById(rootView, id);
      if (warpLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat. A root of another type
      // throws ClassCastException here even when all seven children were found.
      return new ActivitySearchBinding((LinearLayoutCompat) rootView, btnBack, edSearch,
          emptyLayout, historyLayout, searchBt, searchListView, warpLayout);
    }
    // Reached only through a break, so id is the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
