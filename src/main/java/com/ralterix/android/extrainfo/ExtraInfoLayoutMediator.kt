/*
 * Fetches extra-info items for a project and client through a Retrofit service and hands the list
 * to an ExtraInfoLayout. attach launches a coroutine in the caller's scope, so cancelling that
 * scope cancels the request. ResultTransformer.asResult wraps the call into an ApiResult. On
 * success the layout binds the items with the click callback. On error only a log line is written
 * and the layout is left unchanged.
 */
package com.ralterix.android.extrainfo

import android.util.Log
import com.ralterix.android.extrainfo.network.ApiClientProvider
import com.ralterix.android.extrainfo.network.ApiResult
import com.ralterix.android.extrainfo.network.ResultTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import z3.ExtraInfoApi

class ExtraInfoLayoutMediator(private val extraInfoLayout: ExtraInfoLayout) {
    /**
     * Built on first access, inside attach's coroutine, and then reused by later attach calls on
     * this mediator.
     */
    private val apiService: ExtraInfoApi by lazy {
        ApiClientProvider.retrofit().create(ExtraInfoApi::class.java)
    }

    // 加载API并更新UI
    fun attach(
        scope: CoroutineScope,
        projectId: String,
        appClient: String,
        onItemClicked: (ExtraMode) -> Unit, // 回调函数
    ) {
        scope.launch {
            val response = ResultTransformer.asResult(networkCall = {
                apiService.getExtraInfo(
                    projectId = projectId, appClient = appClient
                )
            })
            when (response) {
                is ApiResult.Success -> {
                    extraInfoLayout.bindItems(response.data.list, onItemClicked)
                }

                is ApiResult.Error -> {
                    // 处理错误
                    Log.e("Api", "error, code: ${response.apiError.errorCode} , msg: ${response.apiError.errorMessage}")
                }
            }
        }
    }

}
