/*
 * Gives typed access to the ttdp_frag_drama_detail layout: a FrameLayout root holding a title bar
 * with close and more ImageViews and a title TextView, plus an error view, a vertical pager, a
 * refresh layout, a loading layout and a tips TextView. The last four of these are DPErrorView,
 * VerticalViewPager, DPRefreshLayout2 and DPDmtLoadingLayout from the imported
 * com.bytedance.sdk.dp packages. Both inflate overloads end in bind, which looks up all nine
 * children in a fixed order before it constructs anything. As a result, every field of a returned
 * instance is non-null, and the first missing child ends the binding with a NullPointerException
 * that names its id.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout2;
import com.jk.shortplay.R;

public final class TtdpFragDramaDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ttdpDramaDetailClose;

  @NonNull
  public final ImageView ttdpDramaDetailMore;

  @NonNull
  public final TextView ttdpDramaDetailTitle;

  /**
   * A FrameLayout found by id under the root. It is separate from the root FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout ttdpDramaDetailTitleLayout;

  @NonNull
  public final DPErrorView ttdpDramaErrorView;

  /**
   * Typed as VerticalViewPager, so the view with this id must be that class or a subclass. If not,
   * the assignment from the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final VerticalViewPager ttdpDramaPager;

  @NonNull
  public final DPRefreshLayout2 ttdpDramaRefresh;

  @NonNull
  public final DPDmtLoadingLayout ttdpLoadingLayout;

  @NonNull
  public final TextView ttdpScriptTips;

  /**
   * Private, so that each instance comes from bind after all nine lookups have succeeded.
   */
  private TtdpFragDramaDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ttdpDramaDetailClose, @NonNull ImageView ttdpDramaDetailMore,
      @NonNull TextView ttdpDramaDetailTitle, @NonNull FrameLayout ttdpDramaDetailTitleLayout,
      @NonNull DPErrorView ttdpDramaErrorView, @NonNull VerticalViewPager ttdpDramaPager,
      @NonNull DPRefreshLayout2 ttdpDramaRefresh, @NonNull DPDmtLoadingLayout ttdpLoadingLayout,
      @NonNull TextView ttdpScriptTips) {
    this.rootView = rootView;
    this.ttdpDramaDetailClose = ttdpDramaDetailClose;
    this.ttdpDramaDetailMore = ttdpDramaDetailMore;
    this.ttdpDramaDetailTitle = ttdpDramaDetailTitle;
    this.ttdpDramaDetailTitleLayout = ttdpDramaDetailTitleLayout;
    this.ttdpDramaErrorView = ttdpDramaErrorView;
    this.ttdpDramaPager = ttdpDramaPager;
    this.ttdpDramaRefresh = ttdpDramaRefresh;
    this.ttdpLoadingLayout = ttdpLoadingLayout;
    this.ttdpScriptTips = ttdpScriptTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtdpFragDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached root whose layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtdpFragDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ttdp_frag_drama_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtdpFragDramaDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id in `id` for the error.
    int id;
    // Children are checked top to bottom, and each break skips the remaining lookups. For example,
    // if both ttdp_drama_pager and ttdp_script_tips are absent, only ttdp_drama_pager is reported.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, so these ids must belong
      // to views inside the root, not to the root itself.
      id = R.id.ttdp_drama_detail_close;
      ImageView ttdpDramaDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (ttdpDramaDetailClose == null) {
        break missingId;
      }

      id = R.id.ttdp_drama_detail_more;
      ImageView ttdpDramaDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (ttdpDramaDetailMore == null) {
        break missingId;
      }

      id = R.id.ttdp_drama_detail_title;
      TextView ttdpDramaDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (ttdpDramaDetailTitle == null) {
        break missingId;
      }

      id = R.id.ttdp_drama_detail_title_layout;
      FrameLayout ttdpDramaDetailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ttdpDramaDetailTitleLayout == null) {
        break missingId;
      }

      id = R.id.ttdp_drama_error_view;
      DPErrorView ttdpDramaErrorView = ViewBindings.findChildViewById(rootView, id);
      if (ttdpDramaErrorView == null) {
        break missingId;
      }

      id = R.id.ttdp_drama_pager;
      VerticalViewPager ttdpDramaPager = ViewBindings.findChildViewById(rootView, id);
      if (ttdpDramaPager == null) {
        break missingId;
      }

      id = R.id.ttdp_drama_refresh;
      DPRefreshLayout2 ttdpDramaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ttdpDramaRefresh == null) {
        break missingId;
      }

      id = R.id.ttdp_loading_layout;
      DPDmtLoadingLayout ttdpLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ttdpLoadingLayout == null) {
        break missingId;
      }

      id = R.id.ttdp_script_tips;
      TextView ttdpScriptTips = ViewBindings.findChildViewById(rootView, id);
      if (ttdpScriptTips == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new TtdpFragDramaDetailBinding((FrameLayout) rootView, ttdpDramaDetailClose,
          ttdpDramaDetailMore, ttdpDramaDetailTitle, ttdpDramaDetailTitleLayout, ttdpDramaErrorView,
          ttdpDramaPager, ttdpDramaRefresh, ttdpLoadingLayout, ttdpScriptTips);
    }
    // Resolves the int id to a name of the form package:type/entry for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
