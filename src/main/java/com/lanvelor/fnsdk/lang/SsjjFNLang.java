package com.lanvelor.fnsdk.lang;

/** The SDK's addresses; a game's subclass sets them. */
public class SsjjFNLang {
	public String URL_UDP = "";
	public String URL_INIT_INFO = "";

	public void afterInit() {
	}

	public static void setLang(Class<? extends SsjjFNLang> cls) {
		try {
			cls.newInstance().afterInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
