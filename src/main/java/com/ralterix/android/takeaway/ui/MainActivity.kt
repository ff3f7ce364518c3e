/*
 * Hosts the bottom-tab screen. It picks tab icons, titles and fragments from AppFlags, builds one
 * tab view per fragment and shows the fragments in a ViewPager2 whose swiping is off, so only tab
 * taps change pages. A tap runs setCurrentTab, which moves the pager, highlights the tab, records
 * the position in TabSwitchInsertAdViewModel and may show an ad through AdLoaders. initData must
 * fill the three lists before initLater builds views from them. As the WorkFlows callback, it
 * shows the privacy dialog on request and gives the map SDK its privacy flags.
 */
package com.ralterix.android.takeaway.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.maps.MapsInitializer
import com.ralterix.android.ad.core.AdChain
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.workflow.WorkFlows
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.ActivityMainBinding
import com.ralterix.android.takeaway.databinding.ItemMainTabBinding
import com.ralterix.android.takeaway.dialog.PrivacyDialog
import com.ralterix.android.takeaway.event.SwitchTabEvent
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.ui.fragment.CouponListFragment
import com.ralterix.android.takeaway.ui.fragment.HomeFragment
import com.ralterix.android.takeaway.ui.fragment.MineFragment
import com.ralterix.android.takeaway.ui.fragment.MoneySavingTipsFragment
import com.ralterix.android.takeaway.ui.fragment.NearFragment
import com.ralterix.android.takeaway.ui.fragment.SaveRecordFragment
import com.ralterix.android.takeaway.viewmodel.TabSwitchInsertAdViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity :BaseActivity(), WorkFlows.WorkFlowCallback {

    lateinit var mDataBinding: ActivityMainBinding
    private val viewModel: TabSwitchInsertAdViewModel by viewModel()
    /**
     * Index i of this list and the two below describes tab i. They are filled in initData, and
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mTabIconResIds: ArrayList<Int>
    private lateinit var mTabTitles: ArrayList<String>
    private lateinit var mTabFragments: ArrayList<Fragment>

    override fun createContentView(): View {
        mDataBinding = ActivityMainBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initView() {
    }

    override fun initLater() {
        addTabViews()
        setupViewPager()
    }

    override fun initListener() {
    }


    override fun initData() {
        // The activity is passed as the flow's callback, so the flow's showPrivacyDialog and
        // onFinished calls come back to this class.
        viewModel.setAdFlag(0,false)
        WorkFlows.startSimpleMainFlow(this,this)
        //创建Fragment列表
        mTabIconResIds = if (AppFlags.hasSaveRecordTab()) {
            arrayListOf(R.drawable.ic_tab_first, R.drawable.ic_tab_second,R.drawable.ic_tab_third, R.drawable.ic_tab_fourth )
        } else{
            arrayListOf(R.drawable.ic_tab_first, R.drawable.ic_tab_second,R.drawable.ic_tab_third)
        }

        // Money-saving style is checked before the save-record flag, so with both flags on there
        // are three titles.
        mTabTitles = if (AppFlags.isMoneySavingStyle()) {
            arrayListOf("省钱攻略", "附近美食", "我的")
        } else  if (AppFlags.hasSaveRecordTab()) {
            arrayListOf("生活权益", "附近美食", "省钱记录","我的")
        } else {
            arrayListOf("首页", "附近美食","设置")
        }

        // Flags are tested in the order home, money-saving, save-record, and the first match wins.
        // For example, home style with save-record on still gets three fragments.
        mTabFragments = if (AppFlags.isHomeStyle()) {
            arrayListOf(
                HomeFragment.newInstance(),  // 首页
                NearFragment.newInstance(), //附近美食
                MineFragment.newInstance()   // 设置
            )
        } else if (AppFlags.isMoneySavingStyle()) {
            arrayListOf(
                MoneySavingTipsFragment(), // 省钱攻略
                NearFragment.newInstance(),  //附近美食
                MineFragment.newInstance()  // 我的
            )
        } else if (AppFlags.hasSaveRecordTab()) {
            arrayListOf(
                CouponListFragment.newInstance(), // 生活权益
                NearFragment.newInstance(),  //附近美食
                SaveRecordFragment.newInstance(), //省钱记录
                MineFragment.newInstance()  // 我的
            )
        } else {
            arrayListOf(
                CouponListFragment.newInstance(), // 首页
                NearFragment.newInstance(),  //附近美食
                MineFragment.newInstance()  // 设置
            )
        }
    }

    /**
     * Tab views are added in index order, so child i of tabLayout is tab i; updateTabSelection
     * depends on that order.
     */
    private fun addTabViews() {
        //动态添加Tab视图
        mTabFragments.indices.forEach { i ->
            val tabView = createTabView(i)
            mDataBinding.tabLayout.addView(tabView)
        }

        // 设置ViewPager页面数量
        if (mTabFragments.isNotEmpty()) {
            // ViewPager2 rejects a limit below 1 other than its default constant, so the
            // isNotEmpty check keeps a zero size away. A limit equal to the tab count keeps every
            // created page attached.
            mDataBinding.viewPager.offscreenPageLimit = mTabFragments.size
            // 禁止ViewPager2滑动
            mDataBinding.viewPager.isUserInputEnabled = false
        }
    }

    private fun setupViewPager() {
        //设置ViewPager适配器
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return mTabFragments[position]
            }

            override fun getItemCount(): Int = mTabFragments.size
        }
        //监听ViewPager2滑动/切换事件
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // This fires on every page change, including the first page, so the tab highlight
            // follows the pager.
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        })
    }

    /**
     * Agreeing first gives the map SDK its privacy flags and then lets the ad chain proceed.
     * Disagreeing cancels the chain.
     */
    override fun showPrivacyDialog(
        chain: AdChain,
        isAlreadyAgree: Boolean
    ) {
        PrivacyDialog.showPrivacyDialog(this,isAlreadyAgree,
            onAgree = {
                updateMapPrivacy()
                chain.proceed {}
            },
            onDisAgree = {
                     chain.cancel()
            }
        )

    }

    override fun onFinished() {
        updateMapPrivacy()
    }

    private fun getTabSwitchViewModel() = viewModel

    // 设置当前选中的Tab
    private fun setCurrentTab(position: Int) {
        // Tapping the tab that is already shown returns early, so the position is not recorded
        // again and no ad check runs.
        if (position == mDataBinding.viewPager.currentItem) return

        // With false the pager jumps straight to the page without a smooth scroll. onPageSelected
        // then repeats the highlight update.
        mDataBinding.viewPager.setCurrentItem(position, false)
        updateTabSelection(position)

        // The position is recorded before shouldShowAd is asked about it.
        getTabSwitchViewModel().setLastPosition(position)
        if (getTabSwitchViewModel().shouldShowAd(position)) {
            // When AdLoaders invokes the listener, the ad flag for this tab's position is cleared.
            AdLoaders.showAd(this, tabSwitchInterAdListener = {
                getTabSwitchViewModel().setAdFlag(position, false)
            })
        }
    }

    // 创建Tab项视图
    private fun createTabView(position: Int): View {
        // 使用ViewBinding加载布局
        val itemBinding = ItemMainTabBinding.inflate(LayoutInflater.from(this))

        // A width of 0 with weight 1 splits the row evenly; with 4 tabs, each gets a quarter.
        itemBinding.root.layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT,
            1f
        )

        // 设置图标和文字
        itemBinding.tabIcon.setImageResource(mTabIconResIds[position])
        itemBinding.tabText.text = mTabTitles[position]


        // 设置默认选中状态
        if (position == 0) {
            // Tab 0 starts highlighted because the pager opens on item 0.
            itemBinding.tabIcon.isSelected = true
            itemBinding.tabText.isSelected = true
        }

        // 设置点击事件
        itemBinding.root.setOnClickListener {
            setCurrentTab(position)
            // SwitchTabEvent is posted only for tab 1 and only outside home style, after the page
            // has switched.
            if (!AppFlags.isHomeStyle() && position == 1) {
                EventBus.getDefault().post(SwitchTabEvent(position))
            }
        }

        return itemBinding.root
    }

    //更新地图隐私政策
    private fun updateMapPrivacy() {
        // The map SDK must get the privacy display and agreement flags before it is used. Both the
        // agree path and onFinished set them.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
    }

    // 更新Tab选中状态
    private fun updateTabSelection(position: Int) {
        // The safe calls below skip a child that lacks the icon or text view.
        mTabFragments.indices.forEach { i ->
            val tabView = mDataBinding.tabLayout.getChildAt(i)
            val icon = tabView.findViewById<ImageView>(R.id.tab_icon)
            val text = tabView.findViewById<TextView>(R.id.tab_text)

            // 更新图标选中状态
            icon?.isSelected = i == position

            // 更新文字选中状态
            text?.isSelected = i == position
        }
    }
}
