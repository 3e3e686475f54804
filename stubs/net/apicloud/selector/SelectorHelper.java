/*
 * Stand-in for the media selector library (net.apicloud.selector.SelectorHelper), which can't be
 * had. It keeps the image engine and the texts and colours that callers set, builds the Intent of
 * the selector's screen with the caller's choices, and reads the screen's result.
 */
package net.apicloud.selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaType;
import net.apicloud.selector.engines.ImageEngine;
import net.apicloud.selector.engines.StyleEngine;
import net.apicloud.selector.engines.TextEngine;

public class SelectorHelper {

    /** The selector screen's action, and the extras of its request and of its result. */
    public static final String ACTION_SELECT = "net.apicloud.selector.SELECT";
    public static final String EXTRA_CHOOSE_SIZE = "chooseSize";
    public static final String EXTRA_MEDIA_TYPE = "mediaType";
    public static final String EXTRA_STYLE = "style";
    public static final String EXTRA_MEDIA = "media";
    public static final String EXTRA_ORIGINAL = "original";

    public static ImageEngine imageEngine;
    public static final TextEngine textEngine = new TextEngine();
    public static final StyleEngine styleEngine = new StyleEngine();

    private final Builder builder;

    private SelectorHelper(Builder builder) {
        this.builder = builder;
    }

    public static void init(ImageEngine engine) {
        imageEngine = engine;
    }

    public Intent getIntent(Activity activity) {
        return new Intent(ACTION_SELECT).setPackage(activity.getPackageName())
                .putExtra(EXTRA_CHOOSE_SIZE, builder.chooseSize)
                .putExtra(EXTRA_MEDIA_TYPE, builder.mediaType.name())
                .putExtra(EXTRA_STYLE, builder.style);
    }

    /** The chosen media: their content URIs in the result's "media" extra. */
    public static List<Media> getMediaDataFromIntent(Intent data) {
        List<Media> list = new ArrayList<>();
        ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_MEDIA, Uri.class);
        if (uris != null) {
            for (Uri uri : uris) {
                list.add(new Media(uri));
            }
        }
        return list;
    }

    public static boolean getMediaIsOriginalImage(Intent data) {
        return data.getBooleanExtra(EXTRA_ORIGINAL, false);
    }

    public static class Builder {
        private int chooseSize = 9;
        private MediaType mediaType = MediaType.ALL;
        private int style;

        public Builder setChooseSize(int chooseSize) {
            this.chooseSize = chooseSize;
            return this;
        }

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public SelectorHelper build() {
            return new SelectorHelper(this);
        }
    }
}
