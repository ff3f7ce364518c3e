/*
 * Splash activity that runs the splash-ad launch flow with the launch config from PrivacyHandler.
 * It shows the privacy dialog: agreement records AMap privacy consent and continues the ad chain,
 * while refusal cancels the chain. MainActivity is the destination intent.
 */
package com.ralterix.android.takeaway.ui

import android.annotation.SuppressLint
import android.content.Intent
import com.amap.api.maps.MapsInitializer
import com.ralterix.android.ad.core.AdChain
import com.ralterix.android.ad.core.splash.SplashAdLauncherActivity
import com.ralterix.android.takeaway.dialog.PrivacyDialog
import launch.LaunchConfig
import privacy.PrivacyHandler

/**
 * Splash activity
 *
 */
@SuppressLint("CustomSplashScreen")
class LauncherActivity : SplashAdLauncherActivity(),PrivacyHandler {//启动
    override fun getLaunchConfig(): LaunchConfig {
        // Explicitly takes PrivacyHandler's implementation of getLaunchConfig.
        return super<PrivacyHandler>.getLaunchConfig()
    }
    override fun showPrivacyDialog(chain: AdChain, isFirstLaunch: Boolean) {
        //这里是隐私弹窗
        PrivacyDialog.showPrivacyDialog(
            this, isFirstLaunch,
            onAgree = {
                // 仅当用户同意后，才初始化三方SDK
                MapsInitializer.updatePrivacyShow(this,true,true)
                MapsInitializer.updatePrivacyAgree(this,true)
                chain.proceed {

                }
            },
            onDisAgree = {
                chain.cancel()
            }
        )
    }

    override fun getMainIntent(): Intent {
        // The activity the launch flow opens once splash handling ends.
        return Intent(this, MainActivity::class.java)
    }

    override fun getSplashStrategy(): Int {
        return 2 //设置广告和最小显示时间之间的策略
    }
}
