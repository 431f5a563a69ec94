/*
 * Shows the about screen, a static layout with no code of its own.
 */
package cn.fenvemex.view.activity.me;

import cn.fenvemex.R;
import cn.fenvemex.view.activity.BaseActivity;

public class AboutFxActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_fx;
    }


}
