/*
 * Replaces SDK language constants, setting the UDP address when built and the init-info address
 * after the SDK finishes its own init.
 */
package com.lanvelor.fnweb;

import com.lanvelor.fnsdk.core.SsjjFNUtility;
import com.lanvelor.fnsdk.lang.SsjjFNLang;

public class LangConfig extends SsjjFNLang {
	public LangConfig() { // consts string
		URL_UDP = "";
	}

	@Override
	public void afterInit() {
		// 初始化的地址
		URL_INIT_INFO = SsjjFNUtility.dd("") + SsjjFNUtility.dd("");


	}

}
