/*
 * Keeps the set of positions seen at the last report. On each idle moment, either a scroll stop or
 * a layout while idle, it calls the listener only for positions not in that set, then replaces the
 * set. A position that scrolls away and comes back is therefore reported again.
 */
package com.lannelix.moeet.Utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports the items of a list as they come into view: each position once per appearance, when
 * the list settles after scrolling and after each layout.
 */
public class HomePageExposeUtil {

    /**
     * Shared by both listeners and kept per instance, so each list needs its own
     * HomePageExposeUtil.
     */
    private final Set<Integer> visiblePositions = new HashSet<>();

    public void setRecyclerItemExposeListener(final RecyclerView recyclerView, final OnItemExposeListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    report(view, listener);
                }
            }
        });
        recyclerView.addOnLayoutChangeListener(new android.view.View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(android.view.View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layouts during a scroll are skipped. The idle scroll callback reports once the
                // list settles.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    report(recyclerView, listener);
                }
            }
        });
    }

    private void report(RecyclerView recyclerView, OnItemExposeListener listener) {
        // Without a LinearLayoutManager or an adapter, nothing is reported and the set stays as it
        // was.
        if (listener == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || recyclerView.getAdapter() == null) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        int count = recyclerView.getAdapter().getItemCount();
        Set<Integer> nowVisible = new HashSet<>();
        // For an empty list the first position is NO_POSITION, so nothing is visible and the set
        // is cleared.
        if (first != RecyclerView.NO_POSITION) {
            // The count bound keeps a stale last position from passing the adapter's end. Example:
            // visible 3..7 before and 5..9 now reports only 8 and 9.
            for (int i = first; i <= last && i < count; i++) {
                nowVisible.add(i);
            }
        }
        for (Integer position : nowVisible) {
            if (!visiblePositions.contains(position)) {
                try {
                    listener.onItemViewVisible(true, position);
                } catch (RuntimeException e) {
                    // Exposure statistics must not break the list: rows without an id (banner,
                    // topics, vote) fail in the listener and are not reported.
                }
            }
        }
        // Positions that left view are only dropped here; the listener is never called with false.
        visiblePositions.clear();
        visiblePositions.addAll(nowVisible);
    }
}
