/*
 * A shared stateless reward callback that ignores every index it receives.
 */
package com.ralterix.android.ad.core

/**
 * 激励广告回调的默认空实现。
 */
internal object RewardIndexCallback : (Int) -> Unit {
    override fun invoke(rewardIndex: Int) {}
}
