package com.jk.fufeicommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fufeicommon_item_signmessage.xml (root tag "layout/fufeicommon_item_signmessage_0"), as created by DataBinderMapperImpl. The layout's
 * screen is not part of this module, so no variable is bound and nothing is pending.
 */
public class FufeicommonItemSignmessageBindingImpl extends ViewDataBinding {

  public FufeicommonItemSignmessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 0 means no observable fields are tracked, which is why onFieldChange can always return
    // false.
    super(bindingComponent, root, 0);
    // Tagging the root lets a later binding lookup on this view find this instance.
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // false tells the caller that no variable id belongs to this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
