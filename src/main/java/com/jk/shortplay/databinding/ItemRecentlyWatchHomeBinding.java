/*
 * Gives typed access to the item_recently_watch_home layout, whose LinearLayoutCompat root holds a
 * cover ImageView and a TextView. The inflate overloads inflate the layout and defer to bind. bind
 * checks that both children exist before it builds the object, and it throws a
 * NullPointerException naming the absent id when one is missing.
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

public final class ItemRecentlyWatchHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDramaName;

  private ItemRecentlyWatchHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvDramaName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDramaName = tvDramaName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyWatchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root comes back standalone, without layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyWatchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params; attaching is done separately, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recently_watch_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyWatchHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id in `id` for the error.
    int id;
    // ivCover is checked before tvDramaName, so if both are absent the error names ivCover.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvDramaName;
      TextView tvDramaName = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemRecentlyWatchHomeBinding((LinearLayoutCompat) rootView, ivCover, tvDramaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
