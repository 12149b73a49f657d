/*
 * Turns the activity_shortplay_detail layout into a holder of eleven typed views, with the
 * ConstraintLayout root stored both as rootView and as rootLayout. inflate reads the layout and
 * passes its root to bind. bind searches nine children by id in a fixed order and takes rootLayout
 * by casting the root partway through. When everything resolves, the constructor stores each view
 * in a final field. Otherwise bind throws, naming the first id that returned null.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.shortplay.R;

public final class ActivityShortplayDetailBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as the public rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView btChasDrama;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayoutCompat listMore;

  /**
   * Not looked up: bind casts the root itself into this field, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvNowPlaying;

  @NonNull
  public final TextView tvTitle;

  private ActivityShortplayDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull ImageView btBack,
      @NonNull TextView btChasDrama, @NonNull FrameLayout flContainer, @NonNull ImageView ivLike,
      @NonNull LinearLayoutCompat listMore, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvIntroduce, @NonNull TextView tvNowPlaying, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btBack = btBack;
    this.btChasDrama = btChasDrama;
    this.flContainer = flContainer;
    this.ivLike = ivLike;
    this.listMore = listMore;
    this.rootLayout = rootLayout;
    this.tvIntroduce = tvIntroduce;
    this.tvNowPlaying = tvNowPlaying;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortplayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortplayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root layout params suited to
    // that parent without adding it. If attachToParent is true the parent must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_shortplay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortplayDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the view that was absent. For
    // example, if bottomLayout, btBack and btChasDrama resolve but fl_container does not, the
    // message names fl_container and the later lookups never run.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btChasDrama;
      TextView btChasDrama = ViewBindings.findChildViewById(rootView, id);
      if (btChasDrama == null) {
        break missingId;
      }

      // The resource id is fl_container while the field is flContainer; the failure message uses
      // the resource spelling.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.listMore;
      LinearLayoutCompat listMore = ViewBindings.findChildViewById(rootView, id);
      if (listMore == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here before tvIntroduce, tvNowPlaying and tvTitle are searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvNowPlaying;
      TextView tvNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlaying == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned non-null, so every @NonNull field gets a value.
      return new ActivityShortplayDetailBinding((ConstraintLayout) rootView, bottomLayout, btBack,
          btChasDrama, flContainer, ivLike, listMore, rootLayout, tvIntroduce, tvNowPlaying,
          tvTitle);
    }
    // id still holds the failing lookup at this point, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
