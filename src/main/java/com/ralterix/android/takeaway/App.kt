/*
 * Boots the app process: it sets the app context, initialises MMKV, starts Koin with the
 * app.properties values and appModule, then configures the ad SDK from those same properties and
 * registers BidFloatManager for activity lifecycle events. appModule declares view models and
 * helpers as factories, built anew on every request, and shared services as singles. The one
 * Retrofit single builds both LoginService and PayService and adds the stored login token to their
 * requests. Koin is stopped again when the process terminates.
 */
package com.ralterix.android.takeaway

import android.app.Application
import android.content.Context
import app.branoro.AndroidKoinLogger
import app.main.RewardTipView
import app.main.SplashView
import appctx.AppContext
import com.ralterix.android.ad.core.AdConfig
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.BidFloatManager
import com.ralterix.android.ad.core.CodeIds
import com.ralterix.android.repository.datastore.LoginDataStore
import com.ralterix.android.repository.datastore.UserDataStoreImpl
import com.ralterix.android.repository.network.HttpClients
import com.ralterix.android.repository.network.ResultFlowTransformer
import com.ralterix.android.repository.network.Settings
import com.ralterix.android.repository.network.api.service.LoginService
import com.ralterix.android.repository.network.api.service.PayService
import com.ralterix.android.repository.repo.login.LoginRepository
import com.ralterix.android.repository.repo.login.LoginRepositoryImpl
import com.ralterix.android.repository.repo.pay.PayRepositoryImpl
import com.ralterix.android.repository.repo.pay.PayRepository
import com.ralterix.android.takeaway.cache.LocalDataCache
import com.ralterix.android.takeaway.ui.activity.StubViewModel
import com.ralterix.android.takeaway.utils.TxHelper
import com.ralterix.android.takeaway.viewmodel.ChooseCityViewModel
import com.ralterix.android.takeaway.viewmodel.CouponViewModel
import com.ralterix.android.takeaway.viewmodel.TabSwitchInsertAdViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import config.ConfigRepository
import di.Dependency
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import retrofit2.Retrofit

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.appCtx = this
        // MMKV must be initialised before any MMKV instance is opened.
        MMKV.initialize(this)
        // Properties are loaded alongside the modules, so definitions that call getProperty find
        // them when first resolved.
        startKoin {
            logger(AndroidKoinLogger(Level.ERROR))
            properties(Settings.read(this@App))
            modules(appModule(this@App))
        }
        // Only works after startKoin above; before that GlobalContext.get() throws because no Koin
        // is running.
        val settings = GlobalContext.get()
        // Code ids go in the order feed, full screen, interstitial, reward, splash; any key
        // missing from app.properties becomes an empty string.
        AdSdk.init(this, AdConfig(
            CodeIds(settings.getProperty("feedCodeId", ""), settings.getProperty("fullScreenCodeId", ""),
                settings.getProperty("interstitialCodeId", ""), settings.getProperty("rewardCodeId", ""),
                settings.getProperty("splashCodeId", "")),
            settings.getProperty("channel", ""), false, { RewardTipView() }, { SplashView() }
        ))
        // From here on every activity's lifecycle events reach BidFloatManager.
        registerActivityLifecycleCallbacks(BidFloatManager())
    }

    /**
     * Android calls onTerminate only in emulated environments, so this cleanup does not run on
     * real devices.
     */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}

/** Every definition that the code's get/inject/viewModel resolve. */
fun appModule(context: Context) = module {
    factory { TabSwitchInsertAdViewModel() }
    factory { StubViewModel() }
    factory { CouponViewModel() }
    factory { ChooseCityViewModel() }

    single { GsonProvider.gson() }
    single { LocalDataCache() }
    factory { Dependency() }
    // SupervisorJob keeps one failing child coroutine from cancelling the scope's other work; the
    // work runs on the IO dispatcher.
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    single<LoginDataStore> { UserDataStoreImpl(context) }
    single { ResultFlowTransformer() }
    // The token lambda runs for each request inside the OkHttp interceptor, and runBlocking blocks
    // that request thread until the LoginDataStore token flow emits its first value.
    single { HttpClients.retrofit(getProperty("baseUrl")) { runBlocking { get<LoginDataStore>().tokenFlow().first() } } }
    // Both services come from the same Retrofit, so they share its base URL and its token header.
    single { get<Retrofit>().create(LoginService::class.java) }
    single { get<Retrofit>().create(PayService::class.java) }
    single<LoginRepository> { LoginRepositoryImpl() }
    single<PayRepository> { PayRepositoryImpl() }

    single { TxHelper(context) }
    single<IWXAPI> { WXAPIFactory.createWXAPI(context, getProperty("wechatAppId"), true) }
    single { ConfigRepository(getProperty("channel")) }
}
