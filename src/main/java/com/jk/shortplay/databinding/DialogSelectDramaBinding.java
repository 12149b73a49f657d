/*
 * Turns the dialog_select_drama layout into a holder of typed views. inflate reads the layout and
 * passes its root to bind. bind finds an ImageView, a RecyclerView and a TextView by id, in that
 * order. It then wraps them with the LinearLayoutCompat root, or throws a NullPointerException
 * naming the first one that is absent.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.shortplay.R;

public final class DialogSelectDramaBinding implements ViewBinding {
  /**
   * The inflated root, exposed by getRoot; bind obtains it by casting the view it is given.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final RecyclerView rvDramaList;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectDramaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btClose, @NonNull RecyclerView rvDramaList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.rvDramaList = rvDramaList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDramaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_select_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDramaBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the missing view. For example, if btClose is found but rvDramaList is
    // not, the message names rvDramaList and tvTitle is never searched.
    missingId: {
      id = R.id.btClose;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.rvDramaList;
      RecyclerView rvDramaList = ViewBindings.findChildViewById(rootView, id);
      if (rvDramaList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; another type throws
      // ClassCastException here.
      return new DialogSelectDramaBinding((LinearLayoutCompat) rootView, btClose, rvDramaList,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
