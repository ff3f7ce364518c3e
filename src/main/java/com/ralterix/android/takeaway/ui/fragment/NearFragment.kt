/*
 * Shows food places near the user's current location in a list, or an empty page with an
 * open-location button when no results or permission are available. Layout decoration, tip
 * visibility and dialog wording all branch on the AppFlags style checks. With location permission,
 * loadData asks LocationHelper for a fix; onLocationChanged stores it in addressBean and starts a
 * PoiSearchV2 query, whose onPoiSearched callback fills the adapter or falls back to emptyView.
 * Without permission, the permission flow may send the user to app settings; needReRequest records
 * that so onResume retries. The MMKV key "is_first_tips" is shared by loadData and onResume to
 * track the one-time tip.
 */
package com.ralterix.android.takeaway.ui.fragment

import appctx.AppContext
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util.getColorValue
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.bean.AddressBean
import com.ralterix.android.takeaway.databinding.FragmentNearBinding
import com.ralterix.android.takeaway.databinding.LayoutItemEmptyBinding
import com.ralterix.android.takeaway.event.SwitchTabEvent
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.extensions.DividerOrientation
import com.ralterix.android.takeaway.extensions.hasLocationPermission
import com.ralterix.android.takeaway.extensions.locationPermissionList
import com.ralterix.android.takeaway.extensions.requestLocationPermission
import com.ralterix.android.takeaway.extensions.applyDecoration
import com.ralterix.android.takeaway.extensions.visible
import com.ralterix.android.takeaway.extensions.gone
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.ui.BaseFragment
import com.ralterix.android.takeaway.ui.activity.NavDestinationActivity
import com.ralterix.android.takeaway.ui.adapter.NearAdAdapter
import com.ralterix.android.takeaway.utils.CommonDialogs
import com.ralterix.android.takeaway.utils.LocationHelper
import com.ralterix.android.takeaway.utils.MMKVUtil
import com.ralterix.android.takeaway.views.decoration.GridSpacingDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.gyf.immersionbar.ImmersionBar
import com.amap.api.services.core.AMapException

class NearFragment : BaseFragment(), LocationHelper.LocationListener,
    PoiSearchV2.OnPoiSearchListener {

    /**
     * Assigned in createContentView; every later method reads it, so that call must come first.
     */
    private lateinit var mDataBinding: FragmentNearBinding

    /**
     * Null until initEvent creates it; every use goes through ?., so calls made before that do
     * nothing.
     */
    private var adAdapter: NearAdAdapter? = null

    /**
     * Last location fix, null until the first onLocationChanged; searchPois drops the distance
     * bound while it is null.
     */
    private var addressBean: AddressBean? = null

    override fun createContentView(): View {
        mDataBinding = FragmentNearBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun initData() {


    }

    /**
     * Grid style gets a two-column spacing decoration; the other styles get a grid divider of 12,
     * 16 or 15, and only the full-screen and default styles also show the start and end edges.
     */
    override fun initEvent() {
        val recyclerView = mDataBinding.recyclerView
        if (AppFlags.isGridStyle()) {
            recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    requireActivity(),
                    spanCount = 2,
                    horizontalSpacing = 16,
                    verticalSpacing = 16,
                    paddingLeftSpacing = 15,
                    paddingRightSpacing = 15,
                    paddingTopSpacing = 15,
                    paddingBottomSpacing = 15
                )
            )
        } else if (AppFlags.isCityStyle()) {
            recyclerView.applyDecoration {
                orientation = DividerOrientation.GRID
                setDivider(12, true)
            }
        } else if (AppFlags.isFullScreenStyle()) {
            recyclerView.applyDecoration {
                orientation = DividerOrientation.GRID
                startVisible = true
                endVisible = true
                setDivider(16, true)
            }
        } else {
            recyclerView.applyDecoration {
                orientation = DividerOrientation.GRID
                startVisible = true
                endVisible = true
                setDivider(15, true)
            }
        }
        adAdapter = NearAdAdapter(requireActivity())
        adAdapter?.attachToRecyclerView(recyclerView)

    }

    override fun initWidget() {
        // Joins city, area and snippet with dashes, e.g. "A", "B", "C" gives "A-B-C", and opens
        // NavDestinationActivity with the POI's point, title and id.
        adAdapter?.itemClickListener = { item, _ ->
            val displayText = buildString {
                append(item.cityName).append("-")
                append(item.adName).append("-")
                append(item.snippet)
            }
            val nav = Intent(requireContext(), NavDestinationActivity::class.java)
            nav.putExtra(
                NavDestinationActivity.KEY_LAT_LNG,
                LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude)
            )
            nav.putExtra(NavDestinationActivity.KEY_ADDRESS, displayText)
            nav.putExtra(NavDestinationActivity.KEY_TITLE, item.title)
            nav.putExtra(NavDestinationActivity.KEY_POI_ID, item.poiId)
            startActivity(nav)
        }

        // Only the grid-style layout wires locationCity to the permission request.
        if (AppFlags.isGridStyle()) {
            mDataBinding.root.findViewById<View?>(R.id.locationCity)
                ?.setDebouncedClickListener { requestLocationPermission() }
        }
    }


    /**
     * Either locates at once or shows the empty page; the dialog below is limited to grid and city
     * styles.
     */
    override fun loadData() {
        if (requireActivity().hasLocationPermission()) {
            requestLocation()
        } else {
            emptyView()
            if (AppFlags.isGridStyle() || AppFlags.isCityStyle()) {
                // 用户没有打开定位：显示空白页，弹窗提示引导打开定位（只提示一次）
                val showTip = MMKVUtil.get("is_first_tips", false)
                if (!showTip) {
                    CommonDialogs.showCustomDialog(
                        activity = requireActivity(), title = "温馨提示",
                        titleColor = if (AppFlags.isCityStyle()) Color.parseColor("#3D3D3D") else AppContext.appCtx.getColorValue(R.color.tipTitle),
                        content = "暂未开启定位，请打开定位权限，获取附近美食",
                        cancelText = "取消",
                        confirmText = "开启定位",
                        cancelTextColor = if (AppFlags.isCityStyle()) Color.parseColor("#999999") else Color.parseColor(
                            "#663D3D3D"
                        ),
                        confirmTextColor = if (AppFlags.isCityStyle()) AppContext.appCtx.getColorValue(R.color.tipAccent) else AppContext.appCtx.getColorValue(R.color.tipConfirm),
                        confirmShapeColor = if (AppFlags.isCityStyle()) AppContext.appCtx.getColorValue(R.color.tipButton) else Color.parseColor("#0D3D3D3D"),
                        confirmBorderColor = if (AppFlags.isCityStyle()) AppContext.appCtx.getColorValue(R.color.tipButton) else
                            AppContext.appCtx.getColorValue(R.color.tipAccent),
                        onCancel = {
                            hideLocationTip()
                        },
                        onConfirm = {
                            requestLocationPermission()
                        }).setOnDismissListener {
                        MMKVUtil.put("is_first_tips", true)
                    }
                }
            }
        }
    }

    /**
     * A full grant both starts locating and shows the tip; any denial hides it. Going to app
     * settings only sets needReRequest, which onResume acts on.
     */
    private fun requestLocationPermission() {
        requireActivity().requestLocationPermission(
            locationPermissionList,
            onOpenAppSettings = { needReRequest = true },
            onPermissionResult = { allGranted, _, _ ->
                if (allGranted) {
                    requestLocation()
                    showLocationTip()
                } else {
                    hideLocationTip()
                }
            })
    }

    /**
     * Set when the user is sent to app settings; onResume clears it and locates again if
     * permission was granted there.
     */
    private var needReRequest = false

    /**
     * Uses the shared LocationHelper with this fragment as listener and needAddress set; results
     * come back through onLocationChanged.
     */
    private fun requestLocation() {
        val locationHelper = LocationHelper.instance
        locationHelper.startLocation(requireContext(), this, needAddress = true)
        LocationHelper.instance.stopLocation()
    }

    override fun onLocationChanged(
        latitude: Double,
        longitude: Double,
        address: String,
        poiName: String,
        cityCode: String,
        cityName: String
    ) {
        // The address string fills both of the first two constructor arguments.
        addressBean = AddressBean(address, address, latitude, longitude, poiName)
        // Every fix starts a new search with the fixed keyword, replacing the list when results
        // arrive.
        searchPois(key = "美食")
        if (AppFlags.isCityStyle()) {
            mDataBinding.root.findViewById<TextView?>(R.id.locationCity)?.text = cityName
        }
    }

    /**
     * Location errors are ignored, so the list keeps whatever it last showed.
     */
    override fun onLocationError(error: Int, errorInfo: String) {
    }

    /**
     * Permission is checked again here; without it no search runs and the view is left unchanged.
     */
    private fun searchPois(key: String) {
        if (requireActivity().hasLocationPermission()) {
            Log.d(
                className,
                "initSearch: code = ${LocationHelper.instance.cityCode()}"
            )
            // The query is limited to the city code LocationHelper reports and asks for page 1
            // only.
            val query = PoiSearchV2.Query(key, "", LocationHelper.instance.cityCode())
            query.pageSize = 10  // 设置每页最多返回多少条poi item
            query.pageNum = 1
            val poiSearch = PoiSearchV2(requireContext(), query)
            // Limits results to a 5000 radius around the stored fix; a missing coordinate falls
            // back to 0.0.
            if (addressBean != null) poiSearch.bound = PoiSearchV2.SearchBound(
                LatLonPoint(
                    addressBean?.lat?.toDouble() ?: 0.0, addressBean?.lng?.toDouble() ?: 0.0
                ), 5000
            )
            // Results arrive asynchronously in onPoiSearched.
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * A failure code, a null result or query, and an empty POI list all end in emptyView.
     */
    override fun onPoiSearched(rs: PoiResultV2?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (rs?.query != null) {
                val data = rs.pois
                if (data.isNotEmpty()) {
                    // The adapter is first cleared with isDisableAdLoad set, then given the POIs.
                    resetAdapter()
                    adAdapter?.setData(data)
                } else {
                    emptyView()
                }
            } else {
                emptyView()
            }
        } else {
            emptyView()
        }
    }

    /**
     * Single-item lookups are never started here, so this callback has nothing to do.
     */
    override fun onPoiItemSearched(item: PoiItemV2?, rCode: Int) {

    }

    private fun resetAdapter() {
        adAdapter?.setData(emptyList(), isDisableAdLoad = true)
    }

    private fun emptyView() {
        // A fresh empty layout is inflated on every call and replaces the adapter's footer view.
        val emptyBinding = LayoutItemEmptyBinding.inflate(LayoutInflater.from(requireContext()))
        // The empty page's own button restarts the permission flow.
        emptyBinding.root.findViewById<View?>(R.id.openLocation)
            ?.setDebouncedClickListener(onClick = { requestLocationPermission() })
        adAdapter?.setFooterView(emptyBinding.root)
        // Passes an empty list with isForceAdLoad, the opposite flag from resetAdapter.
        adAdapter?.setData(ArrayList(), isForceAdLoad = true)
    }

    /**
     * The location tip is only toggled in grid style; other styles leave it alone.
     */
    private fun showLocationTip() {
        if (AppFlags.isGridStyle()) {
            mDataBinding.root.findViewById<View?>(R.id.locationTip)?.visible()
        }
    }

    private fun hideLocationTip() {
        if (AppFlags.isGridStyle()) {
            mDataBinding.root.findViewById<View?>(R.id.locationTip)?.gone()
        }
    }

    /**
     * Retries location after a trip to app settings, then applies per-style view state each time
     * the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (needReRequest) {
            needReRequest = false
            if (requireActivity().hasLocationPermission()) {
                requestLocation()
            }
        }
        if (AppFlags.isGridStyle()) {
            val showTip = MMKVUtil.get("is_first_tips", false)
            // Tip visibility follows the current permission only after the one-time dialog has
            // been dismissed.
            if (showTip) {
                if (requireActivity().hasLocationPermission()) {
                    showLocationTip()
                } else {
                    hideLocationTip()
                }
            }
        } else if (AppFlags.isFullScreenStyle()) {
            // Full-screen style switches the status bar to dark font on every resume.
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
    }

    /**
     * EventBus 订阅方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchTabEvent(event: SwitchTabEvent) {
        // Waits 500 ms after a tab switch before checking permission.
        mDataBinding.root.postDelayed({
            // 延迟检查权限
            requestPermissionDialog()
        }, 500)
    }

    /**
     * 是否启用 EventBus 自动注册
     */
    override fun isEventBusEnabled(): Boolean = true

    /**
     * 检查定位权限
     * 如果没有权限，显示引导提示
     */
    private fun requestPermissionDialog() {
        // Grid and city styles get their own prompt in loadData, so this dialog is skipped for
        // them.
        if (AppFlags.isGridStyle() || AppFlags.isCityStyle()) return

        // The dialog appears on every tab switch while permission is missing, with no once-only
        // flag.
        if (!requireActivity().hasLocationPermission()) {
            CommonDialogs.showConfirmDialog(
                activity = requireActivity(),
                title = "温馨提示",
                content = "获取您的定位权限，用于获取位置信息，以提供定位和导航服务",
            ) {
                requestLocationPermission()
            }
        }
    }

    companion object {
        /**
         * Plain factory with no arguments or bundle.
         */
        fun newInstance(): NearFragment {
            return NearFragment()
        }
    }
}
