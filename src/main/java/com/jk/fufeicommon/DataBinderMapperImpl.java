/*
 * Connects this module's three binding layouts to their generated binding classes at runtime. A
 * static table turns an R.layout id into a local constant. getDataBinder then checks the root
 * view's tag against the expected "layout/..._0" string before it builds the binding. getLayoutId
 * runs the other way, from tag to resource id. convertBrIdToString turns BR ids back into names
 * through a table that mirrors BR. collectDependencies adds the base adapters mapper so that its
 * bindings can be found as well.
 */
package com.jk.fufeicommon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jk.fufeicommon.databinding.FufeicommonActivitySignmessageDetailBindingImpl;
import com.jk.fufeicommon.databinding.FufeicommonIncludeToolbarBindingImpl;
import com.jk.fufeicommon.databinding.FufeicommonItemSignmessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FUFEICOMMONACTIVITYSIGNMESSAGEDETAIL = 1;

  private static final int LAYOUT_FUFEICOMMONINCLUDETOOLBAR = 2;

  private static final int LAYOUT_FUFEICOMMONITEMSIGNMESSAGE = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fufeicommon_activity_signmessage_detail, LAYOUT_FUFEICOMMONACTIVITYSIGNMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fufeicommon_include_toolbar, LAYOUT_FUFEICOMMONINCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fufeicommon_item_signmessage, LAYOUT_FUFEICOMMONITEMSIGNMESSAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId this lookup gives 0, the block is skipped and null is returned, so
    // another mapper can handle that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The layout is matched through the root view's tag, so an untagged view fails at once with
      // a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FUFEICOMMONACTIVITYSIGNMESSAGEDETAIL: {
          // A known layout whose tag differs from the expected string throws
          // IllegalArgumentException instead of returning null.
          if ("layout/fufeicommon_activity_signmessage_detail_0".equals(tag)) {
            return new FufeicommonActivitySignmessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fufeicommon_activity_signmessage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FUFEICOMMONINCLUDETOOLBAR: {
          if ("layout/fufeicommon_include_toolbar_0".equals(tag)) {
            return new FufeicommonIncludeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fufeicommon_include_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FUFEICOMMONITEMSIGNMESSAGE: {
          if ("layout/fufeicommon_item_signmessage_0".equals(tag)) {
            return new FufeicommonItemSignmessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fufeicommon_item_signmessage is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. No case here builds a binding, so a known layout
    // returns null once its tag is present and throws if it is missing.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder whose table is built the first time it is used; its entries must stay in step
   * with the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "bool");
      sKeys.put(3, "date");
      sKeys.put(4, "message");
      sKeys.put(5, "onClick");
      sKeys.put(6, "title");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares, and they map back to the
   * R.layout ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fufeicommon_activity_signmessage_detail_0", R.layout.fufeicommon_activity_signmessage_detail);
      sKeys.put("layout/fufeicommon_include_toolbar_0", R.layout.fufeicommon_include_toolbar);
      sKeys.put("layout/fufeicommon_item_signmessage_0", R.layout.fufeicommon_item_signmessage);
    }
  }
}
