/*
 * Gives typed access to the view_mine_notvip layout: a ConstraintLayout root with a TextView and
 * an ImageView. The inflate overloads inflate the layout and defer to bind, which checks for both
 * children and throws a NullPointerException naming whichever one is missing first.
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

public final class ViewMineNotvipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fufeicommonVipDes;

  /**
   * Typed as ImageView despite its Title name, so callers set an image on it, not text.
   */
  @NonNull
  public final ImageView fufeicommonVipTitle;

  private ViewMineNotvipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fufeicommonVipDes, @NonNull ImageView fufeicommonVipTitle) {
    this.rootView = rootView;
    this.fufeicommonVipDes = fufeicommonVipDes;
    this.fufeicommonVipTitle = fufeicommonVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineNotvipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a standalone root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineNotvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so attachToParent true must come with a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_mine_notvip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineNotvipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id in `id` for the error.
    int id;
    // fufeicommon_vip_des is checked first, so if both children are absent the message names that
    // id.
    missingId: {
      id = R.id.fufeicommon_vip_des;
      TextView fufeicommonVipDes = ViewBindings.findChildViewById(rootView, id);
      if (fufeicommonVipDes == null) {
        break missingId;
      }

      id = R.id.fufeicommon_vip_title;
      ImageView fufeicommonVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (fufeicommonVipTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewMineNotvipBinding((ConstraintLayout) rootView, fufeicommonVipDes,
          fufeicommonVipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
