/*
 * Shows a city list the user can pick from, with a letter index bar for jumping through it. The
 * view model loads cities in initData. Its LiveData, observed in initLater, fills the adapter; if
 * the adapter is still null when the list arrives, the safe call drops it. Picking a selectable
 * city posts a ChooseCityEvent on the default EventBus and closes the screen. The index bar sends
 * each chosen letter to the adapter through onLetterSelected.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.city.CityBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralterix.android.takeaway.databinding.ActivityChooseCityBinding
import com.ralterix.android.takeaway.event.ChooseCityEvent
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.ui.adapter.CityAdapter
import com.ralterix.android.takeaway.utils.NavigationBarUtils
import com.ralterix.android.takeaway.viewmodel.ChooseCityViewModel
import com.ralterix.android.takeaway.views.SideIndexBar
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 城市选择
 */
class ChooseCityActivity : BaseActivity(), SideIndexBar.SideIndexListener {
    private val viewModel : ChooseCityViewModel by viewModel()

    private lateinit var mDataBinding: ActivityChooseCityBinding
    /**
     * Nullable because it is only built in initView. Every use goes through a safe call, so
     * setList, the item listener and scrollToLetter do nothing while it is still null.
     */
    private var cityAdapter : CityAdapter? = null

    companion object {
        /**
         * 启动ChooseCityActivity
         */
        fun start(context: Context) {
            val intent = Intent(context, ChooseCityActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createContentView(): View {
        mDataBinding = ActivityChooseCityBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initData() {
        viewModel.loadCities()
    }

    override fun initLater() {
        viewModel.getCityListLiveData().observe(this){ citys->
            cityAdapter?.setList(citys)
        }
    }

    override fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        cityAdapter = CityAdapter()
        // The same layout manager instance is handed to both the adapter and the RecyclerView.
        cityAdapter?.setLayoutManager(linearLayoutManager)
        mDataBinding.cityList.setLayoutManager(linearLayoutManager)
        mDataBinding.cityList.setAdapter(cityAdapter)
    }

    override fun initListener() {
        mDataBinding.titleBar.actionText.text = "城市选择"
        mDataBinding.titleBar.backIcon.let {
            it.setDebouncedClickListener {
                finish()
            }
        }
        // This listener is attached only if initView has already created the adapter; otherwise
        // the safe call skips it and taps do nothing.
        cityAdapter?.setOnItemClickListener { adapter, view, position ->
            onCityItemClick(adapter, view, position)
        }

        mDataBinding.sideIndexBar.setNavigationBarHeight(NavigationBarUtils.getNavigationBarHeight(this))
        // The index bar gets the navigation bar height and is attached to cityButton, and this
        // activity receives its letter selections through SideIndexListener.
        mDataBinding.sideIndexBar.attachTo(mDataBinding.cityButton).setListener(this)
    }

    private fun onCityItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // Only CityBean items whose itemType is 0 are accepted; any other item leaves the screen
        // open and posts nothing.
        if(item is CityBean && item.itemType == 0){
            // The event is posted before finish, so subscribers get the chosen city as this screen
            // closes.
            EventBus.getDefault().post(ChooseCityEvent(item))
            finish()
        }
    }

    override fun onLetterSelected(letter: String?, position: Int) {
        cityAdapter?.scrollToLetter(letter)
    }
}
