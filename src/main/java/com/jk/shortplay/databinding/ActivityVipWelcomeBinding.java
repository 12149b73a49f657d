/*
 * Turns the activity_vip_welcome layout into a holder of typed views: a close ImageView, a
 * LinearLayoutCompat, a FufeiCommonPayView, a WebView, a banner ConstraintLayout and four
 * ImageViews named vip1 to vip4. inflate reads the layout and passes its root to bind. bind
 * searches nine children by id in a fixed order, sets rootLayout by casting the root, and builds
 * the holder. If any child is absent it throws instead, naming the first one it could not find.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.jk.shortplay.R;

public final class ActivityVipWelcomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final LinearLayoutCompat payLayout;

  @NonNull
  public final FufeiCommonPayView payView;

  @NonNull
  public final WebView payWebView;

  /**
   * Set by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout topBanner;

  @NonNull
  public final ImageView vip1;

  @NonNull
  public final ImageView vip2;

  @NonNull
  public final ImageView vip3;

  @NonNull
  public final ImageView vip4;

  private ActivityVipWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btClose,
      @NonNull LinearLayoutCompat payLayout, @NonNull FufeiCommonPayView payView,
      @NonNull WebView payWebView, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout topBanner, @NonNull ImageView vip1, @NonNull ImageView vip2,
      @NonNull ImageView vip3, @NonNull ImageView vip4) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.payLayout = payLayout;
    this.payView = payView;
    this.payWebView = payWebView;
    this.rootLayout = rootLayout;
    this.topBanner = topBanner;
    this.vip1 = vip1;
    this.vip2 = vip2;
    this.vip3 = vip3;
    this.vip4 = vip4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take layout params from
    // that parent without adding it. When attachToParent is true the parent must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_vip_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null and leave id on that view. For example, if btClose,
    // payLayout and payView resolve but pay_web_view does not, the message names pay_web_view and
    // topBanner through vip4 are never searched.
    missingId: {
      id = R.id.btClose;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.payLayout;
      LinearLayoutCompat payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, before topBanner and
      // the four vip views are searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.topBanner;
      ConstraintLayout topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      // The four vip lookups are separate required checks; any one missing stops bind, and the
      // message names that one.
      id = R.id.vip1;
      ImageView vip1 = ViewBindings.findChildViewById(rootView, id);
      if (vip1 == null) {
        break missingId;
      }

      id = R.id.vip2;
      ImageView vip2 = ViewBindings.findChildViewById(rootView, id);
      if (vip2 == null) {
        break missingId;
      }

      id = R.id.vip3;
      ImageView vip3 = ViewBindings.findChildViewById(rootView, id);
      if (vip3 == null) {
        break missingId;
      }

      id = R.id.vip4;
      ImageView vip4 = ViewBindings.findChildViewById(rootView, id);
      if (vip4 == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded, so no @NonNull field is left null.
      return new ActivityVipWelcomeBinding((ConstraintLayout) rootView, btClose, payLayout, payView,
          payWebView, rootLayout, topBanner, vip1, vip2, vip3, vip4);
    }
    // id is the first view that returned null; getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
