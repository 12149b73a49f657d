package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the DP content SDK's host view DPErrorView (com.bytedance.sdk.dp, not served anywhere);
 * the app names it only as a field type of TtdpFragDramaDetailBinding. A plain container.
 */
public class DPErrorView extends FrameLayout {
    public DPErrorView(Context context) {
        super(context);
    }

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
