package android.app.wallpaper;

/**
 * Test shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this class of
 * Android 16 in its method signatures, and the Android 15 jar that the tests run on lacks it, so
 * WallpaperManager could not load. Nothing calls it at SDK 35; it only has to exist.
 */
public final class WallpaperDescription {
}
