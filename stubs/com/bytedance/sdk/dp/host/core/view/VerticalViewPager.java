package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the DP content SDK's host view VerticalViewPager (com.bytedance.sdk.dp, not served anywhere);
 * the app names it only as a field type of TtdpFragDramaDetailBinding. A plain container.
 */
public class VerticalViewPager extends FrameLayout {
    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
