/*
 * Lets the web layer pick, scan and preview local photos and videos. jsmethod_open stores its call
 * in the static uzModuleContext, applies the style options to SelectorHelper's shared engines and
 * starts the selector; onActivityResult later answers that stored call with the chosen paths or a
 * "cancel" error. The scan methods ask ImageModel or MediaManager to load data and reply from
 * their callbacks, each to its own call context. openGroup, changeGroup and closeGroup manage the
 * one GroupView kept in groupView, so changeGroup and closeGroup report an error until openGroup
 * has run.
 */
package com.dorrobex.wxphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrobex.glide.Glide;
import com.dorrobex.wxphotopicker.Utils.ModuleUtil;
import com.dorrobex.wxphotopicker.Utils.UriUtils;
import com.dorrobex.wxphotopicker.loader.Folder;
import com.dorrobex.wxphotopicker.loader.Image;
import com.dorrobex.wxphotopicker.loader.ImageModel;
import com.dorrobex.wxphotopicker.paramete.OpenGroupParam;
import com.dorrobex.wxphotopicker.paramete.OpenParam;
import com.dorrobex.wxphotopicker.widgetUtil.GroupView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.apicloud.selector.R;
import net.apicloud.selector.SelectorHelper;
import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaCallback;
import net.apicloud.selector.data.MediaFolder;
import net.apicloud.selector.data.MediaManager;
import net.apicloud.selector.data.MediaType;
import net.apicloud.selector.engines.ImageEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPhotoPickerModule extends BaseModule {


    public static final String TAG = WXPhotoPickerModule.class.getName();
    /**
     * Request code that onActivityResult matches to tell selector results apart from other
     * activity results.
     */
    private static final int SELECT_RESULT = 1001;
    private static final int TAKE_PHOTO = 1002;
    GroupView groupView;
    /**
     * Static, so it is shared by all instances, and each open call replaces the one a pending
     * result would be sent to.
     */
    public static UZModuleContext uzModuleContext;

    public WXPhotoPickerModule(UZWebView webView) {
        super(webView);

        // The constructor gives SelectorHelper an image engine that loads each Uri into its
        // ImageView with Glide, using the application context.
        SelectorHelper.init(new ImageEngine() {
            @Override
            public void loadImage(ImageView imageView, Uri uri) {
                Glide.with(context().getApplicationContext()).load(uri).into(imageView);
            }
        });

    }

    /**
     * Opens the selector activity; the result arrives in onActivityResult under SELECT_RESULT.
     */
    public void jsmethod_open(UZModuleContext moduleContext) {

        // Stored before the activity starts, so that onActivityResult can answer this call.
        this.uzModuleContext = moduleContext;
        final OpenParam openParam = new OpenParam(moduleContext);
        // Styles are written into SelectorHelper's shared engines before the intent is built, so
        // each open replaces the text and colours set by the previous one.
        setStyle(openParam);
        String type = openParam.getType();
        MediaType mediaType = parseMediaType(type, MediaType.ALL);
        Log.d(TAG, "[jsmethod_open] scanType===" + mediaType);

        // The selectable count comes from the max option, and the media type is parsed from the
        // type option.
        Intent intent = new SelectorHelper.Builder()
                .setChooseSize(openParam.getMax())
                .setMediaType(mediaType)
                .setStyle(R.style.PS_Default)
                .build()
                .getIntent((Activity) context());

        startActivityForResult(intent, SELECT_RESULT);
    }

    private void setStyle(OpenParam openParam) {
        SelectorHelper.textEngine.setSubmitText(openParam.getSubmitText());
        SelectorHelper.textEngine.setMaxHint(openParam.getMaxHint());
        SelectorHelper.styleEngine.setBg(openParam.getBg());
        SelectorHelper.styleEngine.setTextColor(openParam.getTextColor());
        SelectorHelper.styleEngine.setSelectStyle(context(), openParam.getCheckedColor());
        SelectorHelper.styleEngine.setSelectTextColor(openParam.getCheckedTextColor());
        SelectorHelper.styleEngine.setSubmitBgStyle(openParam.getSubmitBgColor());
        SelectorHelper.styleEngine.setNavBgColor(openParam.getNavBg());
        SelectorHelper.styleEngine.setBottomBgColor(openParam.getBottomBg());
    }

    /**
     * 局部扫描相册
     *
     * @param moduleContext
     */
    public void jsmethod_scan(final UZModuleContext moduleContext) {
        // When sort is absent, or has no order key, order falls back to "desc".
        String type = moduleContext.optString("type", "all");
        JSONObject optJSONObject = moduleContext.optJSONObject("sort");
        String order = null;
        if (optJSONObject != null) {
            order = optJSONObject.optString("order", "desc");
        } else {
            order = "desc";
        }
        Log.d(TAG, "jsmethod_scan type===" + type);

        setType(type);
        // The flag is true only when order is exactly "desc"; "asc" or "DESC" both give false.
        ImageModel.loadImageForSDCard(context(), (TextUtils.equals("desc", order)), new ImageModel.DataCallback() {
            @Override
            public void onSuccess(ArrayList<Folder> folders) {
                // Folder results are only logged here, and the call is answered from onImages.
                Log.d(TAG, "jsmethod_scan onSuccess");
            }

            @Override
            public void onImages(ArrayList<Image> pageList) {
                Log.d(TAG, "jsmethod_scan onImages");
                scanCallback(pageList, moduleContext);
            }
        });


    }

    /**
     * 扫描组
     *
     * @param moduleContext
     */
    public void jsmethod_scanGroups(final UZModuleContext moduleContext) {
        String type = moduleContext.optString("type", "all");
        MediaType mediaType = parseMediaType(type, MediaType.ALL);

        // Only mediaFolderCallback replies to this call; mediasCallback is left empty because no
        // media list is requested.
        MediaManager.loadFolder((Activity) context(), mediaType, new MediaCallback() {
            @Override
            public void mediaFolderCallback(List<MediaFolder> mediaFolderList) {
                groupScanCallback(mediaFolderList, moduleContext);
            }

            @Override
            public void mediasCallback(long bucketId, int totalCount, List<Media> mediaList) {
            }
        });

    }

    /**
     * 扫描组图片数据
     *
     * @param moduleContext
     */
    public void jsmethod_scanByGroupId(final UZModuleContext moduleContext) {
        // groupId goes through Long.parseLong below, so a missing or non-numeric value throws
        // NumberFormatException, which this method does not catch.
        String groupId = moduleContext.optString("groupId");
        String type = moduleContext.optString("type", "all");
        // Paging defaults to page 0 with 100 items per page.
        int page = moduleContext.optInt("page", 0);
        int pageSize = moduleContext.optInt("pageSize", 100);
        MediaType mediaType = parseMediaType(type, MediaType.ALL);

        JSONObject optJSONObject = moduleContext.optJSONObject("sort");
        String order = null;
        if (optJSONObject != null) {
            order = optJSONObject.optString("order", "desc");
        } else {
            order = "desc";
        }

        // The descending flag is false only when order is exactly "asc"; "ASC", "desc" or any
        // other value sorts descending.
        MediaManager.loadMedia((Activity) context(), Long.parseLong(groupId), page, pageSize, mediaType, !(TextUtils.equals("asc", order)), new MediaCallback() {
            @Override
            public void mediaFolderCallback(List<MediaFolder> mediaFolderList) {
            }

            @Override
            public void mediasCallback(long bucketId, int totalCount, List<Media> mediaList) {
                HashMap<String, Object> result = new HashMap<>();
                // Total is the group's count, so that callers can page through it.
                result.put("total", totalCount);
                parAddList(result, mediaList);
                ModuleUtil.success(moduleContext, result, false);
            }
        });
    }


    public void jsmethod_openGroup(UZModuleContext moduleContext) {
        // Only one group view can exist at a time, and a second openGroup fails until closeGroup
        // clears the field.
        if (groupView != null) {
            ModuleUtil.error(moduleContext, "openGroup already");
            return;
        }

        OpenGroupParam groupParam = new OpenGroupParam(moduleContext);
        // The call context is passed to the view, so the view can report back to the openGroup
        // caller.
        groupView = new GroupView(context(), null, groupParam.getGroupId(), moduleContext);

        // Size comes from w and h, and x and y become the left and top margins of the layout
        // params.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                groupParam.getW(), groupParam.getH());
        lp.leftMargin = groupParam.getX();
        lp.topMargin = groupParam.getY();

        // The view is attached to the named frame when fixedOn is given, with its fixed flag;
        // otherwise it goes into the current window.
        if (!TextUtils.isEmpty(groupParam.getFixedOn())) {
            insertViewToCurWindow(groupView, lp, groupParam.getFixedOn(), groupParam.getFixed());
        } else {
            insertViewToCurWindow(groupView, lp);
        }
    }

    public void jsmethod_changeGroup(UZModuleContext moduleContext) {
        if (groupView == null) {
            ModuleUtil.error(moduleContext, "no openGroup");
            return;
        }
        // The id is checked to be non-empty but not to be numeric before it is handed to the view.
        String groupId = moduleContext.optString("groupId");
        if (TextUtils.isEmpty(groupId)) {
            ModuleUtil.error(moduleContext, "need groupId");
            return;
        }
        // The existing view is reused and only its folder changes, so its position and size stay
        // as set by openGroup.
        groupView.changeFolder(groupId);
    }

    public void jsmethod_closeGroup(UZModuleContext moduleContext) {
        if (groupView == null) {
            ModuleUtil.error(moduleContext, "no openGroup");
            return;
        }
        removeViewFromCurWindow(groupView);
        // Clearing the field is what lets a later openGroup succeed.
        groupView = null;
    }

    public void jsmethod_test(UZModuleContext moduleContext) {


    }

    public void jsmethod_getVideoDuration(UZModuleContext moduleContext) {
        String path = moduleContext.optString("path");
        // Stays 0 when any step in the try block fails, since the exception is only printed.
        int duration = 0;
        try (MediaMetadataRetriever mmr = new MediaMetadataRetriever()) {
            // The given path is passed through makeRealPath before it is used as the retriever's
            // data source.
            path = makeRealPath(path);
            Log.i("picker", "path === " + path);
            mmr.setDataSource(path);
            // The metadata is in milliseconds and integer division truncates to whole seconds,
            // e.g. 2500 ms gives 2; null metadata makes parseInt throw, leaving 0.
            duration = Integer
                    .parseInt(mmr
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.i("picker", "duration === " + duration);
        JSONObject obj = new JSONObject();
        try {
            obj.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call always succeeds, so callers can't tell a failure from a zero-length video.
        moduleContext.success(obj, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed selection is reported to the open call as an error.
        if (resultCode == Activity.RESULT_OK) {
            // SELECT_RESULT is the only request code handled; other OK results are ignored.
            switch (requestCode) {
                case SELECT_RESULT:
                    // The paths of the selected media go back through uzModuleContext.
                    HashMap<String, Object> result = new HashMap<>();
                    JSONArray list = new JSONArray();
                    // With null data the reply holds an empty list and no isOriginal key.
                    if (data != null) {
                        List<Media> mList = SelectorHelper.getMediaDataFromIntent(data);
                        boolean isOriginal = SelectorHelper.getMediaIsOriginalImage(data);
                        Log.i("picker", "isOriginalImage === " + isOriginal);
                        result.put("isOriginal", isOriginal);
                        if (null != mList && mList.size() > 0) {
                            for (Media media : mList) {
                                // Each selected Uri is turned into a file path, and each list
                                // entry is an object holding only that path.
                                String path = UriUtils.getPathForUri(context(), media.getUri());
                                Log.i("picker", "getMedia url - " + path);
                                list.put(new JSONObject(Collections.singletonMap("path", path)));
                            }
                        }
                    }
                    result.put("list", list);
                    // The reply goes to the context stored by the most recent open, not to a
                    // context tied to this request.
                    ModuleUtil.success(uzModuleContext, result, false);
                    break;
            }
        } else if (requestCode == SELECT_RESULT) {
            ModuleUtil.error(uzModuleContext, "cancel");
        }

    }
}
