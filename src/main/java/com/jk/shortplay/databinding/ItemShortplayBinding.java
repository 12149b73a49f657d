/*
 * Gives typed access to the item_shortplay layout: a ConstraintLayout root with a cover ImageView
 * and two TextViews. The inflate overloads inflate the layout and pass the root to bind, which
 * either returns a filled instance or throws a NullPointerException naming the first child it
 * could not find. itemLayout is the root itself, not a separate child.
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

public final class ItemShortplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivSpCover;

  @NonNull
  public final TextView tvSpCount;

  @NonNull
  public final TextView tvSpName;

  private ItemShortplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivSpCover,
      @NonNull TextView tvSpCount, @NonNull TextView tvSpName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSpCover = ivSpCover;
    this.tvSpCount = tvSpCount;
    this.tvSpName = tvSpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned standalone and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so passing attachToParent true with a null
    // parent cannot succeed.
    View root = inflater.inflate(R.layout.item_shortplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortplayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id in `id` for the error.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.ivSpCover;
      ImageView ivSpCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSpCover == null) {
        break missingId;
      }

      id = R.id.tvSpCount;
      TextView tvSpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpCount == null) {
        break missingId;
      }

      // tvSpName is checked last, so it is reported only when ivSpCover and tvSpCount were both
      // found.
      id = R.id.tvSpName;
      TextView tvSpName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpName == null) {
        break missingId;
      }

      return new ItemShortplayBinding((ConstraintLayout) rootView, itemLayout, ivSpCover, tvSpCount,
          tvSpName);
    }
    // Puts the resource name of the missing id, not its number, into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
