/*
 * Stand-in for the host engine's bounce parameter (com.uzmap.pkg.uzcore.uzmodule.param.
 * BounceParam), which can't be had; FrameView only hands it on.
 */
package com.uzmap.pkg.uzcore.uzmodule.param;

public class BounceParam {
}
