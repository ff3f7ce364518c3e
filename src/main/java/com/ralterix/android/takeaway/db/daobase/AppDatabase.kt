/*
 * Room database for CityEntity rows, shared as one instance held in the companion. getDatabase
 * uses double-checked locking on a volatile field, so concurrent first callers build only one
 * database. It is opened with write-ahead logging and seeded from a bundled asset when no database
 * file exists yet.
 */
package com.ralterix.android.takeaway.db.daobase

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.ralterix.android.takeaway.db.table.CityEntity

import dao.AreaDao

@Database(
    entities = [CityEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun cityDao(): AreaDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
        private val lock = Any()

        fun getDatabase(context: Context): AppDatabase {
            // Once the instance is set, this path skips the lock.
            return instance ?: synchronized(lock) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "hnchjkj.db"
            )
                .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                .createFromAsset("database/qustion_bank.db")
                .build()
        }
    }
}
