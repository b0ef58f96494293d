/*
 * Three callbacks: the work itself, a login-check result, and a failure.
 */
package com.beltenor.utils.app;

/**
 * Description: 用于特殊情况登录
 **/
public interface LoginServiceCall {
    void run();
    void afterLoginCheck(boolean isLogin);
    void onFailure(Throwable t);
}
