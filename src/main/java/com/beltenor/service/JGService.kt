/*
 * Declares a JPush common service subclass that adds no behavior of its own.
 */
package com.beltenor.service

import cn.jpush.android.service.JCommonService

class JGService : JCommonService() {
}
