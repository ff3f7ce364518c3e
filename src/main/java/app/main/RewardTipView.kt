/*
 * Builds the content view for a tip dialog shown while a reward is being requested, and puts the
 * ad business id into its message.
 */
package app.main

import android.view.LayoutInflater
import android.view.View
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.takeaway.databinding.DialogRewardVideoTipBinding

class RewardTipView : TipDialogView {

    private lateinit var binding: DialogRewardVideoTipBinding
    override fun createView(layoutInflater: LayoutInflater): View {
        binding = DialogRewardVideoTipBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * createView must run first, because this reads the binding that createView assigns.
     */
    override fun bindView(view: View) {
        binding.tipText.text = "奖励申请中(${AdConfigCache.businessId})...请勿退出"

    }
}
