/*
 * Workflow step that hands the activity to AdLoaders.runAdGate and advances the workflow only when
 * that gate invokes its callback.
 */
package com.ralterix.android.ad.workflow

import android.app.Activity
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.utils.AdLog

private const val TAG = "CJAdSdk.WorkFlow"

class InterstitialNode(val activity: Activity) : WorkFlowNode {

    override fun enter(workFlow: WorkflowStep) {
        AdLog.info(TAG, "InterstitialNode enter.")
        AdLoaders.runAdGate(activity) {
            proceed(workFlow)
        }
    }

}
