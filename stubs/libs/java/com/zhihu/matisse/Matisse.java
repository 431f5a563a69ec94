// Stand-in for Matisse (com.zhihu.matisse, not served by any registry).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Album pick through the system picker: Matisse.from(activity or fragment).choose(types)...forResult(code);
 * in onActivityResult, obtainResult gives the picked Uris and obtainPathResult file paths (content the
 * media store has no file path for is copied into cacheDir/matisse).
 */
public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static Context appContext;
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
        if (activity != null) appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // mediaTypeExclusive is ignored here, whereas Matisse uses it to decide whether images and
        // videos may be picked together.
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }

    /**
     * Matisse only reads EXTRA_RESULT_SELECTION and fails on a null intent. This stub gives an
     * empty list for null data, and without the extra it falls back to the ClipData items and then
     * getData.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ArrayList<Uri> extra = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (extra != null) return extra;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        }
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        return uris;
    }

    /**
     * Matisse only reads EXTRA_RESULT_SELECTION_PATH. This stub, without that extra, resolves each
     * Uri through pathOf, which needs appContext set by an earlier from(...).
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) return paths;
        ArrayList<String> extra = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (extra != null) return extra;
        for (Uri uri : obtainResult(data)) {
            String path = pathOf(uri);
            if (path != null) paths.add(path);
        }
        return paths;
    }

    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (appContext == null || !"content".equals(uri.getScheme())) return null;
        ContentResolver resolver = appContext.getContentResolver();
        String name = null;
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int dataIndex = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String path = c.getString(dataIndex);
                    if (path != null && new File(path).canRead()) return path;
                }
                int nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) name = c.getString(nameIndex);
            }
        } catch (Exception ignored) {
        }
        File dir = new File(appContext.getCacheDir(), "matisse");
        File out = new File(dir, System.currentTimeMillis() + "_" + (name != null ? name.replaceAll("[/\\\\]", "_") : "image"));
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) return null;
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
