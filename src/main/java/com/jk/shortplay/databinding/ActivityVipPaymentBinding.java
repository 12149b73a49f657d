/*
 * Turns the activity_vip_payment layout into a holder of typed views, including a
 * FufeiCommonPayView, a WebView and a NestedScrollView. inflate reads the layout and passes its
 * root to bind. bind resolves eight children by id in a fixed order and sets vipContent by casting
 * the root. It then builds the holder, or throws naming the first child it could not find. The
 * root is therefore reachable through getRoot and through vipContent, which are the same object.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.jk.shortplay.R;

public final class ActivityVipPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as vipContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btVipBack;

  @NonNull
  public final FufeiCommonPayView payView;

  @NonNull
  public final WebView payWebView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout tbVip;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatImageView userPortrait;

  /**
   * Filled by casting the root, not by a lookup, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout vipContent;

  @NonNull
  public final ConstraintLayout vipHeadLayout;

  private ActivityVipPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btVipBack, @NonNull FufeiCommonPayView payView,
      @NonNull WebView payWebView, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout tbVip, @NonNull AppCompatTextView userName,
      @NonNull AppCompatImageView userPortrait, @NonNull ConstraintLayout vipContent,
      @NonNull ConstraintLayout vipHeadLayout) {
    this.rootView = rootView;
    this.btVipBack = btVipBack;
    this.payView = payView;
    this.payWebView = payWebView;
    this.scrollView = scrollView;
    this.tbVip = tbVip;
    this.userName = userName;
    this.userPortrait = userPortrait;
    this.vipContent = vipContent;
    this.vipHeadLayout = vipHeadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attach is false here. With attachToParent true
    // the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_vip_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view. For example,
    // if bt_vip_back and payView are found but pay_web_view is absent, the message names
    // pay_web_view and the five later lookups are skipped.
    missingId: {
      // The ids use underscores (bt_vip_back, pay_web_view, tb_vip and so on) while the fields use
      // camel case; failure messages show the underscore names.
      id = R.id.bt_vip_back;
      AppCompatImageView btVipBack = ViewBindings.findChildViewById(rootView, id);
      if (btVipBack == null) {
        break missingId;
      }

      id = R.id.payView;
      FufeiCommonPayView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.pay_web_view;
      WebView payWebView = ViewBindings.findChildViewById(rootView, id);
      if (payWebView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tb_vip;
      ConstraintLayout tbVip = ViewBindings.findChildViewById(rootView, id);
      if (tbVip == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      AppCompatImageView userPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userPortrait == null) {
        break missingId;
      }

      // This cast runs before vip_head_layout is searched, so a root that is not a
      // ConstraintLayout throws ClassCastException even if vip_head_layout would be missing.
      ConstraintLayout vipContent = (ConstraintLayout) rootView;

      id = R.id.vip_head_layout;
      ConstraintLayout vipHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipHeadLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ActivityVipPaymentBinding((ConstraintLayout) rootView, btVipBack, payView,
          payWebView, scrollView, tbVip, userName, userPortrait, vipContent, vipHeadLayout);
    }
    // Turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
