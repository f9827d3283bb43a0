/*
 * Runs the platform's application setup on process start, then passes this application to
 * AppsFlyerController.initAppsFlyer.
 */
package com.ralnerex.launcher.win10.themes.windows.launcher;

import com.ralnerex.launcher.win10.themes.windows.launcher.appsflyer.AppsFlyerController;

public class Application extends android.app.Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		AppsFlyerController.initAppsFlyer(this);
	}
}
