/*
 * Flow type strings passed in intents and matched by when branches.
 */
@file:JvmName("AuthPhoneNumberActivityKt")

package com.beltenor.activity.auth

const val TYPE_CAPTCHA_LOGIN = "sms_login"

const val TYPE_CAPTCHA_REGISTER = "register"

const val TYPE_CAPTCHA_FIND_PASSWORD = "findpwd"

const val TYPE_CAPTCHA_BIND_WX = "bindXeiXin"
