/*
 * Describes one market row keyed by id; the nullable strings become nullable TEXT columns and the
 * two non-null booleans INTEGER NOT NULL, matching the table PriceDatabase_Impl creates.
 */
package com.cydavo.bitcointicker.room.entries

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A market price row. Property names give the JVM accessors PriceDao_Impl calls
 * (isFrozen()/setFrozen(), getPostOnly()/setPostOnly()).
 */
@Entity
class Price(@PrimaryKey val id: String) {
    var last: String? = null
    var lowestAsk: String? = null
    var highestBid: String? = null
    var percentChange: String? = null
    var baseVolume: String? = null
    var quoteVolume: String? = null
    var isFrozen: Boolean = false
    var postOnly: Boolean = false
    var high24hr: String? = null
    var low24hr: String? = null
}
