// Stand-in for DragDropSwipeRecyclerView's OnItemSwipeListener (library not served); return false to have the item removed.
package com.ernestoyaquello.dragdropswiperecyclerview.listener;

public interface OnItemSwipeListener<T> {
    // Ordered as ItemTouchHelper's UP, DOWN, LEFT, RIGHT bits.
    enum SwipeDirection { DOWN_TO_UP, UP_TO_DOWN, RIGHT_TO_LEFT, LEFT_TO_RIGHT }

    boolean onItemSwiped(int position, SwipeDirection direction, T item);
}
