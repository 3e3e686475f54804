/*
 * Turns media scans into the JSON results that the picker's JS calls receive. A subclass picks the
 * media type with parseMediaType, or keeps a scan type with setType before a scan. It then hands
 * the scan's images to scanCallback or its folders to groupScanCallback, and each builds a "list"
 * array and sends it through ModuleUtil.success with the context kept open (delete false).
 * parAddList fills entries of the same shape into a map that the caller sends itself. Every media
 * entry is built by entry, so all lists share the fields path, name, type, mimeType, size and
 * time.
 */
package com.dorrobex.wxphotopicker;

import com.dorrobex.wxphotopicker.Utils.ModuleUtil;
import com.dorrobex.wxphotopicker.loader.Image;
import com.dorrobex.wxphotopicker.loader.ImageModel;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaFolder;
import net.apicloud.selector.data.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the picker module's calls share: the media type, and the results of scans.
 */
public class BaseModule extends UZModule {

    public BaseModule(UZWebView webView) {
        super(webView);
    }

    /** The type's name to the enum ("image" to IMAGE); anything else gives the default. */
    protected MediaType parseMediaType(String type, MediaType defaultType) {
        // Matching ignores case, so "image", "Image" and "IMAGE" all give IMAGE; a null type
        // matches no constant and gives the default.
        for (MediaType mediaType : MediaType.values()) {
            if (mediaType.name().equalsIgnoreCase(type)) {
                return mediaType;
            }
        }
        return defaultType;
    }

    /** Keeps the type that the next scan loads: "all", "image" or "video". */
    protected void setType(String type) {
        // The value is a static field, so it holds for every later scan by any module instance
        // until it is set again.
        ImageModel.scanType = type;
    }

    protected void scanCallback(ArrayList<Image> images, UZModuleContext moduleContext) {
        JSONArray list = new JSONArray();
        for (Image image : images) {
            list.put(entry(image.getPath(), image.getName(), image.getMimeType(), image.getSize(), image.getTime()));
        }
        HashMap<String, Object> result = new HashMap<>();
        // "total" is the number of images passed, so it always equals the list's length.
        result.put("total", images.size());
        result.put("list", list);
        ModuleUtil.success(moduleContext, result, false);
    }

    protected void groupScanCallback(List<MediaFolder> folders, UZModuleContext moduleContext) {
        JSONArray list = new JSONArray();
        for (MediaFolder folder : folders) {
            JSONObject group = new JSONObject();
            try {
                // The bucket id goes out as a decimal string rather than a number, and
                // GroupView.changeFolder parses that same form back.
                group.put("groupId", String.valueOf(folder.getBucketId()));
                group.put("groupName", folder.getName());
                group.put("count", folder.getCount());
                group.put("cover", folder.getCoverPath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.put(group);
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("list", list);
        ModuleUtil.success(moduleContext, result, false);
    }

    /** Puts "list": one entry a media, with the same fields as a scan's entries. */
    protected void parAddList(HashMap<String, Object> result, List<Media> mediaList) {
        JSONArray list = new JSONArray();
        for (Media media : mediaList) {
            list.put(entry(media.getPath(), media.getName(), media.getMimeType(), media.getSize(), media.getTime()));
        }
        result.put("list", list);
    }

    private static JSONObject entry(String path, String name, String mimeType, long size, long time) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("path", path);
            entry.put("name", name);
            // Any mime type starting with "video", e.g. "video/mp4", gives "video"; every other
            // type, and null, gives "image".
            entry.put("type", mimeType != null && mimeType.startsWith("video") ? "video" : "image");
            entry.put("mimeType", mimeType);
            entry.put("size", size);
            entry.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entry;
    }
}
