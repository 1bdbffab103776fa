// Stand-in for DragDropSwipeRecyclerView (library not served): drag by handle, swipe with drawing behind, via ItemTouchHelper.
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener;
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnListScrollListener;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DragDropSwipeRecyclerView extends RecyclerView {
    public interface ListOrientation {
        // Ordered as ItemTouchHelper's UP, DOWN, LEFT, RIGHT bits.
        enum DirectionFlag { UP, DOWN, LEFT, RIGHT }
    }

    private OnItemSwipeListener swipeListener;
    private OnListScrollListener scrollListener;
    private Integer bgColor, bgColor2, icon, icon2, layout, layout2;
    private boolean centerIcon;
    private int disabledSwipe;
    private ViewHolder dragged;
    private final Paint paint = new Paint();
    final ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView rv, ViewHolder vh) {
            int p = vh.getBindingAdapterPosition();
            if (p < 0) return 0;
            DragDropSwipeAdapter a = (DragDropSwipeAdapter) getAdapter();
            Object item = a.items.get(p);
            DragDropSwipeAdapter.ViewHolder h = (DragDropSwipeAdapter.ViewHolder) vh;
            // This stub works out the list orientation from the layout manager and treats any
            // manager that is not a LinearLayoutManager as vertical, unlike the library, which
            // reads it from the list's own orientation setting.
            boolean vertical = !(getLayoutManager() instanceof LinearLayoutManager)
                    || ((LinearLayoutManager) getLayoutManager()).getOrientation() == VERTICAL;
            int along = ItemTouchHelper.UP | ItemTouchHelper.DOWN, across = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(a.canBeDragged(item, h, p) ? (vertical ? along : across) : 0,
                    a.canBeSwiped(item, h, p) ? (vertical ? across : along) & ~disabledSwipe : 0);
        }

        @Override
        public boolean isLongPressDragEnabled() { return false; }

        @Override
        public boolean onMove(RecyclerView rv, ViewHolder vh, ViewHolder target) {
            DragDropSwipeAdapter a = (DragDropSwipeAdapter) getAdapter();
            int from = vh.getBindingAdapterPosition(), to = target.getBindingAdapterPosition();
            if (!a.canBeDroppedOver(a.items.get(to), (DragDropSwipeAdapter.ViewHolder) target, to)) return false;
            a.items.add(to, a.items.remove(from));
            a.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(ViewHolder vh, int direction) {
            DragDropSwipeAdapter a = (DragDropSwipeAdapter) getAdapter();
            int p = vh.getBindingAdapterPosition();
            OnItemSwipeListener.SwipeDirection d = OnItemSwipeListener.SwipeDirection.values()[Integer.numberOfTrailingZeros(direction)];
            if (swipeListener == null || !swipeListener.onItemSwiped(p, d, a.items.get(p))) {
                a.items.remove(p);
                a.notifyItemRemoved(p);
            } else {
                a.notifyItemChanged(p);
            }
        }

        @Override
        public void onSelectedChanged(ViewHolder vh, int state) {
            super.onSelectedChanged(vh, state);
            if (vh == null) return;
            DragDropSwipeAdapter a = (DragDropSwipeAdapter) getAdapter();
            Object item = a.items.get(vh.getBindingAdapterPosition());
            if (state == ItemTouchHelper.ACTION_STATE_DRAG) {
                dragged = vh;
                a.onDragStarted(item, (DragDropSwipeAdapter.ViewHolder) vh);
            } else {
                a.onSwipeStarted(item, (DragDropSwipeAdapter.ViewHolder) vh);
            }
        }

        @Override
        public void clearView(RecyclerView rv, ViewHolder vh) {
            super.clearView(rv, vh);
            DragDropSwipeAdapter a = (DragDropSwipeAdapter) getAdapter();
            if (vh == dragged) {
                dragged = null;
                a.onDragFinished(a.items.get(vh.getBindingAdapterPosition()), (DragDropSwipeAdapter.ViewHolder) vh);
            } else {
                a.onSwipeAnimationFinished((DragDropSwipeAdapter.ViewHolder) vh);
            }
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView rv, ViewHolder vh, float dX, float dY, int state, boolean active) {
            if (state == ItemTouchHelper.ACTION_STATE_SWIPE) drawBehind(c, vh.itemView, dX, dY);
            super.onChildDraw(c, rv, vh, dX, dY, state, active);
        }
    });

    public DragDropSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper.attachToRecyclerView(this);
    }

    public void setSwipeListener(OnItemSwipeListener<?> listener) { swipeListener = listener; }

    public void setScrollListener(OnListScrollListener listener) { scrollListener = listener; }

    public void setBehindSwipedItemBackgroundColor(Integer color) { bgColor = color; }

    public void setBehindSwipedItemBackgroundSecondaryColor(Integer color) { bgColor2 = color; }

    public void setBehindSwipedItemIconDrawableId(Integer id) { icon = id; }

    public void setBehindSwipedItemIconSecondaryDrawableId(Integer id) { icon2 = id; }

    public void setBehindSwipedItemLayoutId(Integer id) { layout = id; }

    public void setBehindSwipedItemSecondaryLayoutId(Integer id) { layout2 = id; }

    public void setBehindSwipedItemCenterIcon(boolean center) { centerIcon = center; }

    public void disableSwipeDirection(ListOrientation.DirectionFlag direction) {
        disabledSwipe |= 1 << direction.ordinal();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (scrollListener == null) return;
        if (dy != 0) scrollListener.onListScrolled(dy > 0 ? OnListScrollListener.ScrollDirection.DOWN : OnListScrollListener.ScrollDirection.UP, Math.abs(dy));
        else if (dx != 0) scrollListener.onListScrolled(dx > 0 ? OnListScrollListener.ScrollDirection.RIGHT : OnListScrollListener.ScrollDirection.LEFT, Math.abs(dx));
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (scrollListener != null) scrollListener.onListScrollStateChanged(OnListScrollListener.ScrollState.values()[state]);
    }

    // The primary colour/icon/layout shows behind a swipe towards left or up, the secondary (if set) behind the other way.
    private void drawBehind(Canvas c, View v, float dX, float dY) {
        boolean primary = dX < 0 || dY < 0;
        Integer color = primary || bgColor2 == null ? bgColor : bgColor2;
        Integer iconId = primary || icon2 == null ? icon : icon2;
        Integer layoutId = primary || layout2 == null ? layout : layout2;
        Rect r = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        if (dX < 0) r.left = r.right + (int) dX; else if (dX > 0) r.right = r.left + (int) dX;
        if (dY < 0) r.top = r.bottom + (int) dY; else if (dY > 0) r.bottom = r.top + (int) dY;
        c.save();
        c.clipRect(r);
        if (color != null) {
            paint.setColor(color);
            c.drawRect(r, paint);
        }
        if (layoutId != null) {
            View behind = LayoutInflater.from(getContext()).inflate(layoutId, null);
            behind.measure(MeasureSpec.makeMeasureSpec(v.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(v.getHeight(), MeasureSpec.EXACTLY));
            behind.layout(0, 0, v.getWidth(), v.getHeight());
            c.translate(v.getLeft(), v.getTop());
            behind.draw(c);
        } else if (iconId != null) {
            Drawable d = ContextCompat.getDrawable(getContext(), iconId);
            int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
            int margin = (int) (16 * getResources().getDisplayMetrics().density);
            int x = centerIcon ? r.centerX() - w / 2 : dX < 0 ? v.getRight() - margin - w : v.getLeft() + margin;
            d.setBounds(x, r.centerY() - h / 2, x + w, r.centerY() - h / 2 + h);
            d.draw(c);
        }
        c.restore();
    }
}
