package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Stand-in for the DP content SDK's detail-widget parameters (com.bytedance.sdk.dp, not served
 * anywhere): fluent setters, each returning this.
 */
public class DPWidgetDramaDetailParams {
    DPDrama drama;
    int bottomOffset;
    long currentDuration;
    int scriptTipsTopMargin;
    boolean hideMore;
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDramaListener listener;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams drama(DPDrama drama) {
        this.drama = drama;
        return this;
    }

    public DPWidgetDramaDetailParams bottomOffset(int offset) {
        this.bottomOffset = offset;
        return this;
    }

    public DPWidgetDramaDetailParams currentDuration(long duration) {
        this.currentDuration = duration;
        return this;
    }

    public DPWidgetDramaDetailParams scriptTipsTopMargin(int margin) {
        this.scriptTipsTopMargin = margin;
        return this;
    }

    public DPWidgetDramaDetailParams hideMore(boolean hide) {
        this.hideMore = hide;
        return this;
    }

    public DPWidgetDramaDetailParams hideClose(boolean hide, View.OnClickListener listener) {
        this.hideClose = hide;
        this.closeListener = listener;
        return this;
    }

    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
