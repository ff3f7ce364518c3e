/*
 * Keeps one boolean per tab position, where an unset position counts as true. It collects the
 * process lifecycle state and resets the flags each time the app reaches RESUMED. Because a
 * StateFlow emits its current value on collect, the reset also runs at creation if the app is
 * already resumed.
 */
package com.ralterix.android.takeaway.viewmodel

import android.util.SparseBooleanArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TabSwitchInsertAdViewModel : ViewModel() {
    private val adFlags = SparseBooleanArray(4)
    private var lastPosition = 0

    init {
        // 监听 App 返回前台事件
        viewModelScope.launch {
            ProcessLifecycleOwner.get().lifecycle.currentStateFlow.collectLatest { state ->
                if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                    // App 从后台切到前台时，清空所有广告标记
                    resetAdState()
                }
            }
        }
    }

    fun shouldShowAd(position: Int): Boolean {
        // For example, after a reset with lastPosition 2, position 2 returns false and every other
        // position returns true.
        return adFlags.get(position, true) // 默认 true：首次显示
    }

    fun setAdFlag(position: Int, flag: Boolean) {
        adFlags.put(position, flag)
    }

    fun setLastPosition(position: Int) {
        lastPosition = position
    }

    // App 返回前台时调用：清空状态并保留上次停留的 Tab
    fun resetAdState() {
        adFlags.clear() // 清空所有标记
        // 若 lastPosition 有效，将其广告状态设为 false（不显示）
        if (lastPosition >= 0) {
            adFlags.put(lastPosition, false)
        }
    }
}
