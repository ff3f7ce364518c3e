/*
 * Room DAO that reads every row of the area table.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import com.ralterix.android.takeaway.db.table.CityEntity

@Dao
interface AreaDao {
    @Query("SELECT * FROM area")
    fun queryAll(): List<CityEntity>
}
