/*
 * Gives typed access to the view_search_history_item layout: a FrameLayout root wrapping one
 * TextView. The inflate overloads inflate the layout and hand it to bind, which returns an
 * instance only when that TextView is found under the root.
 */
package com.jk.shortplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.shortplay.R;

public final class ViewSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hisText;

  private ViewSearchHistoryItemBinding(@NonNull FrameLayout rootView, @NonNull TextView hisText) {
    this.rootView = rootView;
    this.hisText = hisText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchHistoryItemBinding bind(@NonNull View rootView) {
    // A missing child leaves its id in `id` for the error.
    int id;
    missingId: {
      id = R.id.his_text;
      TextView hisText = ViewBindings.findChildViewById(rootView, id);
      if (hisText == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewSearchHistoryItemBinding((FrameLayout) rootView, hisText);
    }
    // his_text is the only id that can reach this point, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
