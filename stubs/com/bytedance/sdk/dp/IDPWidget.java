package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the DP content SDK's widget handle (com.bytedance.sdk.dp, not served anywhere):
 * the fragment to host, the episode being shown, and release.
 */
public interface IDPWidget {
    Fragment getFragment();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void destroy();
}
