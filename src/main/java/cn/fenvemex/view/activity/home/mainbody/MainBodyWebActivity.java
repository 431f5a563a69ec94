/*
 * Hosts a reading page in a WebFragment and adds a bottom menu for collecting, sharing,
 * downloading, writing notes, reading settings and feedback. openH5 packs title, url, gid and lib
 * into the Intent, initParams reads them back, and initView attaches the fragment. After the first
 * layout pass, initView applies the saved theme and installs a custom text-selection menu on the
 * fragment's web view. Collect state is fetched from the server on each resume and again after
 * each add or delete. The isCollect flag that fetch sets chooses the collect icon whenever
 * onSettingChanged repaints the theme.
 */
package cn.fenvemex.view.activity.home.mainbody;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityMainBodyWebBinding;
import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.enumeration.FileTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.api.other.Api;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.req.CollectionReq;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.ColorUtils;
import cn.fenvemex.utils.ShareUtil;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.fragment.WebFragment;
import cn.fenvemex.view.fragment.dialog.CutShareDialog;
import cn.fenvemex.view.fragment.dialog.DownloadDialog;
import cn.fenvemex.view.fragment.dialog.ReadTextSettingDialog;
import cn.fenvemex.view.fragment.dialog.ShareDialog;
import cn.fenvemex.view.fragment.dialog.SuggestionsDialog;
import cn.fenvemex.view.fragment.dialog.WriteNoteDialog;
import cn.fenvemex.view.widget.AppTextView;
import cn.fenvemex.view.widget.CustomMenuWebView;
import cn.fenvemex.view.widget.SimpleActionModelCallback;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.MaterialUtils;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.utils.ViewClickDelayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the reading-settings listener so the settings dialog can push font size and
 * night-mode changes back to this activity.
 */
public class MainBodyWebActivity extends BaseActivity implements ReadTextSettingDialog.OnSettingChangedListener {

    private ActivityMainBodyWebBinding mBinding;
    /**
     * Document id from the launching Intent; it keys the collection check, add and delete calls,
     * the download URLs, notes and feedback.
     */
    private String mGid;
    /**
     * Last collected state reported by checkCollection; false until the first successful check,
     * and read by onSettingChanged to pick the filled or outline collect icon.
     */
    private boolean isCollect;
    /**
     * Library the document belongs to; it picks the download endpoint and is sent with collection,
     * note and feedback requests.
     */
    private LibEnum mLib;
    private WebFragment mWebFragment;
    /**
     * Title and page URL from the Intent. mTitle stays null when openH5 got an empty title, and
     * getContentTitle then falls back to the action bar text.
     */
    private String mTitle, mUrl;
    /**
     * Assigned only inside the post block in initView, so it is null until the first layout pass
     * has run.
     */
    private CustomMenuWebView mWebView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_body_web;
    }

    @Override
    public void onSettingChanged(int fontSize, boolean isNightModel) {
        // The order of this array must match topIcons below, index by index: collect, share,
        // download, note, setting, feedback.
        AppTextView[] appTextViews = new AppTextView[]{mBinding.layoutSelectionMenu.vCollect,
                mBinding.layoutSelectionMenu.vShare, mBinding.layoutSelectionMenu.vDownload, mBinding.layoutSelectionMenu.vWriteNote,
                mBinding.layoutSelectionMenu.vSetting, mBinding.layoutSelectionMenu.vFeedback};
        int[] topIcons = new int[appTextViews.length];
        int rootColor, textColor, menuColor;
        // Night mode swaps the page, bar and menu colours and the whole icon set; the first icon
        // also depends on isCollect, so a theme change keeps the collected look.
        if (isNightModel) {
            setStateBarLightMode();
            rootColor = getColor(R.color.night_main_body_bg);
            textColor = getColor(R.color.night_main_body_text_color);
            menuColor = getColor(R.color.night_main_body_bottom_opt_bg);
            topIcons = new int[]{isCollect ? R.mipmap.night_ic_collected : R.mipmap.night_ic_collect, R.mipmap.night_ic_share,
                    R.mipmap.night_ic_download, R.mipmap.night_ic_write_note, R.mipmap.night_ic_setting, R.mipmap.night_ic_feedback};
        } else {
            setStateBarDarkMode();
            rootColor = getColor(R.color.main_body_bg);
            textColor = getColor(R.color.main_body_text_color);
            menuColor = getColor(R.color.main_body_bottom_opt_bg);
            topIcons = new int[]{isCollect ? R.mipmap.ic_collected : R.mipmap.ic_collect, R.mipmap.ic_share, R.mipmap.ic_download,
                    R.mipmap.ic_write_note, R.mipmap.ic_setting, R.mipmap.ic_feedback};
        }
        mBinding.root.setBackgroundColor(rootColor);
        // The fragment's status-bar area and action bar take the menu colour, while back, close
        // and title are tinted with the text colour so they stay readable on it.
        mWebFragment.getStateBar().setBackgroundColor(menuColor);
        mWebFragment.getActionBarView().getRlBar().setBackgroundColor(menuColor);
        mWebFragment.getActionBarView().getIvBack().setImageTintList(ColorStateList.valueOf(textColor));
        mWebFragment.getActionBarView().getIvClose().setImageTintList(ColorStateList.valueOf(textColor));
        mWebFragment.getActionBarView().getTvTitle().setTextColor(textColor);
        // The bottom menu background is a shadowed drawable built from the menu colour and black
        // at half alpha.
        Drawable shadowDrawable = MaterialUtils.getShadowDrawable(this, menuColor,
                ColorUtils.changeAlpha(Color.BLACK, 0.5f), dip2px(6), 0);
        mBinding.layoutSelectionMenu.getRoot().setBackground(shadowDrawable);
        // Passing the icon as the second argument places it above each label, with bounds taken
        // from the drawable itself.
        for (int i = 0; i < appTextViews.length; i++) {
            appTextViews[i].setCompoundDrawablesWithIntrinsicBounds(
                    0, topIcons[i], 0, 0);
            appTextViews[i].setTextColor(ContextCompat.getColor(this,
                    isNightModel ? R.color.night_main_body_bottom_opt_item : R.color.main_body_bottom_opt_item));
        }
    }

    public WebFragment getWebFragment() {
        return mWebFragment;
    }

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        mTitle = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        mGid = intent.getStringExtra("gid");
        // Reads back the extras written by openH5; content is not read here but is handed straight
        // to WebFragment in initView.
        mLib = (LibEnum) intent.getSerializableExtra("lib");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The activity's own bars are hidden because the web fragment supplies its own bar, which
        // onSettingChanged recolours.
        hideStateBar();
        hideActionBar();
        mBinding = ActivityMainBodyWebBinding.bind(view);
        // content is an extra that openH5 never sets, so it is null for launches through that
        // helper.
        mWebFragment = WebFragment.newInstance(mTitle, mUrl, getIntent().getStringExtra("content"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, mWebFragment);
        transaction.commit();
        initListener();
        // Turns off remote debugging of WebView contents; this is a static, process-wide switch,
        // not a per-view one.
        WebView.setWebContentsDebuggingEnabled(false);
        // Deferred with post because the fragment commit above is asynchronous; the fragment's
        // state bar, action bar and web view are only touched once its views exist.
        view.post(() -> {
            onSettingChanged(CacheManger.getMainBodyFontSize(), CacheManger.isMainBodyNightModel());
            mWebView = (CustomMenuWebView) mWebFragment.getWebView();
            mWebView.setActionModeCallback(new SimpleActionModelCallback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning true lets the action mode start; the menu itself is filled in
                    // onPrepareActionMode.
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Replace the system text selection menu with the reader's own menu
                    menu.clear();
                    mode.getMenuInflater().inflate(R.menu.read_menu, menu);
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    // Copy, write-note and cut-share read the selection asynchronously through
                    // getSelectedText. Copy and note finish the mode first and clear the selection
                    // only when the text is non-empty.
                    if (item.getItemId() == android.R.id.copy) {
                        mode.finish();
                        mWebView.getSelectedText(text -> {
                            if (EmptyUtils.isNotEmpty(text)) {
                                Utils.copyToClipboard(text);
                                Toast.show("已复制到剪切板");
                                mWebView.clearAllSelected();
                            }
                        });
                    } else if (item.getItemId() == android.R.id.selectAll) {
                        mWebView.selectAll();
                        mode.finish();
                    } else if (item.getItemId() == R.id.write_note) {
                        mode.finish();
                        mWebView.getSelectedText(text -> {
                            if (EmptyUtils.isNotEmpty(text)) {
                                showWriteNoteDialog(text, "0");
                                mWebView.clearAllSelected();
                            }
                        });
                    } else if (item.getItemId() == R.id.suggestions) {
                        mode.finish();
                        // Feedback ignores the selection and opens the same dialog as the bottom
                        // menu's feedback button.
                        SuggestionsDialog.newInstance(mGid, mLib)
                                .showDialog(getSupportFragmentManager());
                    } else if (item.getItemId() == R.id.cut_share) {
                        // Cut-share keeps the mode open until the text is known. A selection over
                        // 1000 characters only shows a toast and leaves both the selection and the
                        // menu in place, so the user can shrink it.
                        mWebView.getSelectedText(text -> {
                            if (text.length() > 1000) {
                                Toast.show("选中内容太长，请减少内容再试");
                            } else {
                                CutShareDialog.newInstance(text, mUrl)
                                        .showDialog(getSupportFragmentManager());
                                mWebView.clearAllSelected();
                                mode.finish();
                            }
                        });
                    }
                    // Every item is reported as handled, including ids not matched above.
                    return true;
                }
            });
        });
    }

    @Override
    public void showProgressDialog(String text) {
        super.showProgressDialog(text);
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up a login or collection change made elsewhere, such as in
        // the LoginActivity opened from the collect button.
        loadCollectState();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any progress dialog still shown for a collection request when the screen is
        // left.
        hideProgressDialog();
    }

    /**
     * Entry point for opening a document. Html.fromHtml turns markup and entities in the title
     * into plain text, so "A&amp;B" becomes "A&B". An empty or null title adds no extra, and
     * getContentTitle later uses the page's own title.
     */
    public static void openH5(Context context, String title, String url, String gid, LibEnum libEnum) {
        Log.d("logUrl", url);
        Intent intent = new Intent(context, MainBodyWebActivity.class);
        if (EmptyUtils.isNotEmpty(title)) {
            intent.putExtra("title", Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString());
        }
        intent.putExtra("url", url);
        intent.putExtra("gid", gid);
        intent.putExtra("lib", libEnum);
        context.startActivity(intent);
    }

    private void initListener() {
        mBinding.layoutSelectionMenu.vCollect.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            if (!UserUtils.isLogin()) {
                goActivity(LoginActivity.class);
            } else {
                // The button's selected flag, set by loadCollectState, decides whether a tap
                // deletes or adds; a logged-out user is sent to login instead.
                if (mBinding.layoutSelectionMenu.vCollect.isSelected()) {
                    delCollection();
                } else {
                    addUserCollection();
                }
            }
        });
        mBinding.layoutSelectionMenu.vShare.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            ShareDialog.newInstance()
                    .setOnItemClickListener((dialog, position) -> {
                        dialog.dismissDialog();
                        // Options are matched by position: 0 and 1 hand title and URL to
                        // ShareUtil, 2 copies the URL, 3 shows a toast, and 4 calls the page's
                        // emailShare JavaScript function.
                        if (position == 0) {
                            ShareUtil.shareToQQ(this, getContentTitle(), getContentTitle(), mUrl);
                        } else if (position == 1) {
                            ShareUtil.shareWx(this, getContentTitle(), getContentTitle(), mUrl);
                        } else if (position == 2) {
                            Utils.copyToClipboard(mUrl);
                            Toast.show("分享链接已复制剪切板，快发送给好友吧");
                        } else if (position == 3) {
                            Toast.show("截选分享");
                        } else if (position == 4) {
                            mWebFragment.evaluateJavascript("window.emailShare()");
                        }
                    })
                    .showDialog(getSupportFragmentManager());
        });
        mBinding.layoutSelectionMenu.vDownload.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Offers the Word, PDF and TXT links built by getDownFileInfo.
            DownloadDialog.newInstance(getDownFileInfo(), true)
                    .showDialog(getSupportFragmentManager());
        });
        mBinding.layoutSelectionMenu.vWriteNote.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // A note from the bottom menu uses the document title as its text with type "1"; a
            // note from a text selection uses the selected text with type "0".
            showWriteNoteDialog(getContentTitle(), "1");
        });
        mBinding.layoutSelectionMenu.vSetting.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // Theme changes made in this dialog can come back through onSettingChanged.
            ReadTextSettingDialog.newInstance().showDialog(getSupportFragmentManager());
        });
        mBinding.layoutSelectionMenu.vFeedback.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            SuggestionsDialog.newInstance(mGid, mLib)
                    .showDialog(getSupportFragmentManager());
        });
    }

    /**
     * Builds three download entries that share one query URL and differ only in downloadtype. The
     * endpoint base comes from mLib, and flsy and ttm keep the initial base.
     */
    private List<FileInfo> getDownFileInfo() {
        List<FileInfo> fileInfos = new ArrayList<>();
        String api = "https://api.lawlib.example/m/v6/api/jrflsy";
        switch (mLib) {
            case zyfl:
                api = "https://api.lawlib.example/m/v6/api/fl/zyfl";
                break;
            case dffl:
                api = "https://api.lawlib.example/m/v6/api/fl/dffl";
                break;
            case lf:
                api = "https://api.lawlib.example/m/v6/api/fl/lf";
                break;
            case sf:
                api = "https://api.lawlib.example/m/v6/api/fl/sf";
                break;
            case xgk:
                api = "https://api.lawlib.example/m/v6/api/fl/xgk";
                break;
            case amk:
                api = "https://api.lawlib.example/m/v6/api/fl/amk";
                break;
            case twk:
                api = "https://api.lawlib.example/m/v6/api/fl/twk";
                break;
            case gjty:
                api = "https://api.lawlib.example/m/v6/api/jr/gjty";
                break;
            case alyz:
                api = "https://api.lawlib.example/m/v6/api/alyz";
                break;
            case flsy:
            case ttm:
                break;
            case qklw:
                api = "https://api.lawlib.example/m/v6/api/jrflqk";
                break;
            case ftsy:
                api = "https://api.lawlib.example/m/v6/api/ftsy";
                break;
            case flws:
                api = "https://api.lawlib.example/m/v6/api/flws";
                break;
            default:
                api = "https://api.lawlib.example/m/v6/api/";
                break;
        }
        // Example: with lib lf and gid 42, valueUrl is the lf base followed by
        // "/download?iskeyword=false&isproperty=false&gid=42&downloadtype=", and the Word entry
        // appends "word".
        String valueUrl = String.format("%s/%s?%s", api, "download", "iskeyword=false&isproperty=false&gid=" + mGid + "&downloadtype=");
        fileInfos.add(new FileInfo(FileTypeEnum.WORD, getContentTitle(), valueUrl + "word"));
        fileInfos.add(new FileInfo(FileTypeEnum.PDF, getContentTitle(), valueUrl + "pdf"));
        fileInfos.add(new FileInfo(FileTypeEnum.TXT, getContentTitle(), valueUrl + "txt"));
        return fileInfos;
    }

    /**
     * Prefers the title passed in the Intent; otherwise it reads whatever the fragment's action
     * bar currently shows, so it needs the fragment's views to exist.
     */
    private String getContentTitle() {
        return EmptyUtils.isNotEmpty(mTitle) ?
                mTitle : mWebFragment.getActionBarView().getTvTitle().getText().toString();
    }

    /**
     * type is passed through unchanged: "0" for selected text and "1" for the whole-document note
     * button.
     */
    private void showWriteNoteDialog(String text, String type) {
        WriteNoteDialog.newInstance(mGid, mLib, getContentTitle(), text, mUrl, "", type)
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Asks the server whether mGid is collected and mirrors the answer into isCollect, the
     * button's selected state and its icon. Logged-out users skip the call, so the button keeps
     * its previous state.
     */
    private void loadCollectState() {
        if (!UserUtils.isLogin()) {
            return;
        }
        // Unlike add and delete, no ProgressTransformer is composed here, so the check on each
        // resume shows no progress dialog.
        RetrofitManager.getInstance().create(Api.class)
                .checkCollection(mGid)
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Boolean>>(this) {
                    @Override
                    public void onSuccess(Root<Boolean> result) {
                        // Only Boolean.TRUE counts as collected; false or null data both leave
                        // isCollect false.
                        isCollect = result.data == Boolean.TRUE;
                        mBinding.layoutSelectionMenu.vCollect.setSelected(result.data == Boolean.TRUE);
                        // The icon choice mirrors onSettingChanged, so a refresh keeps the current
                        // night or day icon set.
                        int drawable = CacheManger.isMainBodyNightModel() ? (isCollect ? R.mipmap.night_ic_collected : R.mipmap.night_ic_collect)
                                : (isCollect ? R.mipmap.ic_collected : R.mipmap.ic_collect);
                        mBinding.layoutSelectionMenu.vCollect.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
                    }
                });
    }

    //添加用户的收藏
    private void addUserCollection() {
        String title = getContentTitle();
        // The stored page URL is relative: the site prefix is stripped from mUrl, and a URL
        // without that prefix is sent unchanged.
        String pageUrl = mUrl.replace("https://m.lawlib.example/", "");
        CollectionReq params = new CollectionReq(title, pageUrl, mLib, mGid);
        RetrofitManager.getInstance().create(Api.class)
                .addUserCollection(params)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> result) {
                        // On success the state is re-read from the server rather than flipped
                        // locally, so the icon matches what the server reports.
                        loadCollectState();
                    }
                });
    }

    //删除收藏
    private void delCollection() {
        RetrofitManager.getInstance().create(Api.class)
                .delCollection(mGid)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> result) {
                        // Same server re-read as after adding, which resets both the selected flag
                        // and the icon.
                        loadCollectState();
                    }
                });
    }
}
