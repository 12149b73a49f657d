package com.bytedance.sdk.dp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the DP content SDK stand-in: pages, filters and searches the catalogue, keeps the
 * watch history (drama id and last episode played, latest first) in shared preferences, and
 * builds the stand-in detail widget.
 */
final class DramaFactory implements IDPWidgetFactory {
    static final int HISTORY_PAGE_SIZE = 20;
    private static final String PREFS = "dp_stand_in_history";
    private static final String KEY = "history";

    private final List<DPDrama> catalogue;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());

    DramaFactory(Context app, List<DPDrama> catalogue) {
        this.catalogue = catalogue;
        this.prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void searchDrama(String query, boolean fuzzy, int page, int count, DramaCallback callback) {
        if (query == null || query.trim().isEmpty()) {
            post(callback, -1, "empty query", null, page);
            return;
        }
        String q = query.trim();
        List<DPDrama> found = new ArrayList<>();
        for (DPDrama d : catalogue) {
            if (fuzzy ? d.title.contains(q) : d.title.equals(q)) {
                found.add(d.copy());
            }
        }
        post(callback, 0, null, page(found, page, count), page);
    }

    @Override
    public void getDramaHistory(int page, DramaCallback callback) {
        List<DPDrama> list = new ArrayList<>();
        for (String entry : history()) {
            String[] idAndIndex = entry.split(":");
            DPDrama d = find(Long.parseLong(idAndIndex[0]));
            if (d != null) {
                d.index = Integer.parseInt(idAndIndex[1]);
                list.add(d);
            }
        }
        post(callback, 0, null, page(list, page, HISTORY_PAGE_SIZE), page);
    }

    @Override
    public void requestAllDrama(int page, int count, DramaCallback callback) {
        List<DPDrama> all = new ArrayList<>();
        for (DPDrama d : catalogue) {
            all.add(d.copy());
        }
        post(callback, 0, null, page(all, page, count), page);
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, DramaCallback callback) {
        List<DPDrama> found = new ArrayList<>();
        for (DPDrama d : catalogue) {
            if (Arrays.asList(d.type.split(",")).contains(category)) {
                found.add(d.copy());
            }
        }
        post(callback, 0, null, page(found, page, count), page);
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DramaDetailWidget(params, this);
    }

    /** Called by the detail widget each time an episode really plays. */
    synchronized void recordPlayed(long dramaId, int index) {
        List<String> list = history();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).startsWith(dramaId + ":")) {
                list.remove(i);
            }
        }
        list.add(0, dramaId + ":" + index);
        prefs.edit().putString(KEY, String.join(",", list)).apply();
    }

    /** The catalogue entry with this id, as a fresh copy; null if unknown. */
    DPDrama find(long id) {
        for (DPDrama d : catalogue) {
            if (d.id == id) {
                return d.copy();
            }
        }
        return null;
    }

    private List<String> history() {
        String s = prefs.getString(KEY, "");
        return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(",")));
    }

    private static List<DPDrama> page(List<DPDrama> list, int page, int count) {
        int from = Math.max(page - 1, 0) * Math.max(count, 0);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(from + count, list.size())));
    }

    private void post(DramaCallback callback, int code, String msg, List<DPDrama> list, int page) {
        main.post(() -> {
            if (list == null) {
                callback.onError(code, msg);
            } else {
                Map<String, Object> info = new HashMap<>();
                info.put("page", page);
                info.put("size", list.size());
                callback.onSuccess(list, info);
            }
        });
    }
}
