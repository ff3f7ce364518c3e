package com.ralterix.android.repository.repo.login;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.c_2;

/**
 * Suspend-style API called from Java. observeState returns a c_2 stream that callers collect for
 * login state.
 */
public interface LoginRepository {
    /**
     * 判断用户登录状态
     */
    c_2 observeState();

    /**
     * 手机号登录
     */
    Object loginByPhone(String phone, String code, Continuation continuation);

    /**
     * 游客登录
     */
    Object registerGuest(Continuation continuation);

    /**
     * 退出登录
     */
    Object logout(Continuation continuation);

    /**
     * 获取用户信息
     */
    Object loadUserInfo(Continuation continuation);

    /**
     * 发送手机验证码
     */
    Object sendVerifyCode(String phone, Continuation continuation);
}
