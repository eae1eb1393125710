// Stand-in for Yandex runtime's ImageProvider: the image of a map icon, from a resource or a bitmap (kept, not drawn).
package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageProvider {
    private final int resourceId;
    private final Bitmap bitmap;

    private ImageProvider(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    public static ImageProvider fromResource(Context context, int resourceId) { return new ImageProvider(resourceId, null); }

    public static ImageProvider fromBitmap(Bitmap bitmap) { return new ImageProvider(0, bitmap); }

    /** The drawable resource id, or 0 for a bitmap image. */
    public int getResourceId() { return resourceId; }

    /** The bitmap, or null for a resource image. */
    public Bitmap getBitmap() { return bitmap; }
}
