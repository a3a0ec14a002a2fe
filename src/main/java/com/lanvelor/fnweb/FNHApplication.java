/*
 * Application subclass whose onCreate only calls the framework implementation.
 */
package com.lanvelor.fnweb;

import android.app.Application;

public class FNHApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
