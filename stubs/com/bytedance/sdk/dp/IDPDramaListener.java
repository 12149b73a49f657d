package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DP content SDK's player listener (com.bytedance.sdk.dp, not served anywhere).
 * Every event is a no-op here; the host overrides what it needs. The stand-in player
 * (DramaDetailWidget) calls isNeedBlock before showing an episode and, for a blocked one,
 * showAdIfNeeded with a Callback that unlocks it.
 */
public abstract class IDPDramaListener {

    /** Handed to showAdIfNeeded; the host calls it once the blocked episode may play. */
    public interface Callback {
        void onDramaRewardArrived();
    }

    public void onDPSeekTo(int position, long time) {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }

    public void onDPClose() {
    }

    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    /** true keeps the episode locked until showAdIfNeeded's callback arrives. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }

    public void onDramaSwitch(Map<String, Object> map) {
    }
}
