package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API-36 class in its method types, so below SDK 36
 * WallpaperManager cannot even load under it; this empty class lets it load (nothing here uses it).
 */
public final class WallpaperDescription {
}
