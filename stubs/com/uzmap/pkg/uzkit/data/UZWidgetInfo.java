/*
 * Stand-in for the host engine's widget info (com.uzmap.pkg.uzkit.data.UZWidgetInfo), which can't
 * be had.
 */
package com.uzmap.pkg.uzkit.data;

public class UZWidgetInfo {
}
