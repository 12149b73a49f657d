package com.bytedance.sdk.dp.host.core.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the DP content SDK's host view DPDmtLoadingLayout (com.bytedance.sdk.dp, not served anywhere);
 * the app names it only as a field type of TtdpFragDramaDetailBinding. A plain container.
 */
public class DPDmtLoadingLayout extends FrameLayout {
    public DPDmtLoadingLayout(Context context) {
        super(context);
    }

    public DPDmtLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
