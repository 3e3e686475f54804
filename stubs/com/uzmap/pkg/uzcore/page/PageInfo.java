/*
 * Stand-in for the host engine's page description (com.uzmap.pkg.uzcore.page.PageInfo), which
 * can't be had; FrameView only keeps it.
 */
package com.uzmap.pkg.uzcore.page;

public class PageInfo {
}
