// Stand-in for DragDropSwipeRecyclerView's DragDropSwipeAdapter (library not served): holds the data set and the item hooks.
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public abstract class DragDropSwipeAdapter<T, U extends DragDropSwipeAdapter.ViewHolder> extends RecyclerView.Adapter<U> {
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    List<T> items;
    private DragDropSwipeRecyclerView recyclerView;

    public DragDropSwipeAdapter(List<T> dataSet) {
        items = new ArrayList<>(dataSet);
    }

    public List<T> getDataSet() { return items; }

    public void setDataSet(List<T> dataSet) { items = new ArrayList<>(dataSet); }

    protected abstract U getViewHolder(View itemView);

    protected abstract void onBindViewHolder(T item, U viewHolder, int position);

    protected abstract View getViewToTouchToStartDraggingItem(T item, U viewHolder, int position);

    protected boolean canBeDragged(T item, U viewHolder, int position) { return true; }

    protected boolean canBeDroppedOver(T item, U viewHolder, int position) { return true; }

    protected boolean canBeSwiped(T item, U viewHolder, int position) { return true; }

    protected void onDragStarted(T item, U viewHolder) {}

    protected void onDragFinished(T item, U viewHolder) {}

    protected void onSwipeStarted(T item, U viewHolder) {}

    protected void onSwipeAnimationFinished(U viewHolder) {}

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        recyclerView = (DragDropSwipeRecyclerView) rv;
    }

    @Override
    public void onBindViewHolder(U holder, int position) {
        T item = items.get(position);
        onBindViewHolder(item, holder, position);
        View handle = getViewToTouchToStartDraggingItem(item, holder, position);
        if (handle != null) handle.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) recyclerView.helper.startDrag(holder);
            return false;
        });
    }
}
