/*
 * Stand-in for the media selector library's media kinds (net.apicloud.selector.data.MediaType).
 */
package net.apicloud.selector.data;

public enum MediaType {
    ALL, IMAGE, VIDEO
}
