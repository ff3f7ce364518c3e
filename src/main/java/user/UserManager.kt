package user

import com.ralterix.android.repository.datastore.LoginDataStore
import com.ralterix.android.repository.network.api.model.LoginResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The signed-in user: kept in memory for the session, read from the login store on first use.
 */
object UserManager : KoinComponent {
    private val loginDataStore: LoginDataStore by inject()
    private var loginResponse: LoginResponse? = null

    fun saveLogin(response: LoginResponse?) {
        // This sets memory only; the login store is not written.
        loginResponse = response
    }

    fun getLoginResponse(): LoginResponse? =
        loginResponse ?: runBlocking { loginDataStore.observeLogin().first() }.also { loginResponse = it }

    /** Signed in by phone: a guest's stored login carries no mobile. */
    fun isLoggedIn(): Boolean = !getLoginResponse()?.mobile.isNullOrEmpty()

    fun clearLogin() {
        loginResponse = null
        // Both memory and store are cleared, and the caller is blocked until the store is done.
        runBlocking { loginDataStore.clearAll() }
    }

    /** The phone number the user signed in with. */
    fun currentUserId(): String = getLoginResponse()?.mobile ?: ""

    /**
     * 0 when there is no login.
     */
    val userId: Int
        get() = getLoginResponse()?.id ?: 0
}
