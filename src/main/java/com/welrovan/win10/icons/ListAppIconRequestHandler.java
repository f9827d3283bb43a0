package com.welrovan.win10.icons;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welrovan.win10.dao.RecentAppInfo;
import com.welrovan.win10.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.util.List;

/**
 * Custom handler for loading app icons using the following format:
 * <p/>
 * app-icon:name + package name
 * <p/>
 */
public class ListAppIconRequestHandler extends RequestHandler {

	// scheme for app icon
	private static final String SCHEME_APP_ICON = "app-icon";

	private PackageManager mPackageManager;
	private Activity context;

	private List<RecentAppInfo> apps;

	public ListAppIconRequestHandler(Activity context, List<RecentAppInfo> apps) {
		this.context = context;
		this.mPackageManager = context.getPackageManager();
		// Stored by reference, so changes to the recent-apps list affect later lookups.
		this.apps = apps;
	}

	/**
	 * Creates a Picasso URI resource with app name
	 * 
	 * @param appName
	 *            Application name
	 * @return URI
	 */
	public static Uri getUri(String appName) {
		// appName must be the entry's name followed directly by its package.
		return Uri.fromParts(SCHEME_APP_ICON, appName, null);
	}

	@Override
	public boolean canHandleRequest(Request data) {
		String scheme = data.uri.getScheme();
		return (SCHEME_APP_ICON.equals(scheme));
	}

	@Override
	public RequestHandler.Result load(Request data, int networkPolicy) {
		String appName = data.uri.getSchemeSpecificPart();
		int position = -1;
		for (int i = 0; i < apps.size(); i++) {
			// The first matching entry wins if keys repeat.
			if ((apps.get(i).name + apps.get(i).pkg).equals(appName)) {
				position = i;
				break;
			}
		}

		// A key no longer in the list gives no icon.
		if (position == -1)
			return null;

		// Uses the stored infoName as the activity class name.
		ActivityInfo info = AppUtils.getActivityInfo(context, apps.get(position).pkg, apps.get(position).infoName);

		Bitmap b = null;
		if (info != null) {
			b = AppUtils.drawableToBmp(context, info.loadIcon(mPackageManager), 30);

		}
		if (b != null) {
			return new RequestHandler.Result(b, Picasso.LoadedFrom.DISK);
		}

		return null;
	}

}
