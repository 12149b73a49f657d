/*
 * Binds the drama select-list item layout, a ConstraintLayout holding a cover, a lock icon, an
 * index text and an overlay image, to typed fields. The root doubles as itemLayout. bind checks
 * the four children in order, throwing with the resource name of the first one absent.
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

public final class ItemDramaSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as rootView; it is not searched for, only cast.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ImageView viewLayer;

  /**
   * Only bind creates instances, so each view field is non-null.
   */
  private ItemDramaSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivCover, @NonNull ImageView ivLock,
      @NonNull TextView tvIndex, @NonNull ImageView viewLayer) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.tvIndex = tvIndex;
    this.viewLayer = viewLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the item root so bind can use it; the
    // optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drama_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaSelectListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // The cast comes before id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.viewLayer;
      ImageView viewLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewLayer == null) {
        break missingId;
      }

      return new ItemDramaSelectListBinding((ConstraintLayout) rootView, itemLayout, ivCover,
          ivLock, tvIndex, viewLayer);
    }
    // Every break follows an assignment to id, so it holds the failed lookup's ID, e.g. ivLock's
    // when only ivCover is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
