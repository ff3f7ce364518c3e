// Stand-in for the ad SDK's mediation types (com.bytedance.sdk.openadsdk.mediation, not served): the slot options, the loaded ad's manager and the express-render listener.
package com.bytedance.sdk.openadsdk.mediation.ad

import android.view.View

class MediationAdSlot private constructor() {
    class Builder {
        fun setMuted(muted: Boolean): Builder = this

        fun setVolume(volume: Float): Builder = this

        fun setBidNotify(bidNotify: Boolean): Builder = this

        fun build(): MediationAdSlot = MediationAdSlot()
    }
}

interface MediationAdManager {
    val isReady: Boolean
    val isExpress: Boolean
    val showEcpm: MediationAdEcpmInfo?
    val bestEcpm: MediationAdEcpmInfo?
    fun destroy()
}

interface MediationAdEcpmInfo {
    val ecpm: String?
    val sdkName: String?
}

interface MediationExpressRenderListener {
    fun onAdClick()
    fun onAdShow()
    fun onRenderFail(view: View?, message: String?, code: Int)
    fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean)
}
