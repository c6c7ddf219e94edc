/*
 * Holds an icon resource, a gravity and two texts for a full-width notice row, which
 * WallpaperAdapter binds into the message layout.
 */
package core;

public class MessageItem {

    public final int icon;
    public final int gravity;
    public final String title;
    public final String message;

    public MessageItem(int icon, int gravity, String title, String message) {
        this.icon = icon;
        this.gravity = gravity;
        this.title = title;
        this.message = message;
    }
}
