/*
 * Keeps one process-wide Room database for the UploadTasks table and hands out its TaskDao. The
 * database is built lazily on the first getInstance call, with double-checked locking.
 */
package com.galletec.zingbusproduction.uploadMedia.roomDatabase

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [UploadTasks::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Volatile makes an instance built on one thread visible to other threads before they take
         * the lock.
         */
        @Volatile private var INSTANCE: AppDatabase? = null
        fun getInstance(context: Context): AppDatabase? {
            if (INSTANCE == null) {
                synchronized(AppDatabase::class) {
                    // The second null check inside the lock stops two racing threads from each
                    // building a database. A schema version change with no migration drops and
                    // recreates the table, so any queued rows are lost.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context,
                        AppDatabase::class.java,
                        "fieldopsDatabase.db"
                    ).fallbackToDestructiveMigration()
                        .build()
                }
            }
            return INSTANCE
        }

        /**
         * Clears only the cached reference. The next getInstance call builds a new instance.
         */
        fun destroyInstance() {
            INSTANCE = null
        }


    }

    abstract fun taskDao(): TaskDao

}
