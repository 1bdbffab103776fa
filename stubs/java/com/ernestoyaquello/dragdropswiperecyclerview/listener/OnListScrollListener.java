// Stand-in for DragDropSwipeRecyclerView's OnListScrollListener (library not served).
package com.ernestoyaquello.dragdropswiperecyclerview.listener;

public interface OnListScrollListener {
    enum ScrollDirection { UP, DOWN, LEFT, RIGHT }

    // Ordered as RecyclerView's SCROLL_STATE_* values.
    enum ScrollState { IDLE, DRAGGING, SETTLING }

    void onListScrolled(ScrollDirection scrollDirection, int distance);

    void onListScrollStateChanged(ScrollState scrollState);
}
