package app.city

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType comes from MultiItemEntity and lets the list tell city rows apart from other item kinds.
 */
data class CityBean(
    override val itemType: Int,
    val id: Int,val parentId: Int,
    val code: String,
    val level: Int,
    val name: String,
    val firstLetter: String,

    ) : MultiItemEntity
