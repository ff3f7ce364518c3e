/*
 * Builds the main startup workflow for an activity, starts it at once, and reports through the
 * caller's callback. Two InterstitialNodes always come first. Without stored privacy consent, a
 * PrivacyDialogNode and a third InterstitialNode follow.
 */
package com.ralterix.android.ad.workflow

import android.app.Activity
import com.ralterix.android.ad.core.AdChain
import com.ralterix.android.ad.repository.localcache.AdLocalCache

object WorkFlows {

    interface WorkFlowCallback {
        /**
         * 显示隐私权限对话框
         *
         * @param adChain adChain，给对话框使用
         * @param showEnsureDialog 是否是不同意后的二次确认
         */
        fun showPrivacyDialog(adChain: AdChain, showEnsureDialog: Boolean)

        /**
         * 工作流执行完毕
         */
        fun onFinished()
    }

    /**
     * 1-广告广告
     * 2-广告广告
     * 3-隐私协议
     * 4-广告广告
     */
    @JvmStatic
    fun startSimpleMainFlow(activity: Activity, callback: WorkFlowCallback) {
        val activityNodes = mutableListOf<WorkFlowNode>()

        // 1-广告广告
        activityNodes.add(InterstitialNode(activity))

        // 2-广告广告
        activityNodes.add(InterstitialNode(activity))

        // 3-隐私协议
        if (!AdLocalCache.isPrivacyAgree) {
            // Consent is checked again in PrivacyDialogNode.canEnter when the flow reaches it, so
            // consent stored earlier skips the dialog.
            activityNodes.add(PrivacyDialogNode(activity, callback))
            activityNodes.add(InterstitialNode(activity))
        }

        val nodes = activityNodes.toList()
        // onFinished fires once WorkFlow finds no further enterable node.
        WorkFlow(nodes) {
            // 工作流执行完毕
            callback.onFinished()
        }.start()
    }

}
