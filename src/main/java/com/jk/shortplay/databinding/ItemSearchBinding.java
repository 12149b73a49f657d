/*
 * Gives typed access to the item_search layout: a ConstraintLayout root holding two TextViews
 * named btnPlay and btnZj, a cover ImageView and two more TextViews. The inflate overloads inflate
 * the layout and hand the root to bind. bind fills the fields and fails with a
 * NullPointerException naming any missing child. The layout field is not a child at all: it is the
 * root itself.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.shortplay.R;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TextView btnZj;

  @NonNull
  public final ImageView ivSpCover;

  /**
   * The same object as the one getRoot returns, because bind assigns the cast root here rather
   * than looking up a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvSpCount;

  @NonNull
  public final TextView tvSpName;

  /**
   * Private, so each instance comes from bind with every child present.
   */
  private ItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPlay,
      @NonNull TextView btnZj, @NonNull ImageView ivSpCover, @NonNull ConstraintLayout layout,
      @NonNull TextView tvSpCount, @NonNull TextView tvSpName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnZj = btnZj;
    this.ivSpCover = ivSpCover;
    this.layout = layout;
    this.tvSpCount = tvSpCount;
    this.tvSpName = tvSpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent, since none is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach; addView below does that step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id in `id` for the error.
    int id;
    // Each miss breaks out of the block with `id` set to the view that was not found, and lookups
    // after it are skipped.
    missingId: {
      id = R.id.btnPlay;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnZj;
      TextView btnZj = ViewBindings.findChildViewById(rootView, id);
      if (btnZj == null) {
        break missingId;
      }

      id = R.id.ivSpCover;
      ImageView ivSpCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSpCover == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before tvSpCount and tvSpName are checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvSpCount;
      TextView tvSpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpCount == null) {
        break missingId;
      }

      id = R.id.tvSpName;
      TextView tvSpName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpName == null) {
        break missingId;
      }

      return new ItemSearchBinding((ConstraintLayout) rootView, btnPlay, btnZj, ivSpCover, layout,
          tvSpCount, tvSpName);
    }
    // Resolves the int id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
