/*
 * Binds the 23 required child views of the fufeicommon_mine_layout1 layout to final typed fields.
 * The layout's root is a RelativeLayout, and its children include seven ItemLayout rows and groups
 * such as isVip, noVip and vipLayout. Either inflate overload builds the tree and passes its root
 * to bind. bind looks up every child by id in a fixed order and throws on the first one that is
 * absent, and only after all are found does the private constructor store them. The fields never
 * change after construction, so one binding always refers to one tree.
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

public final class FufeicommonMineLayout1Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to RelativeLayout, so a different root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout backBtnLayout;

  /**
   * findViewById is generic, so assigning its result to ItemLayout casts it; the view with this id
   * must be an ItemLayout from com.qxq.views, or bind throws ClassCastException.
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
   * Holds the view found under R.id.layout, which comes in through the constructor parameter
   * layout3; search for that id, not the field name, when tracing this view in the layout.
   */
  @NonNull
  public final LinearLayout layout_3;

  @NonNull
  public final ConstraintLayout noVip;

  @NonNull
  public final TextView oaid;

  /**
   * Typed as plain View, so any view type under R.id.tc_view satisfies bind.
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

  private FufeicommonMineLayout1Binding(@NonNull RelativeLayout rootView,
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
  public static FufeicommonMineLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonMineLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only to build layout params for the root, and adding
    // the root is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fufeicommon_mine_layout1, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    // The attach happens before bind, so if a lookup throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static FufeicommonMineLayout1Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // The fixed lookup order only decides which id is reported when several are missing;
      // findViewById also matches rootView itself.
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

      // The id named layout is looked up here and stored as layout3, then as layout_3, so changing
      // this id changes what that field holds.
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
      // Assigned to plain View, so no cast can fail for this lookup, only a null result.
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

      // Reached only when all 23 lookups have returned non-null.
      return new FufeicommonMineLayout1Binding((RelativeLayout) rootView, backBtn, backBtnLayout,
          bbBtn, feedbackBtn, isVip, kefuBtn, kefuxian, layout3, noVip, oaid, tcView, title,
          userAvatar, userId, userInfoLayout, userLayout, userName, vipLayout, vipTime, vipType,
          xinBtn, yhxyBtn, yszcBtn);
    }
    // For example, if every view up to kefuBtn is found but kefuxian is not, id still holds
    // R.id.kefuxian, and the message names it in the package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
