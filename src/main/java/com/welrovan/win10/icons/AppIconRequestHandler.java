package com.welrovan.win10.icons;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.util.List;

/**
 * Custom handler for loading app icons using the following format:
 * <p/>
 * app-icon:label + package name
 * <p/>
 */
public class AppIconRequestHandler extends RequestHandler {

	// scheme for app icon
	private static final String SCHEME_APP_ICON = "app-icon";

	private PackageManager mPackageManager;
	private Activity context;

	private List<AppItem> apps;

	public AppIconRequestHandler(Activity context, List<AppItem> apps) {
		this.context = context;
		this.mPackageManager = context.getPackageManager();
		// The list is stored by reference, so lookups see later changes.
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
		// The caller passes label + package as one string. For example, "Mail" and "com.x.mail"
		// give "Mailcom.x.mail".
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
			// The first entry whose label + package equals the key is used.
			if ((apps.get(i).label + apps.get(i).pkg).equals(appName)) {
				position = i;
				break;
			}
		}

		// A key no longer in the list gives no icon.
		if (position == -1)
			return null;

		ActivityInfo info = AppUtils.getActivityInfo(context, apps.get(position).pkg, apps.get(position).info.name);

		Bitmap b = null;
		if (info != null) {
			b = AppUtils.drawableToBmp(context, info.loadIcon(mPackageManager), 35);
		}
		if (b != null) {
			return new RequestHandler.Result(b, Picasso.LoadedFrom.DISK);
		}

		// A null result means either no activity info or no bitmap.
		return null;
	}

}
