/*
 * Loads every city from CityRepository on a coroutine, sorts the cities by the first character of
 * firstLetter, and flattens them into one list. In that list each group starts with a header
 * CityBean whose first argument is 1 and whose name and letter are both the group key, followed by
 * that group's cities with first argument 0. For example, cities lettered B, A, B become [header
 * A, A city, header B, B city, B city]. The finished list is posted to cityListLiveData.
 */
package com.ralterix.android.takeaway.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.CityBean
import com.ralterix.android.takeaway.db.manager.CityRepository
import com.ralterix.android.takeaway.db.table.CityEntity
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.launch

class ChooseCityViewModel : ViewModel() {

    private val cityListLiveData = MutableLiveData<List<CityBean>>()

    var cityEntitySearchListLiveData = MutableLiveData<List<CityBean>>()

    fun getCityListLiveData(): MutableLiveData<List<CityBean>> {
        return cityListLiveData
    }

    /**
     * Compares only the first character, so firstLetter must be non-empty, or substring throws
     * StringIndexOutOfBoundsException.
     */
    private class CityFirstLetterComparator : Comparator<CityEntity> {
        override fun compare(lhs: CityEntity, rhs: CityEntity): Int {
            return lhs.firstLetter.substring(0, 1).compareTo(rhs.firstLetter.substring(0, 1))
        }
    }

    /**
     * Returns null only for a null input. An empty input gives an empty list.
     */
    private fun groupCitiesByLetter(list: List<CityEntity>?): ArrayList<CityBean>? {
        if (list == null) {
            return null
        }
        // 排序
        Collections.sort(list, CityFirstLetterComparator())
        // 分组（LinkedHashMap 保持排序后的首字母顺序）
        val map = LinkedHashMap<String, ArrayList<CityEntity>>()
        // Groups on the whole firstLetter string, while the sort looks at one character only.
        // Values such as "A" and "Ab" therefore become separate groups with separate headers.
        for (city in list) {
            val firstLetter = city.firstLetter
            if (map[firstLetter] == null) {
                map[firstLetter] = ArrayList()
            }
            map[firstLetter]?.add(city)
        }

        val listData = ArrayList<CityBean>()
        map.forEach { (letter, cities) ->
            listData += CityBean(1, 0, 0, "", 0, letter, letter)

            for (city in cities) {
                listData += CityBean(
                    0,
                    city.id,
                    city.parentId,
                    city.code,
                    city.level,
                    city.name,
                    city.firstLetter
                )
            }
        }
        return listData
    }

    fun loadCities() {
        viewModelScope.launch {
            val list = CityRepository.queryAll()
            val cityBeanList = groupCitiesByLetter(list)
            // A null result leaves the previous LiveData value untouched. viewModelScope runs on
            // the main dispatcher, so setting value directly is allowed.
            cityBeanList?.let { cityList ->
                getCityListLiveData().value = cityList
            }
        }
    }
}
