/*
 * Crop screen: a caller starts it through either start overload, passing the image Uri as intent
 * data and its own request code. The layout shows that image, and the right action-bar text
 * confirms the crop. On confirm, the cropped image's Uri comes back as the result's data with
 * RESULT_OK, and the screen closes.
 */
package cn.fenvemex.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.fenvemex.R;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.widget.clip.ClipViewLayout;

public class ClipImageActivity extends BaseActivity {
    ClipViewLayout mClipViewLayout;

    public static void start(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment fragment, Uri uri, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ClipImageActivity.class);
        intent.setData(uri);
        // The Fragment overload makes the result arrive in that fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle(R.string.clip);
        getActionBarView().setRightText(getString(R.string.confirm));

        mClipViewLayout = rootView.findViewById(R.id.clipViewLayout);
        mClipViewLayout.setImageSrc(getIntent().getData());
    }

    @Override
    protected void onClickActionTvRight(View v) {
        generateUriAndReturn();
    }

    private void generateUriAndReturn() {
        Uri resultUri = mClipViewLayout.generateUri(this);
        // When generateUri returns null, the screen stays open and no result is set.
        if (EmptyUtils.isNotNull(resultUri)) {
            Intent intent = new Intent();
            intent.setData(resultUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
