/*
 * Binds the views of the fufeicommon_dialog_autorenew_explain layout to typed final fields, so
 * callers can reach the dialog's button, close icon and date and message texts without looking
 * them up. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * every required child by id and throws on the first one that is absent, and only bind calls the
 * private constructor. A caller may also call bind directly on a tree it has already inflated, as
 * long as that tree's root is a LinearLayout.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jk.fufeicommon.R;

public final class FufeicommonDialogAutorenewExplainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btn;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView endDate1Text;

  @NonNull
  public final TextView endDate2Text;

  @NonNull
  public final TextView endMessageText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView startMessageText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView xieyiText;

  private FufeicommonDialogAutorenewExplainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btn, @NonNull ImageView btnImage, @NonNull TextView btnText,
      @NonNull ImageView closeBtn, @NonNull TextView endDate1Text, @NonNull TextView endDate2Text,
      @NonNull TextView endMessageText, @NonNull TextView startDateText,
      @NonNull TextView startMessageText, @NonNull TextView title, @NonNull TextView xieyiText) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnImage = btnImage;
    this.btnText = btnText;
    this.closeBtn = closeBtn;
    this.endDate1Text = endDate1Text;
    this.endDate2Text = endDate2Text;
    this.endMessageText = endMessageText;
    this.startDateText = startDateText;
    this.startMessageText = startMessageText;
    this.title = title;
    this.xieyiText = xieyiText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonDialogAutorenewExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonDialogAutorenewExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build layout params for the root,
    // and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fufeicommon_dialog_autorenew_explain, parent, false);
    // addView is called on parent directly, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup throws, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FufeicommonDialogAutorenewExplainBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    // The label shares its name with the String local below, but Java keeps labels in a separate
    // namespace, so the two don't clash.
    missingId: {
      // Lookups run in a fixed order, which only decides which id is reported when several are
      // missing; findViewById checks rootView itself and all its descendants.
      id = R.id.btn;
      LinearLayout btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnImage;
      ImageView btnImage = rootView.findViewById(id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.endDate1Text;
      TextView endDate1Text = rootView.findViewById(id);
      if (endDate1Text == null) {
        break missingId;
      }

      id = R.id.endDate2Text;
      TextView endDate2Text = rootView.findViewById(id);
      if (endDate2Text == null) {
        break missingId;
      }

      id = R.id.endMessageText;
      TextView endMessageText = rootView.findViewById(id);
      if (endMessageText == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = rootView.findViewById(id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.startMessageText;
      TextView startMessageText = rootView.findViewById(id);
      if (startMessageText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xieyiText;
      TextView xieyiText = rootView.findViewById(id);
      if (xieyiText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FufeicommonDialogAutorenewExplainBinding((LinearLayout) rootView, btn, btnImage,
          btnText, closeBtn, endDate1Text, endDate2Text, endMessageText, startDateText,
          startMessageText, title, xieyiText);
    }
    // For example, if btn and btnImage are found but btnText is not, id still holds R.id.btnText
    // here, and the message names it in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
