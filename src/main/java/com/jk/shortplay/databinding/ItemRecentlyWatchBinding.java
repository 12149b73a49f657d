/*
 * Gives typed access to the item_recently_watch layout: a LinearLayoutCompat root with a cover
 * ImageView and three TextViews. The inflate overloads create the root and pass it to bind. bind
 * either returns an instance with all four children filled or throws a NullPointerException that
 * names the first child it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.shortplay.R;

public final class ItemRecentlyWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoNumber;

  /**
   * Private so that bind is the only way to get an instance, which keeps every field non-null.
   */
  private ItemRecentlyWatchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivVideoCover, @NonNull TextView tvLastTime, @NonNull TextView tvVideoName,
      @NonNull TextView tvVideoNumber) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.tvLastTime = tvLastTime;
    this.tvVideoName = tvVideoName;
    this.tvVideoNumber = tvVideoNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.item_recently_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyWatchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id in `id` for the error.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if both tvVideoName and
    // tvVideoNumber are absent, only tvVideoName is reported, because the break happens before
    // tvVideoNumber is looked up.
    missingId: {
      id = R.id.ivVideoCover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tvVideoNumber;
      TextView tvVideoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNumber == null) {
        break missingId;
      }

      return new ItemRecentlyWatchBinding((LinearLayoutCompat) rootView, ivVideoCover, tvLastTime,
          tvVideoName, tvVideoNumber);
    }
    // The resource name of the missing id, not its raw int value, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
