/*
 * Declares the Price table operations: an insert that overwrites any row with the same id, update,
 * delete by id, and a live list of all rows in descending id order.
 */
package com.cydavo.bitcointicker.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cydavo.bitcointicker.room.entries.Price

/**
 * Implemented by the checked-in PriceDao_Impl (no Room annotation processor runs in this build).
 */
@Dao
interface PriceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(price: Price)

    @Update
    fun update(price: Price)

    @Query("DELETE FROM Price where id=:id")
    fun delete(id: String)

    /**
     * The LiveData re-runs this query whenever the Price table changes while it has active
     * observers.
     */
    @Query("SELECT * FROM Price order by id desc")
    fun getAllPrices(): LiveData<List<Price>>
}
