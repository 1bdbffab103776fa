package com.cydavo.bitcointicker.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list layout for a DragDropSwipeRecyclerView, which infers its list orientation from it.
 */
class DragDropSwipeRecyclerViewWrapContent(context: Context?) :
    LinearLayoutManager(context, VERTICAL, false)
