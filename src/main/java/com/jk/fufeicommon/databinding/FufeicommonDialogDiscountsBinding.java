/*
 * Holds typed references to the views of the discounts dialog layout, so callers get the views as
 * fields. inflate never attaches while inflating and adds the root to the parent itself when
 * asked. bind looks up each of the twenty required views by id and fails with the resource name of
 * the first one missing. Instances are created only through bind, so every field is non-null once
 * an instance exists.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.jk.fufeicommon.R;

/**
 * Binds the views of fufeicommon_dialog_discounts.xml, with a LinearLayout root.
 */
public final class FufeicommonDialogDiscountsBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the given view to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ali;

  @NonNull
  public final LinearLayout aliLayout;

  @NonNull
  public final TextView dingyueText;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as a plain View, so any view class with the id line is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llOldPrice;

  @NonNull
  public final LinearLayout payTypeLayout;

  @NonNull
  public final TextView tvCountDownTips;

  @NonNull
  public final TextView tvCountDownTitle;

  /**
   * Typed CountdownView, so if tv_countdown is some other view type, bind throws
   * ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final CountdownView tvCountdown;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOriginalCost;

  @NonNull
  public final TextView tvPreferentialPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTextTips;

  @NonNull
  public final CheckBox wx;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final LinearLayout xieyiLayout;

  /**
   * The view with id xieyiText is a CheckBox here.
   */
  @NonNull
  public final CheckBox xieyiText;

  /**
   * Private, so callers get instances only from bind, which has already checked every argument for
   * null.
   */
  private FufeicommonDialogDiscountsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ali,
      @NonNull LinearLayout aliLayout,
      @NonNull TextView dingyueText,
      @NonNull ImageView ivClose,
      @NonNull View line,
      @NonNull LinearLayout llOldPrice,
      @NonNull LinearLayout payTypeLayout,
      @NonNull TextView tvCountDownTips,
      @NonNull TextView tvCountDownTitle,
      @NonNull CountdownView tvCountdown,
      @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvOpen,
      @NonNull TextView tvOriginalCost,
      @NonNull TextView tvPreferentialPrice,
      @NonNull TextView tvPrice,
      @NonNull TextView tvTextTips,
      @NonNull CheckBox wx,
      @NonNull LinearLayout wxLayout,
      @NonNull LinearLayout xieyiLayout,
      @NonNull CheckBox xieyiText) {
    this.rootView = rootView;
    this.ali = ali;
    this.aliLayout = aliLayout;
    this.dingyueText = dingyueText;
    this.ivClose = ivClose;
    this.line = line;
    this.llOldPrice = llOldPrice;
    this.payTypeLayout = payTypeLayout;
    this.tvCountDownTips = tvCountDownTips;
    this.tvCountDownTitle = tvCountDownTitle;
    this.tvCountdown = tvCountdown;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvOpen = tvOpen;
    this.tvOriginalCost = tvOriginalCost;
    this.tvPreferentialPrice = tvPreferentialPrice;
    this.tvPrice = tvPrice;
    this.tvTextTips = tvTextTips;
    this.wx = wx;
    this.wxLayout = wxLayout;
    this.xieyiLayout = xieyiLayout;
    this.xieyiText = xieyiText;
  }

  /**
   * Returns the LinearLayout the binding was created from, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes in the XML have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the result is the layout's own root rather than
    // the parent, and attaches by hand below. The parent still supplies layout params even when
    // not attaching.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_discounts, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogDiscountsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.ali;
      // findViewById searches the root and all its descendants, so the view may sit at any depth.
      CheckBox ali = rootView.findViewById(id);
      if (ali == null) {
        break missingId;
      }

      id = R.id.aliLayout;
      LinearLayout aliLayout = rootView.findViewById(id);
      if (aliLayout == null) {
        break missingId;
      }

      id = R.id.dingyueText;
      TextView dingyueText = rootView.findViewById(id);
      if (dingyueText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_old_price;
      LinearLayout llOldPrice = rootView.findViewById(id);
      if (llOldPrice == null) {
        break missingId;
      }

      id = R.id.payTypeLayout;
      LinearLayout payTypeLayout = rootView.findViewById(id);
      if (payTypeLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_down_tips;
      TextView tvCountDownTips = rootView.findViewById(id);
      if (tvCountDownTips == null) {
        break missingId;
      }

      id = R.id.tv_count_down_title;
      TextView tvCountDownTitle = rootView.findViewById(id);
      if (tvCountDownTitle == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CountdownView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = rootView.findViewById(id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_original_cost;
      TextView tvOriginalCost = rootView.findViewById(id);
      if (tvOriginalCost == null) {
        break missingId;
      }

      id = R.id.tv_preferential_price;
      TextView tvPreferentialPrice = rootView.findViewById(id);
      if (tvPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_text_tips;
      TextView tvTextTips = rootView.findViewById(id);
      if (tvTextTips == null) {
        break missingId;
      }

      id = R.id.wx;
      CheckBox wx = rootView.findViewById(id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.wxLayout;
      LinearLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      id = R.id.xieyiLayout;
      LinearLayout xieyiLayout = rootView.findViewById(id);
      if (xieyiLayout == null) {
        break missingId;
      }

      id = R.id.xieyiText;
      CheckBox xieyiText = rootView.findViewById(id);
      if (xieyiText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast happens here, after the
      // lookups.
      return new FufeicommonDialogDiscountsBinding((LinearLayout) rootView, ali, aliLayout, dingyueText, ivClose, line, llOldPrice, payTypeLayout, tvCountDownTips, tvCountDownTitle, tvCountdown, tvCurrentPrice, tvOpen, tvOriginalCost, tvPreferentialPrice, tvPrice, tvTextTips, wx, wxLayout, xieyiLayout, xieyiText);
    }
    // getResourceName gives a name of the form <package>:id/<entry>, e.g. ending in id/wx when wx
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws at bind time, a layout edit that drops or renames an id fails here
    // rather than on a later use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
