// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Lets the user pick images with the system picker; the result arrives in the fragment's
 * onActivityResult (getData() for one image, getClipData() for several).
 */
public class AlbumUtils {

    public void openImageForResult(Fragment fragment, int maxCount, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        fragment.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
