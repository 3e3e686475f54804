/*
 * Stand-in for the host engine's frame listener (com.uzmap.pkg.uzcore.frame.FrameListener), which
 * can't be had; FrameView only keeps one.
 */
package com.uzmap.pkg.uzcore.frame;

public interface FrameListener {
}
