/*
 * Turns the activity_watch_records layout into a holder of typed views. inflate reads the layout
 * and passes its root to bind. bind looks up a LinearLayoutCompat, a RecyclerView and a TitleBar
 * by id, in that order. It returns the holder with the LinearLayoutCompat root, or throws naming
 * the first of the three it could not find.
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

import com.hjq.bar.TitleBar;
import com.jk.shortplay.R;

public final class ActivityWatchRecordsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and taken in bind by casting rather than by lookup.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final RecyclerView rvWatchRecords;

  @NonNull
  public final TitleBar titleBar;

  private ActivityWatchRecordsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat emptyLayout, @NonNull RecyclerView rvWatchRecords,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rvWatchRecords = rvWatchRecords;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only supplies layout params; if attachToParent is true
    // the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_watch_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchRecordsBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress. For example, if emptyLayout is found but
    // rvWatchRecords is not, the break leaves id at rvWatchRecords and titleBar is never searched.
    missingId: {
      id = R.id.emptyLayout;
      LinearLayoutCompat emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rvWatchRecords;
      RecyclerView rvWatchRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchRecords == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root type throws ClassCastException
      // even when all three children exist.
      return new ActivityWatchRecordsBinding((LinearLayoutCompat) rootView, emptyLayout,
          rvWatchRecords, titleBar);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
