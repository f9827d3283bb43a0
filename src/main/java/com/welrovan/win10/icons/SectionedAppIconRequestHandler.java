package com.welrovan.win10.icons;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welrovan.win10.list.AppListEntry;
import com.welrovan.win10.model.AppItem;
import com.welrovan.win10.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.util.ArrayList;

/**
 * Custom handler for loading app icons using the following format:
 * <p/>
 * app-icon:label + package name
 * <p/>
 */
public class SectionedAppIconRequestHandler extends RequestHandler {

	// scheme for app icon
	private static final String SCHEME_APP_ICON = "app-icon";

	private PackageManager mPackageManager;
	private Activity context;

	private ArrayList<AppListEntry> apps;

	public SectionedAppIconRequestHandler(Activity context, ArrayList<AppListEntry> apps) {
		this.context = context;
		this.mPackageManager = context.getPackageManager();
		// The list is stored by reference, so later changes to it affect lookups.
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
		// appName must already be the label followed directly by the package. For example, "Mail"
		// and "com.x.mail" give "Mailcom.x.mail".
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
			// Section entries are skipped before the cast, since && stops at the isSection test.
			if (!apps.get(i).isSection()
					&& (((AppItem) apps.get(i)).label + ((AppItem) apps.get(i)).pkg).equals(appName)) {
				// The first match wins when keys repeat.
				position = i;
				break;
			}
		}

		// A key no longer in the list gives no icon.
		if (position == -1)
			return null;

		ActivityInfo info = AppUtils.getActivityInfo(context, ((AppItem) apps.get(position)).pkg,
				((AppItem) apps.get(position)).info.name);

		Bitmap b = null;
		if (info != null) {
			b = AppUtils.drawableToBmp(context, info.loadIcon(mPackageManager), 35);

		}
		if (b != null) {
			return new RequestHandler.Result(b, Picasso.LoadedFrom.DISK);
		}

		// A missing activity or an undrawable icon produces a null result.
		return null;
	}

}
