package com.ralterix.android.takeaway.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.databinding.DialogPaySuccessBinding
import com.ralterix.android.takeaway.extensions.AppFlags.isAppFlagEnabled
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.ui.BaseDialogFragment

class PaySuccessDialog  : BaseDialogFragment<DialogPaySuccessBinding>() {


    /**
     * Default no-op, so confirming works even if the caller never assigns a callback.
     */
    var onConfirm:()->Unit={}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogPaySuccessBinding.inflate(inflater)

    override fun initView() {
        binding.btnCancel.setDebouncedClickListener({
            dismiss()
        })
        binding.btnConfirm.setDebouncedClickListener({
            dismiss()
            onConfirm.invoke()
        })
        // Views are looked up by id and skipped through ?. when the layout lacks them. btn_ok
        // repeats btnConfirm: dismiss, then onConfirm.
        if(isAppFlagEnabled()){
            binding.root.findViewById<View>(R.id.btn_close)?.let {
                it.setDebouncedClickListener {
                    dismiss()
                }
            }
            binding.root.findViewById<View>(R.id.btn_ok)?.let {
                it.setDebouncedClickListener {
                    dismiss()
                    onConfirm.invoke()
                }
            }
        }

    }

    override fun initListener() {

    }
}
