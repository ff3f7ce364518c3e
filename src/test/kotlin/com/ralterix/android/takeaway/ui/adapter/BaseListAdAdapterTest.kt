/*
 * Checks where BaseListAdAdapter puts AdBean slots among the items, that an ad row spans the whole
 * grid, and that a slot created with feed ads off leaves neither the slot nor the adapter loading.
 * The inner Adapter fixes firstAdAfterIndex, adInterval and spanCount for each case and uses the
 * footer layout for both items and ads, so only the placement and span logic decide the results.
 */
package com.ralterix.android.takeaway.ui.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.takeaway.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseListAdAdapterTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private inner class Adapter(
        override val firstAdAfterIndex: Int, override val adInterval: Int, override val spanCount: Int
    ) : BaseListAdAdapter<String>(activity) {
        override fun getItemLayoutId() = R.layout.item_list_footer
        override fun getAdLayoutId() = R.layout.item_list_footer
        override fun getAdContainerId() = R.id.footer_container
        override fun bindItem(holder: BaseViewHolder, bean: String) {}
    }

    /**
     * Returns the indices in items, which mixes data and AdBean entries, where an AdBean sits.
     */
    private fun adPositions(adapter: Adapter, size: Int): List<Int> {
        adapter.setData((1..size).map { "$it" })
        return adapter.items.indices.filter { adapter.items[it] is BaseListAdAdapter.AdBean }
    }

    @Test
    fun adsComeAfterTheFirstIndexThenEveryIntervalOfRows() {
        // For (1, 3, 2) over 16 items, the first ad is at 2 and each later one comes 7 places on,
        // which is 3 rows of 2 items plus the ad itself, giving 9 and 16; for (2, 2, 1) the step
        // is 2 times 1 plus 1, which is 3.
        assertEquals(listOf(2, 9, 16), adPositions(Adapter(1, 3, 2), 16))
        assertEquals(listOf(2, 5), adPositions(Adapter(2, 2, 1), 6))
        // An interval of 0 gives only the first ad, and the last case shows that it still goes at
        // index 2 when only 2 items come before it.
        assertEquals(listOf(2), adPositions(Adapter(1, 0, 2), 10))
        assertEquals(listOf(2), adPositions(Adapter(2, 0, 1), 2))
    }

    @Test
    fun anAdRowTakesTheWholeSpan() {
        val adapter = Adapter(1, 3, 2)
        val recyclerView = RecyclerView(activity, null)
        adapter.attachToRecyclerView(recyclerView)
        adapter.setData((1..4).map { "$it" })
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        assertEquals(2, layoutManager.spanCount)
        // In a 4-item list with these settings position 2 is the ad, which takes both columns,
        // while item position 1 takes one.
        assertEquals(2, layoutManager.spanSizeLookup.getSpanSize(2))
        assertEquals(1, layoutManager.spanSizeLookup.getSpanSize(1))
    }

    @Test
    fun aSlotWithNoAdLeavesTheListFreeToLoadTheNext() {
        // A global flag, restored in finally so other tests see feed ads on again.
        AdConfigCache.feedAdOn = false
        try {
            val adapter = Adapter(1, 3, 2)
            adapter.attachToRecyclerView(RecyclerView(activity, null))
            adapter.setData(listOf("1"))
            // With these settings a single item is followed by an AdBean at index 1.
            val slot = adapter.items[1] as BaseListAdAdapter.AdBean
            assertFalse(slot.isLoading)
            // Neither the slot nor the adapter is left loading, so nothing stops the next slot
            // from loading.
            assertFalse(adapter.loading)
        } finally {
            AdConfigCache.feedAdOn = true
        }
    }
}
