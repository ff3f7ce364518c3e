/*
 * Shows the user's saved records in a list backed by LocalDataCache, and switches to an empty
 * header with a feed ad when there are none. Resuming the fragment, deleting a row through the
 * adapter's child-click callback and confirming the add dialog all end in refreshContent, which
 * reloads everything from the cache. initEvent and initWidget read the lateinit binding, so they
 * rely on createContentView having run first.
 */
package com.ralterix.android.takeaway.ui.fragment

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.takeaway.cache.LocalDataCache
import com.ralterix.android.takeaway.databinding.FragmentSaveRecordBinding
import com.ralterix.android.takeaway.dialog.AddSaveRecordDialog
import com.ralterix.android.takeaway.extensions.disableChangeAnimation
import com.ralterix.android.takeaway.ui.BaseFragment
import com.ralterix.android.takeaway.ui.adapter.SaveRecordAdapter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener

class SaveRecordFragment : BaseFragment() {

    companion object {

        fun newInstance(): SaveRecordFragment = SaveRecordFragment()
    }

    private lateinit var mDataBinding: FragmentSaveRecordBinding

    private val localDataCache: LocalDataCache by inject()

    /**
     * Built lazily because requireActivity throws before the fragment is attached; its first use
     * is in setupRecyclerView. A child click removes that record from the cache, then reloads the
     * whole list instead of removing a single row.
     */
    private val mAdapter by lazy {
        SaveRecordAdapter(requireActivity()).apply {
            setOnItemChildClickListener { _, data, _ ->
                localDataCache.removeRecord(data)
                refreshContent()
            }
        }
    }

    override fun createContentView(): View? {
        mDataBinding = FragmentSaveRecordBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initData() {
        lifecycleScope.launch {
            // The block restarts each time the fragment reaches RESUMED again, so changes made
            // elsewhere show up on return. It is cancelled when the lifecycle drops below RESUMED.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                refreshContent()
            }
        }
    }

    override fun initEvent() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setupRecyclerView()
    }

    override fun loadData() {
    }

    override fun initWidget() {
        mDataBinding.backIcon.setDebouncedClickListener {
            showAddDialog()
        }
        mDataBinding.shapeText.setDebouncedClickListener {
            showAddDialog()
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = mDataBinding.recordList
        recyclerView.disableChangeAnimation()
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.attachToRecyclerView(recyclerView)
    }

    private fun refreshContent() {
        val records = localDataCache.loadRecords()
        // A null list and an empty list both take the empty path.
        if (records.isNullOrEmpty()) {
            mAdapter.setData(emptyList(), false, true)
            mDataBinding.recordList.visibility = View.GONE
            mDataBinding.listHeader.visibility = View.VISIBLE
            // The ad is requested only while the card has no child view yet, so repeated refreshes
            // while the list is empty do not stack ads.
            if (mDataBinding.cardView.childCount < 1) {
                AdLoaders.startFeedAd(requireActivity(), mDataBinding.cardView)
            }
        } else {
            mAdapter.setData(records)
            mDataBinding.recordList.visibility = View.VISIBLE
            mDataBinding.listHeader.visibility = View.GONE
        }
    }

    private fun showAddDialog() {
        AddSaveRecordDialog().apply {
            // Reloading here makes a confirmed record appear at once, without waiting for the next
            // resume.
            onConfirm = {
                refreshContent()

            }
            showWithArgs(this@SaveRecordFragment.childFragmentManager)
        }
    }
}
