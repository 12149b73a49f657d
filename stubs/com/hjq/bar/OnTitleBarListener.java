package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for TitleBar's click listener (com.hjq.bar, not served anywhere): the left (back),
 * title and right parts of the bar.
 */
public interface OnTitleBarListener {
    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
