/*
 * Gives typed access to the views of the item_recently_watch_activity layout: a LinearLayoutCompat
 * root holding a nested LinearLayoutCompat, a cover ImageView and four TextViews. Both inflate
 * overloads end in bind, and callers can also pass an already inflated root straight to bind. bind
 * finds every child before it builds the object, so each returned instance has all six fields
 * filled.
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

public final class ItemRecentlyWatchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat dramaLayout;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final TextView noMore;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoNumber;

  /**
   * Private so that instances only come from bind, after every lookup has found its view.
   */
  private ItemRecentlyWatchActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat dramaLayout, @NonNull ImageView ivVideoCover,
      @NonNull TextView noMore, @NonNull TextView tvLastTime, @NonNull TextView tvVideoName,
      @NonNull TextView tvVideoNumber) {
    this.rootView = rootView;
    this.dramaLayout = dramaLayout;
    this.ivVideoCover = ivVideoCover;
    this.noMore = noMore;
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
  public static ItemRecentlyWatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout params from, so the
    // root's own layout_ attributes are dropped and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyWatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still gets the parent so the root receives
    // layout params that fit it. When attachToParent is true, the addView call below does the
    // attaching, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recently_watch_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyWatchActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id in `id` for the error.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below. Getting to the
    // return inside the block means all six children were found.
    missingId: {
      id = R.id.dramaLayout;
      LinearLayoutCompat dramaLayout = ViewBindings.findChildViewById(rootView, id);
      if (dramaLayout == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.noMore;
      TextView noMore = ViewBindings.findChildViewById(rootView, id);
      if (noMore == null) {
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

      // The cast needs the inflated root itself to be a LinearLayoutCompat; otherwise it fails
      // with ClassCastException even after every child was found.
      return new ItemRecentlyWatchActivityBinding((LinearLayoutCompat) rootView, dramaLayout,
          ivVideoCover, noMore, tvLastTime, tvVideoName, tvVideoNumber);
    }
    // Turns the int id into a readable resource name of the form package:type/entry for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
