package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the DP content SDK's host view DPRefreshLayout2 (com.bytedance.sdk.dp, not served anywhere);
 * the app names it only as a field type of TtdpFragDramaDetailBinding. A plain container.
 */
public class DPRefreshLayout2 extends FrameLayout {
    public DPRefreshLayout2(Context context) {
        super(context);
    }

    public DPRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
