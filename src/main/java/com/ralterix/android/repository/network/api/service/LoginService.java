/*
 * Retrofit interface for guest, phone and WeChat registration, for sending verification codes, for
 * removing the account and for reading or updating the profile. Each call posts a form-encoded
 * body. Each is a Kotlin suspend function, so Java sees a trailing Continuation and an Object
 * return, and each result is wrapped in ApiResponse.
 */
package com.ralterix.android.repository.network.api.service;

import com.ralterix.android.repository.network.api.ApiResponse;
import com.ralterix.android.repository.network.api.model.LoginResponse;
import com.ralterix.android.repository.network.api.model.UserInfoResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    /**
     * Guest registration sends only the code field and returns the same LoginResponse shape as the
     * other register calls.
     */
    @FormUrlEncoded
    @POST("/login/doRegisterTourist")
    Object guestRegister(@Field("code") String code, Continuation<? super ApiResponse<LoginResponse>> continuation);

    // 发送手机号验证码
    @FormUrlEncoded
    @POST("/login/sendVerifyCode")
    Object sendVerifyCode(@Field("mobile") String phone, Continuation<? super ApiResponse<?>> continuation);

    /**
     * 手机号登录
     */
    @FormUrlEncoded
    @POST("/login/doRegisterByMobile")
    Object phoneRegister(@Field("mobile") String phone, @Field("verifyCode") String code, Continuation<? super ApiResponse<LoginResponse>> continuation);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("/login/doRegisterByWechat")
    Object wechatRegister(@Field("code") String code, Continuation<? super ApiResponse<LoginResponse>> continuation);

    /**
     * Every map entry becomes its own form field, so callers decide which parameters are sent.
     */
    @FormUrlEncoded
    @POST("/center/unregister")
    Object unregister(@FieldMap Map<String, String> params, Continuation<? super ApiResponse<LoginResponse>> continuation);

    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("/center/mineInfo")
    Object getUserInfo(@FieldMap Map<String, String> options, Continuation<? super ApiResponse<? extends Map<String, UserInfoResponse>>> continuation);

    /**
     * The response body type is left as a wildcard, so callers can rely only on the ApiResponse
     * wrapper.
     */
    @FormUrlEncoded
    @POST("/center/editMineInfo")
    Object updateUserInfo(@FieldMap Map<String, String> options, Continuation<? super ApiResponse<?>> continuation);

}
