package com.ralterix.android.ad.workflow

import android.app.Activity
import android.os.Process
import com.ralterix.android.ad.core.AdChain
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.utils.AdLog
import kotlin.system.exitProcess

private const val TAG = "CJAdSdk.WorkFlow"

class PrivacyDialogNode(
    val activity: Activity,
    val callback: WorkFlows.WorkFlowCallback
) : WorkFlowNode {

    /**
     * Consent is read again here, so consent given earlier in the flow skips this node.
     */
    override fun canEnter(): Boolean {
        // 没同意隐私协议，且Activity不是死亡状态
        return !AdLocalCache.isPrivacyAgree && !activity.isFinishing && !activity.isDestroyed
    }

    override fun enter(workFlow: WorkflowStep) {
        // The activity can die between canEnter and enter; proceeding keeps the flow from
        // stalling.
        if (activity.isFinishing || activity.isDestroyed) {
            AdLog.info(TAG, "PrivacyDialogNode enter, but activity is destroyed, skip.")
            proceed(workFlow)
            return
        }

        // The flow waits here until proceed is called; cancel ends the process, so onFinished never
        // runs.
        val adChain = object : AdChain {
            override fun cancel() {
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }

            override fun proceed(block: () -> Unit) {
                // Consent is stored before block, so block and later nodes see it as
                // agreed.
                AdLocalCache.isPrivacyAgree = true
                AdLog.info(TAG, "PrivacyDialog onAccept.")

                block.invoke()

                proceed(workFlow)
            }
        }
        // false marks the first showing, not the confirmation after refusal.
        callback.showPrivacyDialog(adChain, false)
        AdLog.info(TAG, "PrivacyDialogNode enter, show privacy dialog.")
    }

}
