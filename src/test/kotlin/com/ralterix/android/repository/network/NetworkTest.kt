/*
 * Robolectric tests that run the login and pay repositories, the result transformers and the
 * filing-info API against a local ApiServer on a free port. Before each test, every app setting
 * has its port replaced by the server's. Koin is given an in-memory login store and an unconfined
 * coroutine scope, so what the repositories store can be read and set directly through
 * store.login. Each test stops the server afterwards.
 */
package com.ralterix.android.repository.network

import com.ralterix.android.extrainfo.network.ApiClientProvider
import com.ralterix.android.extrainfo.network.ApiResult
import com.ralterix.android.extrainfo.network.ResultTransformer
import com.ralterix.android.repository.datastore.LoginDataStore
import com.ralterix.android.repository.network.api.model.LoginResponse
import com.ralterix.android.repository.repo.login.LoginRepositoryImpl
import com.ralterix.android.repository.repo.pay.PayRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import server.ApiServer
import z3.ExtraInfoApi

/** The app's calls against the stand-in server, started here on a free port. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Keeps the login in a StateFlow so tests can read what the repositories saved; updateMobile
     * does nothing, and the guest flag is ignored.
     */
    private class MemoryLoginStore : LoginDataStore {
        val login = MutableStateFlow<LoginResponse?>(null)
        override fun observeLogin() = login
        override fun tokenFlow() = login.map { it?.token }
        override suspend fun saveLoginResponse(response: LoginResponse, guestLogin: Boolean) { login.value = response }
        override suspend fun updateMobile(phone: String?) {}
        override suspend fun clearAll() { login.value = null }
    }

    /**
     * Port 0 lets the system pick a free port, which the settings rewrite reads back from
     * server.port.
     */
    private val server = ApiServer.start(0)
    private val store = MemoryLoginStore()

    @Before
    fun pointTheAppAtTheServer() {
        val koin = GlobalContext.get()
        Settings.read(RuntimeEnvironment.getApplication())
            .forEach { (key, value) -> koin.setProperty(key, value.replace(Regex(":\\d+/"), ":${server.port}/")) }
        loadKoinModules(module {
            single<LoginDataStore> { store }
            single<CoroutineScope> { CoroutineScope(Dispatchers.Unconfined) }
        })
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun signInWithTheCodeSent() = runBlocking {
        val login = LoginRepositoryImpl()
        assertTrue(login.sendVerifyCode("13800000000") is NetworkResult.Success)
        // A wrong code comes back as a NetworkResult.Error with the server's code 1002 and leaves
        // nothing stored.
        val wrong = login.phoneLogin("13800000000", "000000") as NetworkResult.Error
        assertEquals(1002, wrong.error.errorCode)
        assertNull(store.login.value)

        // server.verifyCode returns the code the server issued for this number, so this sign-in
        // succeeds and its token is what the store holds.
        val signedIn = login.phoneLogin("13800000000", server.verifyCode("13800000000")!!) as NetworkResult.Success
        assertEquals("13800000000", signedIn.data.mobile)
        assertEquals(signedIn.data.token, store.login.value?.token)
    }

    @Test
    fun anOrderStaysUnpaidAndIsListed() = runBlocking {
        LoginRepositoryImpl().guestLogin()
        val pay = PayRepositoryImpl()
        val product = (pay.vipList() as NetworkResult.Success).data.list.first()
        val order = (pay.orderCreate(product.id.toString(), "1", "13800000000") as NetworkResult.Success).data
        assertEquals(product.title, order.product_title)
        val wechat = (pay.orderPaymentWechat(order.order_no!!) as NetworkResult.Success).data
        assertEquals("Sign=WXPay", wechat.`package`)

        // Asking for WeChat payment details does not mark the order paid: the single listed order
        // still has pay_status 0.
        val listed = (pay.orderList() as NetworkResult.Success).data.list.single()
        assertEquals(order.order_no, listed.order_no)
        assertEquals(0, listed.pay_status)
    }

    @Test
    fun errorsEndInTheErrorResult() = runBlocking {
        // A 403 (a token the server no longer knows) clears the login.
        store.login.value = LoginResponse(id = 9, token = "expired")
        val denied = LoginRepositoryImpl().unregister() as NetworkResult.Error
        assertEquals(-100, denied.error.errorCode)
        assertNull(store.login.value)

        // Another HTTP error carries the server's own code and message.
        val body = ResponseBody.create(null, """{"code":5001,"msg":"busy"}""")
        // asResult is given a network call that throws, which drives the HTTP-error path without
        // the server; the JSON body's code and msg become the BusinessException.
        val busy = ResultFlowTransformer().asResult<Any, Any>(
            networkCall = { throw HttpException(Response.error<Any>(500, body)) },
            transformer = { it }
        ) as NetworkResult.Error
        assertEquals(BusinessException(5001, "busy"), busy.error)
        // A gateway's page instead of the server's answer ends in the -100 code.
        val page = ResponseBody.create(null, "<html><body>502 Bad Gateway</body></html>")
        val gateway = ResultFlowTransformer().asResult<Any, Any>(
            networkCall = { throw HttpException(Response.error<Any>(502, page)) },
            transformer = { it }
        ) as NetworkResult.Error
        assertEquals(-100, gateway.error.errorCode)

        // A request that finds no server ends in the error result, not a throw.
        server.stop()
        val offline = PayRepositoryImpl().vipList() as NetworkResult.Error
        assertEquals(-100, offline.error.errorCode)
    }

    @Test
    fun filingInfoComesFromTheServer() = runBlocking {
        // Builds ExtraInfoApi from the app's own Retrofit client rather than one made for the
        // test.
        val api = ApiClientProvider.retrofit().create(ExtraInfoApi::class.java)
        val info = ResultTransformer.asResult(networkCall = { api.getExtraInfo("1", "standin") }) as ApiResult.Success
        // The last row is the filing query, whose link points at the server's filing page on this
        // test's port.
        assertEquals("APP备案查询", info.data.list.last().title)
        assertEquals("http://127.0.0.1:${server.port}/page/filing", info.data.list.last().link)
    }
}
