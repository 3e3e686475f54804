/*
 * Shows one media group as a four-column grid of square, center-cropped thumbnails and reports
 * taps on them. The constructor sets up the adapter and the click listener, then loads the group
 * through changeFolder. The load's callback replaces mediaList and notifies the adapter, and both
 * the adapter's views and the tap handler read mediaList by position. Each tap sends the tapped
 * index and path through the given context with delete false, so one context can deliver many
 * taps.
 */
package com.dorrobex.wxphotopicker.widgetUtil;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorrobex.glide.Glide;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaCallback;
import net.apicloud.selector.data.MediaFolder;
import net.apicloud.selector.data.MediaManager;
import net.apicloud.selector.data.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The media of one group as a grid of thumbnails. Tapping an item reports its index and path
 * through the openGroup call's context, which stays open.
 */
public class GroupView extends GridView {
    private static final int COLUMNS = 4;
    private final List<Media> mediaList = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public Object getItem(int position) {
            return mediaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as it comes; a new one is made only when none is given, so
            // the square measuring and the crop set here carry over to every reused view.
            ImageView view = (ImageView) convertView;
            if (view == null) {
                // Square thumbnails: each as high as its column is wide.
                view = new ImageView(parent.getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Each bind loads the thumbnail again from the media's URI, so a recycled view shows
            // the new item's image and not the old one.
            Glide.with(parent.getContext()).load(mediaList.get(position).getUri()).into(view);
            return view;
        }
    };

    public GroupView(Context context, AttributeSet attrs, String groupId, final UZModuleContext moduleContext) {
        super(context, attrs);
        setNumColumns(COLUMNS);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            JSONObject ret = new JSONObject();
            try {
                ret.put("index", position);
                ret.put("path", mediaList.get(position).getPath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(ret, false);
        });
        // This runs after setAdapter, so the notifyDataSetChanged in the load's callback reaches
        // an adapter that the grid already observes.
        changeFolder(groupId);
    }

    /** Shows the media of another group, newest first. */
    public void changeFolder(String groupId) {
        // The group id must be a decimal number; Long.parseLong throws NumberFormatException for
        // values such as "" or "abc". The view's context must be an Activity, or the cast fails.
        MediaManager.loadMedia((Activity) getContext(), Long.parseLong(groupId), 0, Integer.MAX_VALUE, MediaType.ALL,
                true, new MediaCallback() {
                    @Override
                    public void mediaFolderCallback(List<MediaFolder> mediaFolderList) {
                    }

                    @Override
                    public void mediasCallback(long bucketId, int totalCount, List<Media> list) {
                        // The list is replaced rather than appended to, so switching groups shows
                        // only the new group's media.
                        mediaList.clear();
                        mediaList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
