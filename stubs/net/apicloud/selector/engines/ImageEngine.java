/*
 * Stand-in for the media selector library's image engine (net.apicloud.selector.engines.
 * ImageEngine): how the selector shows a media's thumbnail.
 */
package net.apicloud.selector.engines;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(ImageView imageView, Uri uri);
}
