package android.app.wallpaper;

/**
 * Test-only stand-in for the framework class of API 36 that Robolectric's ShadowWallpaperManager
 * names in its method signatures; the SDK 35 android-all jar lacks it, so without this every
 * WallpaperManager call fails under Robolectric with ClassNotFoundException. Never instantiated.
 */
public final class WallpaperDescription {
}
