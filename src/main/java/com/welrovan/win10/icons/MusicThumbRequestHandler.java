package com.welrovan.win10.icons;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

/**
 * Custom handler for loading music thumbnails using the following format:
 * <p/>
 * music-thumb:file_path
 * <p/>
 */
public class MusicThumbRequestHandler extends RequestHandler {

	// scheme for music thumbnails
	private static final String SCHEME_APP_ICON = "music-thumb";

	private Context context;
	private MediaMetadataRetriever mmr;

	public MusicThumbRequestHandler(Context context) {
		this.context = context;
		// One retriever is reused for every load, so loads take turns on it. setDataSource
		// replaces the previous file each time.
		mmr = new MediaMetadataRetriever();
	}

	/**
	 * Creates a Picasso URI resource with the music file path
	 * 
	 * @param musicName
	 *            Path of the music file
	 * @return URI
	 */
	public static Uri getUri(String musicName) {
		// musicName is a file path, used unchanged as the URI's scheme-specific part.
		return Uri.fromParts(SCHEME_APP_ICON, musicName, null);
	}

	@Override
	public boolean canHandleRequest(Request data) {
		String scheme = data.uri.getScheme();
		return (SCHEME_APP_ICON.equals(scheme));
	}

	@Override
	public synchronized RequestHandler.Result load(Request data, int networkPolicy) {
		String appName = data.uri.getSchemeSpecificPart();
		// A path the retriever cannot open makes setDataSource throw, and that exception leaves
		// load.
		mmr.setDataSource(appName);
		byte[] art = mmr.getEmbeddedPicture();
		Bitmap b = null;
		// Files with no embedded picture, or with bytes BitmapFactory cannot decode, fall through
		// to the resource fallback.
		if (art != null)
			b = BitmapFactory.decodeByteArray(art, 0, art.length);
		if (b != null) {
			return new RequestHandler.Result(b, Picasso.LoadedFrom.DISK);
		}
		// context must be an Activity here, or the cast throws ClassCastException.
		Bitmap b2 = AppUtils.drawableToBmp((Activity) context, ContextCompat.getDrawable(context, R.drawable.ic_music_thumb), 30);
		return new RequestHandler.Result(b2, Picasso.LoadedFrom.DISK);
	}

}
