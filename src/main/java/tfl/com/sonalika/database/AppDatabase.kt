package tfl.com.sonalika.database

import com.raizlabs.android.dbflow.annotation.Database

// We create database object class for our db.
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
object AppDatabase {

    /**
     * Name of the db file.
     */
    const val NAME = "app"

    /**
     * Version of the db.
     */
    const val VERSION = 1
}
