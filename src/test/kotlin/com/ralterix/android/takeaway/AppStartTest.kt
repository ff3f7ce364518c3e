/*
 * Checks app start-up under Robolectric. The application object must be App, and the global Koin
 * container must hold the expected properties and hand out a new StubViewModel on each lookup. A
 * LoginRepository resolved from that container must sign in a guest against a local ApiServer,
 * which the finally block always stops.
 */
package com.ralterix.android.takeaway

import com.ralterix.android.repository.network.NetworkResult
import com.ralterix.android.repository.repo.login.LoginRepository
import com.ralterix.android.takeaway.ui.activity.StubViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ApiServer

/** The app starts through its Application: Koin with the settings and the app's definitions. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun koinStartsWithTheSettingsAndSignsInAGuest(): Unit = runBlocking {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val koin = GlobalContext.get()
        assertEquals("wx0000standin", koin.getProperty<String>("wechatAppId"))
        assertEquals("001", koin.getProperty<String>("channel"))
        // Two lookups must give different objects, so a single shared instance fails the test.
        assertNotSame(koin.get<StubViewModel>(), koin.get<StubViewModel>())

        val server = ApiServer.start(0)
        try {
            koin.setProperty("baseUrl", "http://127.0.0.1:${server.port}/")
            // The cast throws for any result other than Success, which fails the test.
            val login = koin.get<LoginRepository>().guestLogin() as NetworkResult.Success
            assertTrue(login.data.token.isNotEmpty())
        } finally {
            server.stop()
        }
    }
}
