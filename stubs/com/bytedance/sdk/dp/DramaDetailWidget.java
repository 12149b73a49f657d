package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the DP content SDK stand-in: the detail (player) widget. Its fragment shows the drama
 * and the episode, and a "下一集" button stands in for swiping. Showing an episode drives the
 * listener as a player would: page change, then isNeedBlock; a blocked episode waits for
 * showAdIfNeeded's callback, any other plays (onDPVideoPlay) and goes into the watch history.
 */
final class DramaDetailWidget implements IDPWidget {
    private final DPWidgetDramaDetailParams params;
    private final DramaFactory factory;
    private final DPDrama drama;
    private final PlayerFragment fragment = new PlayerFragment();
    private int current;
    private boolean blocked;
    private boolean destroyed;

    DramaDetailWidget(DPWidgetDramaDetailParams params, DramaFactory factory) {
        this.params = params;
        this.factory = factory;
        this.drama = params.drama;
        fragment.widget = this;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public int getCurrentDramaIndex() {
        return current;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        show(index);
    }

    @Override
    public void destroy() {
        destroyed = true;
        fragment.widget = null;
    }

    void start() {
        if (current == 0) {
            show(drama.index > 0 ? drama.index : 1);
        }
    }

    void next() {
        if (destroyed || blocked) {
            return;
        }
        IDPDramaListener l = params.listener;
        if (l != null) {
            l.onDPVideoCompletion(map(current));
        }
        if (current < drama.total) {
            show(current + 1);
        } else if (l != null) {
            l.onDPVideoOver(map(current));
        }
    }

    private void show(int index) {
        if (destroyed || drama.total < 1) {
            return;
        }
        final int episode = Math.max(1, Math.min(index, drama.total));
        current = episode;
        IDPDramaListener l = params.listener;
        if (l != null) {
            l.onDPPageChange(episode - 1, map(episode));
            if (l.isNeedBlock(drama, episode, map(episode))) {
                blocked = true;
                render();
                l.showAdIfNeeded(drama, () -> {
                    if (!destroyed && current == episode && blocked) {
                        play(episode);
                    }
                }, map(episode));
                return;
            }
        }
        play(episode);
    }

    private void play(int episode) {
        blocked = false;
        render();
        factory.recordPlayed(drama.id, episode);
        if (params.listener != null) {
            params.listener.onDPVideoPlay(map(episode));
        }
    }

    private Map<String, Object> map(int episode) {
        Map<String, Object> m = new HashMap<>();
        m.put("index", episode);
        m.put("drama_id", drama.id);
        m.put("title", drama.title);
        m.put("total", drama.total);
        return m;
    }

    private void render() {
        if (fragment.episode != null) {
            fragment.title.setText("《" + drama.title + "》");
            fragment.episode.setText(blocked ? "第" + current + "集（未解锁）" : "第" + current + "集 播放中");
        }
    }

    /** The hosted view: a dark panel with the title, the episode and the next-episode button. */
    public static class PlayerFragment extends Fragment {
        DramaDetailWidget widget;
        TextView title;
        TextView episode;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setBackgroundColor(Color.rgb(34, 34, 34));
            title = new TextView(inflater.getContext());
            title.setTextColor(Color.WHITE);
            title.setTextSize(20);
            episode = new TextView(inflater.getContext());
            episode.setTextColor(Color.rgb(255, 204, 0));
            Button next = new Button(inflater.getContext());
            next.setText("下一集");
            next.setOnClickListener(v -> {
                if (widget != null) {
                    widget.next();
                }
            });
            root.addView(title);
            root.addView(episode);
            root.addView(next);
            return root;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (widget != null) {
                widget.render();
                widget.start();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            title = null;
            episode = null;
        }
    }
}
