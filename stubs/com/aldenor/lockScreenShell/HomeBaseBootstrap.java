package com.aldenor.lockScreenShell;

import android.util.Log;

/**
 * Stand-in for the lock screen that Accept starts, which is not rebuilt here: start() only logs.
 */
public class HomeBaseBootstrap {

	private static final HomeBaseBootstrap instance = new HomeBaseBootstrap();

	public static HomeBaseBootstrap getInstance() {
		return instance;
	}

	public void start() {
		Log.i("aldenor", "HomeBaseBootstrap start - the lock screen starts");
	}
}
