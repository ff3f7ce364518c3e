/*
 * Supplies the database's open helper and its city DAO. The helper opens the named file at version
 * 1 and neither creates nor migrates tables, so the area table must already be in the file.
 * queryAll reads every row of area into CityEntity objects.
 */
package com.ralterix.android.takeaway.db.daobase

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ralterix.android.takeaway.db.table.CityEntity
import dao.AreaDao

/**
 * What Room's code generator (not served here) would write for AppDatabase: the open helper over
 * the database file, whose tables come with the prepackaged asset, and the DAO running its query.
 */
class AppDatabase_Impl : AppDatabase() {

    /**
     * Empty onCreate and onUpgrade mean no schema is written here.
     */
    override fun createOpenHelper(context: Context, name: String): SQLiteOpenHelper =
        object : SQLiteOpenHelper(context, name, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }

    /**
     * Each call returns a new DAO object that queries through the database's openHelper.
     */
    override fun cityDao(): AreaDao = object : AreaDao {
        override fun queryAll(): List<CityEntity> =
            openHelper.readableDatabase.rawQuery("SELECT * FROM area", null).use { c ->
                List(c.count) {
                    // The cursor starts before the first row, so moving once per element puts
                    // element i on row i.
                    c.moveToNext()
                    // Columns are looked up by name, so their order in the table does not matter;
                    // a missing column throws IllegalArgumentException.
                    CityEntity(
                        c.getInt(c.getColumnIndexOrThrow("id")),
                        c.getInt(c.getColumnIndexOrThrow("parent_id")),
                        c.getString(c.getColumnIndexOrThrow("code")),
                        c.getInt(c.getColumnIndexOrThrow("level")),
                        c.getString(c.getColumnIndexOrThrow("name")),
                        c.getString(c.getColumnIndexOrThrow("first_letter")),
                        c.getString(c.getColumnIndexOrThrow("create_time")),
                        c.getString(c.getColumnIndexOrThrow("update_time"))
                    )
                }
            }
    }
}
