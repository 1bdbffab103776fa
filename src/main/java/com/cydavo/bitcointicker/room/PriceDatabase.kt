/*
 * Declares the Room database with its one Price table and hands out a single shared instance,
 * stored in the file prices.db, built on the application context.
 */
package com.cydavo.bitcointicker.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cydavo.bitcointicker.room.dao.PriceDao
import com.cydavo.bitcointicker.room.entries.Price

/**
 * Room finds the hand-written PriceDatabase_Impl by name, as it would a generated one.
 */
@Database(entities = [Price::class], version = 1, exportSchema = false)
abstract class PriceDatabase : RoomDatabase() {

    abstract fun priceDao(): PriceDao

    companion object {
        private var instance: PriceDatabase? = null
        /**
         * The application context the cached instance belongs to; a different one makes
         * getInstance build and cache a new database.
         */
        private var application: Context? = null

        /**
         * One database per application (a test host starts a new application for each test).
         */
        @Synchronized
        fun getInstance(context: Context): PriceDatabase {
            // Using the application context keeps the database from holding on to an activity.
            val app = context.applicationContext
            return instance?.takeIf { application === app }
                ?: Room.databaseBuilder(app, PriceDatabase::class.java, "prices.db").build()
                    .also { instance = it; application = app }
        }
    }
}
