/*
 * Stand-in for the host engine's progress view (com.uzmap.pkg.uzcore.ProgressView), which can't be
 * had; FrameView shows none.
 */
package com.uzmap.pkg.uzcore;

public class ProgressView {
}
