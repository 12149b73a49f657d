/*
 * Binds a placeholder item layout with the same five children as ItemChasDramaBinding, a cover
 * image and four text views, to typed fields. Unlike that item it has no field for the root, so
 * the row itself is reached only through getRoot. bind looks up each child in order and throws,
 * naming the first absent one.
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

public final class ItemChasDramaPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btWacth;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Private: instances come only from bind, so all five view fields are non-null.
   */
  private ItemChasDramaPlaceholderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btWacth, @NonNull ImageView ivCover, @NonNull TextView tvLastTime,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btWacth = btWacth;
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
  public static ItemChasDramaPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes get no container to build params from, so prefer
    // the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChasDramaPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chas_drama_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChasDramaPlaceholderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // btWacth is looked up first, so a layout missing every child reports btWacth.
      id = R.id.btWacth;
      TextView btWacth = ViewBindings.findChildViewById(rootView, id);
      if (btWacth == null) {
        break missingId;
      }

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

      // The cast happens only after all lookups succeed; a root of another type then throws
      // ClassCastException.
      return new ItemChasDramaPlaceholderBinding((LinearLayoutCompat) rootView, btWacth, ivCover,
          tvLastTime, tvName, tvNum);
    }
    // id names the lookup that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
