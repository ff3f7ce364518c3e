/*
 * A dialog that saves one spending entry. On confirm it checks both inputs and builds a
 * SaveRecordEntity. It stores the entity through LocalDataCache, then closes and calls the
 * caller's onConfirm.
 */
package com.ralterix.android.takeaway.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralterix.android.takeaway.cache.LocalDataCache
import com.ralterix.android.takeaway.databinding.DialogAddSaveRecordBinding
import com.ralterix.android.takeaway.entity.SaveRecordEntity
import com.ralterix.android.takeaway.extensions.limitInputLength
import com.ralterix.android.takeaway.extensions.showShortToast
import com.ralterix.android.takeaway.ui.BaseDialogFragment
import org.koin.android.ext.android.inject
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener

class AddSaveRecordDialog : BaseDialogFragment<DialogAddSaveRecordBinding>() {

    private val mLocalDataCache: LocalDataCache by inject()
    /**
     * Runs only after a record has been saved and the dialog dismissed. By default it does
     * nothing.
     */
    var onConfirm:()->Unit={}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogAddSaveRecordBinding.inflate(inflater)

    override fun initView() {
        binding.cancelButton.setDebouncedClickListener(onClick = {
            dismiss()
        })
        // The amount is checked first, then the name. The first empty input shows a toast and
        // stops without saving. Otherwise one timestamp fills both createTime and recordTime.
        // Non-empty amount text that is not a valid Double is stored as 0.0.
        binding.confirmButton.setDebouncedClickListener(onClick = {
            if(binding.firstInput.text.toString().isEmpty()){
                showShortToast("金额不能为空")
                return@setDebouncedClickListener
            }
            if(binding.secondInput.text.toString().isEmpty()){
                showShortToast("支出名称不能为空")
                return@setDebouncedClickListener
            }
            val currentTime=System.currentTimeMillis()
            val saveRecordEntity=SaveRecordEntity(
                createTime=currentTime,
                amount=binding.firstInput.text.toString().toDoubleOrNull()?:0.0,
                recordTime = currentTime,
                name=binding.secondInput.text.toString()
            )
            mLocalDataCache.upsertRecord(saveRecordEntity)
            dismiss()
            onConfirm.invoke()
        })
        // Applies limitInputLength to the amount input only; the name input gets no such limit.
        binding.firstInput.limitInputLength()

    }

    override fun initListener() {

    }
}
