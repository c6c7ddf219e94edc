/*
 * Immutable record of one wallpaper entry: three strings and an int color, set once by the
 * constructor, which accepts null strings unchecked.
 */
package core;

public class WallpaperItem {

    public final String imageUrl;
    public final String userName;
    public final String pixLink;
    public final int placeholderColor;

    public WallpaperItem(String imageUrl, String userName, String pixLink, int placeholderColor) {
        this.imageUrl = imageUrl;
        this.userName = userName;
        this.pixLink = pixLink;
        this.placeholderColor = placeholderColor;
    }
}
