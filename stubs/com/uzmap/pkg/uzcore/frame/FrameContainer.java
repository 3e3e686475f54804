/*
 * Stand-in for the host engine's frame container (com.uzmap.pkg.uzcore.frame.FrameContainer),
 * which can't be had: the view group that holds frames and bounces them.
 */
package com.uzmap.pkg.uzcore.frame;

import android.content.Context;
import android.widget.FrameLayout;

import com.uzmap.pkg.uzcore.uzmodule.param.BounceParam;

public class FrameContainer extends FrameLayout {

    public FrameContainer(Context context) {
        super(context);
    }

    /** The engine's container bounces its frames; this one doesn't. */
    public void setBounce(BounceParam bounce, boolean reversed) {
    }

    public void onChildStart() {
    }

    public void onChildEnd() {
    }
}
