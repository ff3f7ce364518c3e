/*
 * Drives TxHelper's WeChat pay and sign-in flows against the two WeChat callback screens under
 * Robolectric. Each case starts collecting a flow on Dispatchers.Unconfined, so the collector has
 * run up to its first suspension before the screen is created from a mock answer intent. It then
 * checks the two values the flow gives, the toast shown and that the screen finishes itself.
 */
package com.ralterix.android.takeaway.wxapi

import android.content.Intent
import com.ralterix.android.repository.network.api.model.WechatPayResponse
import com.ralterix.android.takeaway.utils.TxHelper
import com.ralterix.android.takeaway.utils.TxResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** WeChat's callback screens hand what WeChat answers to TxHelper and close. */
@RunWith(RobolectricTestRunner::class)
class WeChatCallbackTest {
    /**
     * Koin must already be started when the class is created, since GlobalContext.get() throws
     * otherwise.
     */
    private val txHelper = GlobalContext.get().get<TxHelper>()

    /**
     * Builds the intent WeChat sends back; code stays null for pay answers.
     */
    private fun answer(command: Int, errCode: Int, code: String? = null) =
        Intent().putExtra(IWXAPI.EXTRA_COMMAND_TYPE, command).putExtra(IWXAPI.EXTRA_ERR_CODE, errCode)
            .putExtra(IWXAPI.EXTRA_AUTH_CODE, code)

    @Test
    fun payAndSignInAnswersReachTxHelper() = runBlocking<Unit> {
        // WeChat is not installed, so each flow first reports that; then the callback's answer arrives.
        val pay = async(Dispatchers.Unconfined) {
            // take(2) lets toList() return once the callback's answer, the second value, arrives,
            // rather than waiting for the flow to end.
            txHelper.wechatPayFlow(WechatPayResponse(null, null, null, null, null, null, null)).take(2).toList()
        }
        val payScreen = Robolectric.buildActivity(WXPayEntryActivity::class.java, answer(ConstantsAPI.COMMAND_PAY_BY_WX, 0)).create().get()
        // If the second value never comes, withTimeout fails the test after 5000 ms instead of
        // hanging.
        assertEquals(listOf(false, true), withTimeout(5000) { pay.await() })
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(payScreen.isFinishing)

        val pay2 = async(Dispatchers.Unconfined) {
            txHelper.wechatPayFlow(WechatPayResponse(null, null, null, null, null, null, null)).take(2).toList()
        }
        // -2 is the SDK's user-cancel code, so the flow's second value is false.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, answer(ConstantsAPI.COMMAND_PAY_BY_WX, -2)).create()
        assertEquals(listOf(false, false), withTimeout(5000) { pay2.await() })
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast())

        val login = async(Dispatchers.Unconfined) { txHelper.requestWechatLoginFlow.take(2).toList() }
        val loginScreen = Robolectric.buildActivity(WXEntryActivity::class.java, answer(ConstantsAPI.COMMAND_SENDAUTH, 0, "abc")).create().get()
        // The auth code carried in the intent comes through as the result's code.
        assertEquals(listOf(TxResult(false, "请安装微信客户端"), TxResult(true, code = "abc")), withTimeout(5000) { login.await() })
        assertTrue(loginScreen.isFinishing)
    }
}
