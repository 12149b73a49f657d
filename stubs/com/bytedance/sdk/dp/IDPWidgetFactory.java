package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DP content SDK's factory (com.bytedance.sdk.dp, not served anywhere): drama
 * lists from the stand-in catalogue and the detail (player) widget. Pages are 1-based; results
 * arrive on the main thread, as a network reply posted back would.
 */
public interface IDPWidgetFactory {

    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<? extends DPDrama> list, Map<String, Object> info);
    }

    /** Titles containing query (fuzzy) or equal to it. */
    void searchDrama(String query, boolean fuzzy, int page, int count, DramaCallback callback);

    /** What the detail widget played, the latest first, each with the episode last played. */
    void getDramaHistory(int page, DramaCallback callback);

    void requestAllDrama(int page, int count, DramaCallback callback);

    void requestDramaByCategory(String category, int page, int count, DramaCallback callback);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);
}
