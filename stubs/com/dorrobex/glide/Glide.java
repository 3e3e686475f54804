/*
 * Stand-in for the repackaged image loader (com.dorrobex.glide.Glide), which can't be had:
 * with(context).load(uri).into(view) shows the image in the view, read through the
 * ContentResolver.
 */
package com.dorrobex.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class Glide {

    public static Glide with(Context context) {
        return new Glide();
    }

    public Request load(Uri uri) {
        return new Request(uri);
    }

    public static class Request {
        private final Uri uri;

        Request(Uri uri) {
            this.uri = uri;
        }

        public void into(ImageView view) {
            view.setImageURI(uri);
        }
    }
}
