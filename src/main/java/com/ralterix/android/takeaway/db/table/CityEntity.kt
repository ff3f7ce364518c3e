/*
 * Maps one row of the Room table "area" and carries it through a Parcel by hand. writeToParcel and
 * CityEntityCreator.createFromParcel are a pair, because a Parcel stores values in order with no
 * field names.
 */
package com.ralterix.android.takeaway.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "area")
data class CityEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int,
    @ColumnInfo(name = "parent_id")
    var parentId: Int,
    @ColumnInfo(name = "code")
    var code: String,
    @ColumnInfo(name = "level")
    var level: Int,
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "first_letter")
    var firstLetter: String,
    @ColumnInfo(name = "create_time")
    var createTime: String?,
    @ColumnInfo(name = "update_time")
    var updateTime: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the eight fields in declaration order. Any field added, removed or moved here must
     * change the same way in createFromParcel, or later reads land on the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(parentId)
        dest.writeString(code)
        dest.writeInt(level)
        dest.writeString(name)
        dest.writeString(firstLetter)
        dest.writeString(createTime)
        dest.writeString(updateTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityEntity> = CityEntityCreator()
    }

    class CityEntityCreator : Parcelable.Creator<CityEntity> {
        override fun createFromParcel(source: Parcel): CityEntity {
            // The !! reads hold because writeToParcel writes code, name and firstLetter from
            // non-null properties. The two time strings may come back null.
            return CityEntity(
                id = source.readInt(),
                parentId = source.readInt(),
                code = source.readString()!!,
                level = source.readInt(),
                name = source.readString()!!,
                firstLetter = source.readString()!!,
                createTime = source.readString(),
                updateTime = source.readString()
            )
        }

        override fun newArray(size: Int): Array<CityEntity?> {
            return arrayOfNulls(size)
        }
    }
}
