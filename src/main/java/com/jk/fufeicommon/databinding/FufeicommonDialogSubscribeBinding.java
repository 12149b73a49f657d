/*
 * Binds the views of the fufeicommon_dialog_subscribe layout, a FrameLayout root holding a close
 * icon and four text views, to final fields. inflate builds the tree and hands its root to bind.
 * bind looks up each child by id, throws on the first one that is absent, and otherwise calls the
 * private constructor.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jk.fufeicommon.R;

public final class FufeicommonDialogSubscribeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to FrameLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubscribeOne;

  /**
   * Called only from bind, once all five child views have been found.
   */
  private FufeicommonDialogSubscribeBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView tvEndTime, @NonNull TextView tvPrice, @NonNull TextView tvStartTime,
      @NonNull TextView tvSubscribeOne) {
    this.rootView = rootView;
    this.close = close;
    this.tvEndTime = tvEndTime;
    this.tvPrice = tvPrice;
    this.tvStartTime = tvStartTime;
    this.tvSubscribeOne = tvSubscribeOne;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves here only to build layout params; attaching, if requested, is done explicitly
    // below.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_subscribe, parent, false);
    // addView is called on parent directly, so attachToParent true must come with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogSubscribeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // These ids use underscores, such as tv_end_time, while the fields use camel case, so
      // renaming a field does not change which id is looked up.
      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_one;
      TextView tvSubscribeOne = rootView.findViewById(id);
      if (tvSubscribeOne == null) {
        break missingId;
      }

      return new FufeicommonDialogSubscribeBinding((FrameLayout) rootView, close, tvEndTime,
          tvPrice, tvStartTime, tvSubscribeOne);
    }
    // For example, if close is found but tv_end_time is not, id still holds R.id.tv_end_time, and
    // the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
