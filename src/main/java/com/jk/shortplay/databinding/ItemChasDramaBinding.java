/*
 * Binds one list item layout, a LinearLayoutCompat holding a cover image and four text views, to
 * typed fields. inflate creates the item and passes it to bind, which also exposes the root a
 * second time as itemLayout. A row missing any child makes bind throw with that child's resource
 * name.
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

public final class ItemChasDramaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btWacth;

  /**
   * Same object as rootView and getRoot(); bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Only bind constructs this, once all five child views are found.
   */
  private ItemChasDramaBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btWacth,
      @NonNull LinearLayoutCompat itemLayout, @NonNull ImageView ivCover,
      @NonNull TextView tvLastTime, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btWacth = btWacth;
    this.itemLayout = itemLayout;
    this.ivCover = ivCover;
    this.tvLastTime = tvLastTime;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChasDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChasDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the layout params but is never attached by the inflater. With
    // attachToParent true it must not be null, as addView is called on it.
    View root = inflater.inflate(R.layout.item_chas_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChasDramaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.btWacth;
      TextView btWacth = ViewBindings.findChildViewById(rootView, id);
      if (btWacth == null) {
        break missingId;
      }

      // Taken between the btWacth and ivCover lookups; a root that is not a LinearLayoutCompat
      // throws ClassCastException here, after btWacth has been found.
      LinearLayoutCompat itemLayout = (LinearLayoutCompat) rootView;

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemChasDramaBinding((LinearLayoutCompat) rootView, btWacth, itemLayout, ivCover,
          tvLastTime, tvName, tvNum);
    }
    // Resolves the ID of the failed lookup into its resource name for the message, for instance
    // tvNum when the first four lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
