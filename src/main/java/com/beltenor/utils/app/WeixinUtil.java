/*
 * Holds one shared IWXAPI handle in a public static field.
 */
package com.beltenor.utils.app;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeixinUtil {
	public static IWXAPI wx_api;

}
