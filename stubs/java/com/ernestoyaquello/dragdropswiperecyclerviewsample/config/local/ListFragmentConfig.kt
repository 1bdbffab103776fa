// Stand-in for the DragDropSwipeRecyclerView sample's list config (library not served): the vertical list's defaults.
package com.ernestoyaquello.dragdropswiperecyclerviewsample.config.local

data class ListFragmentConfig(val isUsingStandardItemLayout: Boolean, val isDrawingBehindSwipedItems: Boolean)

val currentListFragmentConfig = ListFragmentConfig(isUsingStandardItemLayout = true, isDrawingBehindSwipedItems = true)
