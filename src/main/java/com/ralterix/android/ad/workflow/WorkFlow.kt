/*
 * Runs nodes one at a time: start enters the first node whose canEnter is true, and each node
 * later calls next, usually through proceed, to hand control on. currentNode is the only state.
 */
package com.ralterix.android.ad.workflow

import com.ralterix.android.ad.utils.AdLog

private const val TAG = "CJAdSdk.WorkFlow"

/**
 * 按顺序执行各节点，跳过不可进入的节点，全部执行完毕后回调 onComplete
 */
class WorkFlow(
    private val nodes: List<WorkFlowNode>,
    private val onComplete: () -> Unit
) :
    WorkflowStep {

    private var currentNode: WorkFlowNode? = null

    fun start() {
        // With an empty list, or no enterable node, nothing is entered and onComplete never runs.
        currentNode = nodes.firstOrNull { it.canEnter() }
        currentNode?.enter(this)
    }

    /**
     * 通知工作流进入下一节点
     */
    override fun next() {
        val currentNode = currentNode
        if (currentNode == null) {
            AdLog.warn(TAG, "current node is null, forget to call start() ? ")
            return
        }

        val currentIndex = nodes.indexOf(currentNode)
        if (currentIndex == -1) {
            return
        }

        // Only later nodes are searched, and canEnter is checked now, not at start. For example,
        // with [A, B, C] and B current, C is the only candidate.
        val nextNode = nodes.withIndex()
            .firstOrNull { (index, node) -> index > currentIndex && node.canEnter() }
            ?.value
        // Clearing currentNode at the end makes any further next call log a warning and return.
        this.currentNode = nextNode
        if (nextNode == null) {
            AdLog.info(TAG, "nextNode not found, work flow exit.")
            onComplete.invoke()
            return
        }

        // 找到下一个就进入
        AdLog.info(TAG, "nextNode found, ready to enter.")
        nextNode.enter(this)
    }

}
