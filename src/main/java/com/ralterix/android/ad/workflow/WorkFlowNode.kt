/*
 * Nodes are entered by the workflow; proceed just calls next.
 */
package com.ralterix.android.ad.workflow

interface WorkFlowNode {
    fun enter(workFlow: WorkflowStep)

    fun canEnter(): Boolean = true

    fun proceed(workFlow: WorkflowStep) {
        workFlow.next()
    }
}
