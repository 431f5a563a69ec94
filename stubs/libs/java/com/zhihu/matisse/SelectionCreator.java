// Stand-in for Matisse (com.zhihu.matisse, not served by any registry).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

/**
 * Options of an album pick. forResult opens the system picker (ACTION_GET_CONTENT, or ACTION_PICK on the
 * media store when nothing handles that); the options about the album screen's look are accepted and ignored.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /**
     * Values below one are stored as given here, while Matisse throws IllegalArgumentException;
     * any value above one only turns on multiple selection, with no limit on how many items are
     * picked.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        boolean images = true, videos = true;
        for (MimeType t : mimeTypes) {
            images &= t.getMimeTypeName().startsWith("image/");
            videos &= t.getMimeTypeName().startsWith("video/");
        }
        String type = mimeTypes.size() == 1 ? mimeTypes.iterator().next().getMimeTypeName()
                : images ? "image/*" : videos ? "video/*" : "*/*";
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        if (type.equals("*/*")) {
            String[] names = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType t : mimeTypes) names[i++] = t.getMimeTypeName();
            intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        }
        if (maxSelectable > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            start(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Unlike Matisse, mixed image and video types fall back to the image collection here,
            // so no video can be picked this way.
            start(new Intent(Intent.ACTION_PICK, videos && !images ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
        }
    }

    private void start(Intent intent, int requestCode) {
        Fragment fragment = matisse.getFragment();
        Activity activity = matisse.getActivity();
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else if (activity != null) activity.startActivityForResult(intent, requestCode);
    }
}
