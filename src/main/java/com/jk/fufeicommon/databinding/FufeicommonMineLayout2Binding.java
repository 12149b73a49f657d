/*
 * Binds the 23 required child views of the fufeicommon_mine_layout2 layout, whose root is a
 * RelativeLayout, to final typed fields. It uses the same field set, the same ids and the same
 * lookup order as FufeicommonMineLayout1Binding, so both layouts must keep all these ids. inflate
 * builds the tree and hands the root to bind. bind finds each child by id, throws on the first
 * absent one, and only then calls the private constructor. Since the fields are final, a binding
 * stays tied to the tree it was built from.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jk.fufeicommon.R;
import com.qxq.views.ItemLayout;

public final class FufeicommonMineLayout2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout backBtnLayout;

  /**
   * The assignment from the generic findViewById casts the result, so the view under this id must
   * be an ItemLayout from com.qxq.views, or bind throws ClassCastException.
   */
  @NonNull
  public final ItemLayout bbBtn;

  @NonNull
  public final ItemLayout feedbackBtn;

  @NonNull
  public final LinearLayout isVip;

  @NonNull
  public final ItemLayout kefuBtn;

  @NonNull
  public final ImageView kefuxian;

  /**
   * Filled from the view under R.id.layout through the constructor parameter layout3, so the id,
   * not the field name, locates it in the layout.
   */
  @NonNull
  public final LinearLayout layout_3;

  @NonNull
  public final ConstraintLayout noVip;

  @NonNull
  public final TextView oaid;

  /**
   * Declared as plain View, so any widget type under R.id.tc_view is accepted.
   */
  @NonNull
  public final View tcView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userId;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final RelativeLayout userLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final FrameLayout vipLayout;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final TextView vipType;

  @NonNull
  public final ItemLayout xinBtn;

  @NonNull
  public final ItemLayout yhxyBtn;

  @NonNull
  public final ItemLayout yszcBtn;

  private FufeicommonMineLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull RelativeLayout backBtnLayout,
      @NonNull ItemLayout bbBtn, @NonNull ItemLayout feedbackBtn, @NonNull LinearLayout isVip,
      @NonNull ItemLayout kefuBtn, @NonNull ImageView kefuxian, @NonNull LinearLayout layout3,
      @NonNull ConstraintLayout noVip, @NonNull TextView oaid, @NonNull View tcView,
      @NonNull TextView title, @NonNull ImageView userAvatar, @NonNull TextView userId,
      @NonNull LinearLayout userInfoLayout, @NonNull RelativeLayout userLayout,
      @NonNull TextView userName, @NonNull FrameLayout vipLayout, @NonNull TextView vipTime,
      @NonNull TextView vipType, @NonNull ItemLayout xinBtn, @NonNull ItemLayout yhxyBtn,
      @NonNull ItemLayout yszcBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backBtnLayout = backBtnLayout;
    this.bbBtn = bbBtn;
    this.feedbackBtn = feedbackBtn;
    this.isVip = isVip;
    this.kefuBtn = kefuBtn;
    this.kefuxian = kefuxian;
    this.layout_3 = layout3;
    this.noVip = noVip;
    this.oaid = oaid;
    this.tcView = tcView;
    this.title = title;
    this.userAvatar = userAvatar;
    this.userId = userId;
    this.userInfoLayout = userInfoLayout;
    this.userLayout = userLayout;
    this.userName = userName;
    this.vipLayout = vipLayout;
    this.vipTime = vipTime;
    this.vipType = vipType;
    this.xinBtn = xinBtn;
    this.yhxyBtn = yhxyBtn;
    this.yszcBtn = yszcBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonMineLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonMineLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root matching layout params without
    // attaching it; the attach, if asked for, follows below.
    View root = inflater.inflate(R.layout.fufeicommon_mine_layout2, parent, false);
    // parent is dereferenced directly here, so attachToParent true must come with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FufeicommonMineLayout2Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // Lookups go in a fixed order that only decides which id is reported first; findViewById
      // searches rootView and everything under it.
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backBtnLayout;
      RelativeLayout backBtnLayout = rootView.findViewById(id);
      if (backBtnLayout == null) {
        break missingId;
      }

      id = R.id.bbBtn;
      ItemLayout bbBtn = rootView.findViewById(id);
      if (bbBtn == null) {
        break missingId;
      }

      id = R.id.feedbackBtn;
      ItemLayout feedbackBtn = rootView.findViewById(id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.isVip;
      LinearLayout isVip = rootView.findViewById(id);
      if (isVip == null) {
        break missingId;
      }

      id = R.id.kefuBtn;
      ItemLayout kefuBtn = rootView.findViewById(id);
      if (kefuBtn == null) {
        break missingId;
      }

      id = R.id.kefuxian;
      ImageView kefuxian = rootView.findViewById(id);
      if (kefuxian == null) {
        break missingId;
      }

      // The lookup uses the id named layout, and the result ends up in layout_3 by way of layout3.
      id = R.id.layout;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.noVip;
      ConstraintLayout noVip = rootView.findViewById(id);
      if (noVip == null) {
        break missingId;
      }

      id = R.id.oaid;
      TextView oaid = rootView.findViewById(id);
      if (oaid == null) {
        break missingId;
      }

      id = R.id.tc_view;
      // Assigned to plain View, so only a null result can stop bind here.
      View tcView = rootView.findViewById(id);
      if (tcView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userLayout;
      RelativeLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      FrameLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipTime;
      TextView vipTime = rootView.findViewById(id);
      if (vipTime == null) {
        break missingId;
      }

      id = R.id.vipType;
      TextView vipType = rootView.findViewById(id);
      if (vipType == null) {
        break missingId;
      }

      id = R.id.xinBtn;
      ItemLayout xinBtn = rootView.findViewById(id);
      if (xinBtn == null) {
        break missingId;
      }

      id = R.id.yhxyBtn;
      ItemLayout yhxyBtn = rootView.findViewById(id);
      if (yhxyBtn == null) {
        break missingId;
      }

      id = R.id.yszcBtn;
      ItemLayout yszcBtn = rootView.findViewById(id);
      if (yszcBtn == null) {
        break missingId;
      }

      // Reached only when every one of the 23 lookups succeeded.
      return new FufeicommonMineLayout2Binding((RelativeLayout) rootView, backBtn, backBtnLayout,
          bbBtn, feedbackBtn, isVip, kefuBtn, kefuxian, layout3, noVip, oaid, tcView, title,
          userAvatar, userId, userInfoLayout, userLayout, userName, vipLayout, vipTime, vipType,
          xinBtn, yhxyBtn, yszcBtn);
    }
    // For example, if all views before noVip are found but noVip is not, id still holds
    // R.id.noVip, and the exception message carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
