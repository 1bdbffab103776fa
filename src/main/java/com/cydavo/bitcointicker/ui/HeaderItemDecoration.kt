/*
 * onDrawOver finds the adapter position of the top child, asks headerViewFor for that section's
 * header view, and paints it at the top padding. headerViewFor reuses a cached, bound holder
 * unless the adapter or header position changed, and layoutHeader sizes the detached view by hand.
 */
package com.cydavo.bitcointicker.ui

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header row of the rows at the top pinned over the list; the next header pushes it
 * up (fading it when shouldFadeOutHeader).
 */
class HeaderItemDecoration(
    private val recyclerView: RecyclerView,
    private val shouldFadeOutHeader: Boolean = false,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var headerAdapter: RecyclerView.Adapter<*>? = null
    private var headerPosition = RecyclerView.NO_POSITION
    private var headerHolder: RecyclerView.ViewHolder? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val header = headerViewFor(topPosition) ?: return
        // The pinned header's bottom edge; the child crossing this line is the one that may push
        // the header up.
        val contactPoint = parent.paddingTop + header.height
        val next = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.top <= contactPoint && it.bottom > contactPoint }
        val nextPosition = next?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        var top = parent.paddingTop.toFloat()
        var alpha = 255
        // Only a different header row pushes. With header height 100, top padding 0 and the next
        // header's top at 40, the header is drawn at -60, and when fading its alpha is 255*40/100
        // = 102.
        if (next != null && nextPosition != topPosition && nextPosition != RecyclerView.NO_POSITION && isHeader(nextPosition)) {
            top = (next.top - header.height).toFloat()
            if (shouldFadeOutHeader) alpha = (255 * (next.top - parent.paddingTop) / header.height).coerceIn(0, 255)
        }
        // An offscreen alpha layer is allocated only while fading, since a plain save is cheaper;
        // restoreToCount undoes the layer or save along with the translate.
        val saved = if (alpha < 255) c.saveLayerAlpha(0f, 0f, c.width.toFloat(), c.height.toFloat(), alpha) else c.save()
        c.translate(parent.paddingLeft.toFloat(), top)
        header.draw(c)
        c.restoreToCount(saved)
    }

    /**
     * The view of the nearest header at or above itemPosition, bound and laid out once per header.
     */
    @Suppress("UNCHECKED_CAST")
    private fun headerViewFor(itemPosition: Int): View? {
        // Scans from itemPosition down to 0; with no header above, nothing is pinned.
        val position = (itemPosition downTo 0).firstOrNull { isHeader(it) } ?: return null
        val adapter = recyclerView.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
        if (adapter !== headerAdapter || position != headerPosition) {
            // Created with the list as parent so inflation can give it layout params, but never
            // attached, which is why it is measured and laid out by hand.
            val holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            layoutHeader(holder.itemView)
            headerAdapter = adapter
            headerPosition = position
            headerHolder = holder
        }
        return headerHolder?.itemView
    }

    private fun layoutHeader(view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
        // Width is exactly the list width minus horizontal padding; height is unspecified so the
        // header takes its own height, with match-parent width and wrap-content height used when
        // the view has no params.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
        val params = view.layoutParams
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.paddingLeft + recyclerView.paddingRight,
                params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT),
            ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.paddingTop + recyclerView.paddingBottom,
                params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
