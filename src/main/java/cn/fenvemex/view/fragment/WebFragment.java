/*
 * Hosts the app's in-app browser page: a WebView fragment built from a title, start URL and
 * content in its arguments, with a JavaScript bridge, custom URL routing and an image-picker flow
 * for file inputs. Page scripts call JSInterface methods, which run off the UI thread and post
 * navigation to it. The bridge hands out tokens only when the current page shares the start URL's
 * scheme, host and port. mPageUrl is written by WebViewClient callbacks and read by the bridge.
 * Every activity launch from here passes through convertWebIntent, and file-chooser results travel
 * album picker, then cropper, then mFilePathCallback.
 */
package cn.fenvemex.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.fenvemex.R;
import cn.fenvemex.entity.FileInfo;
import cn.fenvemex.entity.RetrievalItem;
import cn.fenvemex.enumeration.FileTypeEnum;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.service.DownloadService;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.JumpToMapUtil;
import cn.fenvemex.utils.QRCodeUtil;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.ClipImageActivity;
import cn.fenvemex.view.activity.MainActivity;
import cn.fenvemex.view.activity.WebViewActivity;
import cn.fenvemex.view.activity.home.book.BookDetailActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.outline.FxOutlineZoneActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsActivity;
import cn.fenvemex.view.activity.home.tryout.ApplyTryoutActivity;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.activity.me.permission.VIPBuyActivity;
import cn.fenvemex.view.activity.me.retrieval.MyRetrievalActivityV2;
import cn.fenvemex.view.fragment.dialog.CutShareDialog;

import com.bumptech.glide.Glide;
import com.duxl.baselib.rx.SimpleObserver;
import com.duxl.baselib.ui.activity.BaseActivity;
import com.duxl.baselib.ui.fragment.webview.BaseWebChromeClient;
import com.duxl.baselib.ui.fragment.webview.BaseWebFragment;
import com.duxl.baselib.ui.fragment.webview.BaseWebViewClient;
import com.duxl.baselib.utils.AlbumUtils;
import com.duxl.baselib.utils.AppManager;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ToastUtils;
import com.duxl.baselib.utils.Utils;
import com.duxl.baselib.widget.BaseJSInterface;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

public class WebFragment extends BaseWebFragment {

    /**
     * Log tag shared by the fragment and its bridge, client and chrome-client callbacks.
     */
    private static final String TAG = "WebFragment";
    /**
     * Request codes 10, 11 and 12 (mJsCallLoginViewRequest) must stay distinct, because
     * onActivityResult tells the picker, cropper and login results apart only by code.
     */
    private final int mRequestCodeForImg = 10;
    private final int mRequestCodeForImgClip = 11;

    /**
     * The "url" argument is also the reference origin that isStartOrigin compares against, so it
     * decides which pages may read tokens.
     */
    public static WebFragment newInstance(String title, String url, String content) {
        Log.i(TAG, "url=" + url);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("content", content);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the action bar's close icon alongside back.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        getActionBarView().getIvClose().setVisibility(View.VISIBLE);
        //日志调试
        WebView.setWebContentsDebuggingEnabled(false);
        // The listener only prints the download details to standard output; no download is started
        // from this path.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                System.out.println("onDownloadStart# "
                        + "url = " + url
                        + ", userAgent = " + userAgent
                        + ", contentDisposition = " + contentDisposition
                        + ", mimetype = " + mimetype
                        + ", contentLength = " + contentLength);
            }
        });
    }

    /**
     * Back first walks the WebView history; the host activity finishes only when there is no
     * earlier page.
     */
    @Override
    protected void onClickActionBack(View view) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    protected WebSettings initWebView(WebView webView) {
        WebSettings settings = super.initWebView(webView);
        // LOAD_DEFAULT uses cached resources while HTTP cache headers allow it and goes to the
        // network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
        return settings;
    }

    /**
     * WebView requires evaluateJavascript on the UI thread; onPageFinished, the caller here,
     * already runs there. The script's result is only logged.
     */
    public void evaluateJavascript(final String script) {
        mWebView.evaluateJavascript(script, result -> {
            Log.i(TAG, "evaluateJavascript: result=" + result);
        });
    }

    @Override
    protected String getUserAgentString(WebSettings settings) {
        return settings.getUserAgentString() + MessageFormat.format(" {0}://{1}/android/{2}/{3}",
                "app", "com.fenvemex",
                Utils.getVersionCode(), Utils.getVersionName());
    }

    @Override
    protected void setJavascriptInterface(WebView webView) {
        // Exposes a new JSInterface to page scripts under this name. Only its methods annotated
        // with JavascriptInterface are callable from JavaScript, and they run on a WebView
        // background thread, not the UI thread.
        webView.addJavascriptInterface(new JSInterface(), "FenveMexApp");
    }

    /**
     * 通过 Json 解析，js 调用 java代码接口
     */
    class JSInterface extends BaseJSInterface {

        /**
         * Supplies BaseJSInterface with the hosting activity; the cast assumes the host is a
         * BaseActivity.
         */
        @Override
        protected BaseActivity getWebActivity() {
            return (BaseActivity) getActivity();
        }

        @Override
        protected WebFragment getWebFragment() {
            return WebFragment.this;
        }

        /**
         * App:加载图片
         */
        @Override
        protected void loadImage(ImageView imageView, String url) {
            // Image loading used by BaseJSInterface, delegated to Glide and bound to the view's
            // lifecycle.
            Glide.with(imageView).load(url).into(imageView);
        }

        /**
         * App:获取设备唯一标识
         */
        @android.webkit.JavascriptInterface
        public String getDeviceId() {
            // Returns the Android ID, without any origin check.
            return Utils.getAndroidId();
        }

        /**
         * App:获取登录token
         */
        @android.webkit.JavascriptInterface
        public String getToken() {
            // Hands the login token only to pages whose origin matches the start URL; any other
            // page receives null.
            return isStartOrigin(mPageUrl) ? CacheManger.getToken() : null;
        }

        /**
         * App:跳转到登录页
         */
        @android.webkit.JavascriptInterface
        public void toLogin() {
            Log.i(TAG, "toLogin");
            // Activity launches touch the UI, so each bridge method posts them with runOnUiThread
            // instead of acting on the bridge thread.
            runOnUiThread(() -> {
                Intent intent = new Intent(requireContext(), LoginActivity.class);
                startActivity(intent);
            });
        }

        /**
         * App:跳转到注册页面
         */
        @android.webkit.JavascriptInterface
        public void toRegister() {
            Log.i(TAG, "toRegister");
            runOnUiThread(() -> {
                Intent intent = new Intent(requireContext(), LoginActivity.class);
                // defaultTab 1 makes LoginActivity open on its second tab, the one this method
                // targets as registration.
                intent.putExtra("defaultTab", 1);
                startActivity(intent);
            });
        }

        /**
         * App:申请试用
         */
        @android.webkit.JavascriptInterface
        public void toApplyTrial() {
            Log.i(TAG, "toApplyTrial");
            runOnUiThread(() -> {
                Intent intent = new Intent(requireContext(), ApplyTryoutActivity.class);
                startActivity(intent);
            });
        }

        /**
         * App:在线购买
         */
        @android.webkit.JavascriptInterface
        public void toBuy() {
            Log.i(TAG, "toBuy");
            //跳转到购买页面
            runOnUiThread(() -> {
                Intent intent = new Intent(requireContext(), VIPBuyActivity.class);
                startActivity(intent);
            });
        }

        /**
         * App:跳到主体详情h5链接
         *
         * @param title
         * @param url
         * @param gid
         * @param libName
         */
        @android.webkit.JavascriptInterface
        public void toManBody4Link(String title, String url, String gid, String libName) {
            Log.i(TAG, "toManBody4Link: title=" + title + ", url=" + url + ", gid=" + gid);
            runOnUiThread(() -> {
                // An unrecognised libName makes valueLibOf return null, and the call is then
                // ignored.
                LibEnum libEnum = LibEnum.valueLibOf(libName);
                if (libEnum != null) {
                    MainBodyWebActivity.openH5(requireContext(), title, url, gid, libEnum);
                }
            });
        }

        /**
         * 打开H5链接
         *
         * @param title 标题
         * @param url   连接
         */
        @android.webkit.JavascriptInterface
        public void openNewWebView(String title, String url) {
            Log.i(TAG, "openNewWebView: title=" + title + ", url=" + url);
            // Opens the link in a separate WebViewActivity rather than navigating this WebView.
            runOnUiThread(() -> WebViewActivity.open(requireContext(), title, url));
        }

        /**
         * App:法规库跳转到指定tab
         *
         * @param tab
         */
        @android.webkit.JavascriptInterface
        public void toLawsRegulations(int tab) {
            Log.i(TAG, "toLawsRegulations: tab=" + tab);
            runOnUiThread(() -> {
                Intent intent = new Intent(requireContext(), LawsRegulationsActivity.class);
                // The tab index from the page is passed unchanged as the "checkedType" extra.
                intent.putExtra("checkedType", tab);
                startActivity(intent);
            });
        }

        /**
         * App:跳转到访问的库
         *
         * @param jsonArg
         */
        @android.webkit.JavascriptInterface
        public void toLibListPage(String jsonArg) {
            Log.i(TAG, "toLibListPage: jsonArg=" + jsonArg);
            runOnUiThread(() -> {
                try {
                    Gson gson = new Gson();
                    // The JSON is parsed inside the posted block. Malformed input throws, is
                    // caught below, and leaves no navigation.
                    RetrievalItem item = gson.fromJson(jsonArg, RetrievalItem.class);
                    MyRetrievalActivityV2.jumpToPage(requireContext(), item);
                } catch (Exception e) {
                    // Any parse or launch failure is only printed.
                    e.printStackTrace();
                }
            });

        }

        /**
         * App:前往首页,资讯页面,个人中心
         *
         * @param index 0：首页、1：资讯、2：我的
         */
        @android.webkit.JavascriptInterface
        public void toMainPage(int index) {
            // -1 marks "no tab chosen", so out-of-range indices, for example 5, end without any
            // launch.
            int id = -1;
            if (index == 0) {
                id = R.id.menu_tab_home;
            } else if (index == 1) {
                id = R.id.menu_tab_info;
            } else if (index == 2) {
                // The personal tab needs a login. When logged out, toLogin is called instead and
                // id stays -1, so MainActivity is not started.
                if (UserUtils.isLogin()) {
                    id = R.id.menu_tab_me;
                } else {
                    toLogin();
                }
            }
            if (id != -1) {
                // Copies id into an effectively final local so the lambda can capture it.
                int tabId = id;
                runOnUiThread(() -> {
                    Intent intent = new Intent(requireContext(), MainActivity.class);
                    intent.putExtra("tabId", tabId);
                    startActivity(intent);
                });
            }
        }

        /**
         * 跳转到:打开书籍详情
         *
         * @param bookId：书籍id
         * @param mBookUrl：连接
         */
        @android.webkit.JavascriptInterface
        public void toBookDetail(String bookId, String mBookUrl) {
            // Only forwards both arguments to BookDetailActivity.open on the UI thread.
            runOnUiThread(() -> {
                BookDetailActivity.open(requireContext(), bookId, mBookUrl);
            });
        }

        /**
         * 跳转到:法信大纲
         *
         * @param title
         * @param keywordId
         * @param dh
         */
        @android.webkit.JavascriptInterface
        public void toFxOutlineList(String title, String keywordId, String dh) {
            runOnUiThread(() -> {
                Intent intent = new Intent(requireContext(), FxOutlineZoneActivity.class);
                // An empty or null title falls back to the default outline title.
                intent.putExtra("title", EmptyUtils.isEmpty(title) ? "法信大纲" : title);
                intent.putExtra("keywordid", keywordId);
                intent.putExtra("dh", dh);
                // Launches through the context, not the fragment, so this intent skips the
                // convertWebIntent routing in startActivity.
                requireContext().startActivity(intent);
            });
        }

        /**
         * 下载文件
         */
        @android.webkit.JavascriptInterface
        public void downloadFile(String fileUrl, String fileName, String fileType) {
            Log.i(TAG, "downloadFile: url=" + fileUrl
                    + ", name=" + fileName
                    + ", type=" + fileType);
            //下载文件
            FileTypeEnum typeEnum = FileTypeEnum.valueOf(fileType.toUpperCase());
            // fileType is upper-cased to match the enum constant names, so an input of "pdf" is
            // looked up as "PDF". The download runs through DownloadService with a FileInfo built
            // from the type, name and URL.
            if (typeEnum != null) {
                FileInfo downloadInfo = new FileInfo(typeEnum, fileName, fileUrl);
                DownloadService.startDownload(requireContext(), downloadInfo);
            }
        }

        /**
         * 呼叫电话拨号
         */
        @android.webkit.JavascriptInterface
        public void dialPhone(String phoneNumber) {
            Log.i(TAG, "dialPhone: number=" + phoneNumber);
            try {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; a missing handler is caught and printed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                // Goes through this fragment's startActivity override, so convertWebIntent still
                // applies.
                getWebFragment().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 呼叫电子邮件
         */
        @android.webkit.JavascriptInterface
        public void mailTo(String address, String title, String text) {
            Log.i(TAG, "mailTo: address=" + address
                    + ", title=" + title
                    + ", text=" + text);
            try {
                String data = "mailto:" + address;
                // ACTION_SENDTO with a mailto: URI limits the choice to email apps; the subject
                // and body travel as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(data));
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                getWebFragment().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 地图跳转
         */
        @android.webkit.JavascriptInterface
        public void jumpToMap(String latitude, String longitude, String location) {
            Log.i(TAG, "jumpToMap: latitude=" + latitude
                    + ", longitude=" + longitude
                    + ", areaName=" + location);
            // Each map method logs its arguments and forwards the latitude, longitude and place
            // name unchanged to the matching JumpToMapUtil method. These calls are made directly
            // on the bridge thread.
            JumpToMapUtil.toMap(getWebFragment().requireContext(), latitude,
                    longitude, location);
        }

        /**
         * 百度地图跳转
         */
        @android.webkit.JavascriptInterface
        public void jumpToBaidu(String latitude, String longitude, String location) {
            Log.i(TAG, "jumpToBaidu: latitude=" + latitude
                    + ", longitude=" + longitude
                    + ", areaName=" + location);
            JumpToMapUtil.toBaidu(getWebFragment().requireContext(), latitude,
                    longitude, location);
        }

        /**
         * 高德地图跳转
         */
        @android.webkit.JavascriptInterface
        public void jumpToAmap(String latitude, String longitude, String location) {
            Log.i(TAG, "jumpToAmap: latitude=" + latitude
                    + ", longitude=" + longitude
                    + ", areaName=" + location);
            JumpToMapUtil.toAmap(getWebFragment().requireContext(), latitude,
                    longitude, location);
        }

        /**
         * 腾讯地图跳转
         */
        @android.webkit.JavascriptInterface
        public void jumpToTengxun(String latitude, String longitude, String location) {
            Log.i(TAG, "jumpToTengxun: latitude=" + latitude
                    + ", longitude=" + longitude
                    + ", areaName=" + location);
            JumpToMapUtil.toTengxun(getWebFragment().requireContext(), latitude,
                    longitude, location);
        }

        /**
         * 谷歌地图跳转
         */
        @android.webkit.JavascriptInterface
        public void jumpToGoogle(String latitude, String longitude, String location) {
            Log.i(TAG, "jumpToGoogle: latitude=" + latitude
                    + ", longitude=" + longitude
                    + ", areaName=" + location);
            JumpToMapUtil.toGoogle(getWebFragment().requireContext(), latitude,
                    longitude, location);
        }

        /**
         * 获取行政处罚token
         */
        @android.webkit.JavascriptInterface
        public String getTokenXzcf() {
            Log.i(TAG, "getTokenXzcf");
            // Same origin gate as getToken, here applied to the second token from CacheManger.
            return isStartOrigin(mPageUrl) ? CacheManger.getTokenXzcf() : null;
        }

        /**
         * 分享图片
         */
        @android.webkit.JavascriptInterface
        public void sharePicture(String picture) {
            // The base64 string is decoded on the bridge thread; when it cannot be decoded into a
            // bitmap, nothing is shown.
            Bitmap bitmap = QRCodeUtil.base64ToBitmap(picture);
            if (bitmap != null) {
                // The share dialog is attached to this fragment's child fragment manager.
                runOnUiThread(() -> CutShareDialog.newInstance(bitmap).showDialog(getChildFragmentManager()));
            }
        }

        /**
         * App:保存图片
         */
        @android.webkit.JavascriptInterface
        public void savePicture(String base64Pic) {
            // Empty input shows the same failure toast as a denied permission.
            if (EmptyUtils.isNotEmpty(base64Pic)) {
                // RxPermissions must be created and subscribed on the UI thread, so the whole
                // request is posted there.
                runOnUiThread(() ->
                        new RxPermissions(WebFragment.this).requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new SimpleObserver<Permission>() {
                                    @Override
                                    public void onNext(Permission permission) {
                                        // requestEachCombined emits one combined result that is
                                        // granted only if both storage permissions are granted.
                                        // Only then is the picture decoded and handed to
                                        // QRCodeUtil.scanFile.
                                        if (permission.granted) {
                                            Bitmap bitmap = QRCodeUtil.base64ToBitmap(base64Pic);
                                            QRCodeUtil.scanFile(bitmap);
                                        } else {
                                            ToastUtils.show(R.string.permission_application_failed);
                                        }
                                    }
                                }));
            } else {
                ToastUtils.show(R.string.permission_application_failed);
            }
        }
    }

    /**
     * Clears this WebView's cache, form data, history and find highlights when the view goes away;
     * the null check covers a view that was never created.
     */
    @Override
    public void onDestroyView() {
        // 清除缓存，清除当前活动的表单数据
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            // 清除历史记录
            mWebView.clearHistory();
            // 清除页面查找的匹配高亮
            mWebView.clearMatches();
        }
        // The base-class teardown runs only after the WebView has been cleared.
        super.onDestroyView();
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        // Wraps the base chrome client, which is given this fragment and mProgressBar, and adds
        // title and file-chooser behaviour.
        return new BaseWebChromeClient(this, mProgressBar) {

            @Override
            protected boolean useH5Title() {
                // Returns true only when no title was set in mTitle, letting the base client use
                // the page's own title.
                return EmptyUtils.isEmpty(mTitle);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the WebView's callback until onActivityResult answers it through
                // callbackReceiveFile. A newer chooser request replaces any pending one.
                mFilePathCallback = filePathCallback;
                // Opens the album picker for at most one image with request code 10. Returning
                // true tells WebView the chooser is handled here.
                new AlbumUtils().openImageForResult(WebFragment.this, 1, mRequestCodeForImg);
                return true;
            }
        };
    }

    /**
     * The pending file-chooser callback. WebView expects exactly one onReceiveValue per chooser,
     * so callbackReceiveFile always clears this after answering.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * The URL of the latest page start or finish. It is volatile because the UI thread writes it
     * while bridge methods read it on WebView's background thread.
     */
    private volatile String mPageUrl;

    private boolean isStartOrigin(String url) {
        Bundle args = getArguments();
        // Missing arguments leave start null, which makes the test fail.
        String start = args == null ? null : args.getString("url");
        // Before any page has started loading, only the start page itself can be calling.
        if (url == null) {
            // A null url is replaced by the start URL, so a bridge call made before any page start
            // compares the start URL with itself.
            url = start;
        }
        // A missing URL on either side counts as a different origin.
        if (url == null || start == null) {
            return false;
        }
        Uri a = Uri.parse(url);
        Uri b = Uri.parse(start);
        // The null checks on a's scheme and host keep relative or opaque URLs, such as "tel:1",
        // from ever matching.
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    /**
     * WebView加载时，设置的 WebViewClient 非常关键，
     * 如果我们并不设置WebViewClient，那WebView会调用系统的应用来处理Url。
     * 但如果我们设置了自己的 WebViewClient ，那么我们需要自己处理相应的逻辑。
     */
    @Override
    protected WebViewClient getWebViewClient() {
        // Wraps the base client, which is given this fragment and mProgressBar, to route app pages
        // to native screens, hand non-web URLs to other apps, and track the page URL.
        return new BaseWebViewClient(this, mProgressBar) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.i(TAG, "shouldOverrideUrlLoading: " + request.getUrl());
                // Only logs the request; the decision is left to the base client.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String loadUrl) {
                Log.d(TAG, "loadUrl=" + loadUrl);
                if (loadUrl.contains("pages/index/login")) {
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    startActivity(intent);
                    return true;
                } else if (loadUrl.contains("pages/index/register")) {
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    intent.putExtra("defaultTab", 1);
                    startActivity(intent);
                    return true;
                } else if (loadUrl.contains("pages/components/trial")) {
                    Intent intent = new Intent(requireContext(), ApplyTryoutActivity.class);
                    startActivity(intent);
                    return true;
                } else if (loadUrl.startsWith("js-call:loginView")) {
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    // Unlike the other routes, this login is started for a result, so
                    // onActivityResult can react after the user returns.
                    startActivityForResult(intent, mJsCallLoginViewRequest);
                    return true;
                }

                try {
                    if (loadUrl.startsWith("weixin://")
                            || loadUrl.startsWith("alipays://")
                            || loadUrl.startsWith("alipay")
                            || loadUrl.startsWith("mailto:")
                            || loadUrl.startsWith("tel:")
                            || loadUrl.endsWith(".apk")
                            || loadUrl.startsWith("pinduoduo://")
                            || !loadUrl.startsWith("http://") && !loadUrl.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // When no app can open the URL, the exception is swallowed and true still
                    // stops WebView from loading it.
                    return true;
                }
                // Plain http and https pages go to the base client's handling.
                return super.shouldOverrideUrlLoading(view, loadUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before super so bridge calls from the new page are already checked
                // against its own URL.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The URL is recorded again on finish, since the finished URL can differ from the
                // started one after redirects.
                super.onPageFinished(view, url);
                mPageUrl = url;
                // The login token is written only into same-origin pages.
                if (isStartOrigin(url)) {
                    // Stores the current token in the page's localStorage under "appToken" by
                    // building a JavaScript string literal around it.
                    final String script = "window.localStorage.setItem('appToken', '" + CacheManger.getToken() + "')";
                    evaluateJavascript(script);
                }
            }

            @Override
            public void onLoadResource(WebView view, String resourceUrl) {
                // Calls the base handling, then logs every loaded resource URL.
                super.onLoadResource(view, resourceUrl);
                Log.i(TAG, "onLoadResource: " + resourceUrl);
            }
        };
    }

    /**
     * Routes results by request code: 10 is the album picker, 11 the cropper, 12 the login started
     * from a "js-call:loginView" URL.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is sent on to cropping, not straight back to the page; the chooser is
        // answered only after cropping, or with null on cancel.
        if (requestCode == mRequestCodeForImg) {
            // A cancelled picker returns null data, and the page's chooser is answered with null.
            if (data == null) {
                callbackReceiveFile(null);
                return;
            }
            // Only the first selected path is used, which fits the single-image limit set in
            // onShowFileChooser.
            List<String> paths = Matisse.obtainPathResult(data);
            if (EmptyUtils.isNotEmpty(paths)) {
                // The file path is wrapped in a file Uri for ClipImageActivity, which reports back
                // with request code 11.
                ClipImageActivity.start(this, Uri.fromFile(new File(paths.get(0))), mRequestCodeForImgClip);
            } else {
                callbackReceiveFile(null);
            }
        } else if (requestCode == mRequestCodeForImgClip) {
            // Only a successful crop that carries a data Uri is passed to the page; every other
            // outcome answers null.
            if (resultCode == Activity.RESULT_OK && EmptyUtils.isNotNull(data.getData())) {
                callbackReceiveFile(data.getData());
            } else {
                callbackReceiveFile(null);
            }
        } else if (requestCode == mJsCallLoginViewRequest) {
            // After the login screen returns, AppManager's killAll is called with
            // MainActivity.class, but only if the user is now logged in.
            if (UserUtils.isLogin()) {
                // Nothing else happens here; a cancelled login leaves the app as it was.
                AppManager.getAppManager().killAll(MainActivity.class);
            }
        }
    }

    /**
     * Answers the pending chooser exactly once, either with a single-element array holding the Uri
     * or with null for cancellation, then forgets the callback. Without an answer, WebView would
     * not open another chooser.
     */
    private void callbackReceiveFile(Uri imgUri) {
        // With no pending callback, for example a duplicate result, nothing is delivered.
        if (EmptyUtils.isNotNull(imgUri) && mFilePathCallback != null) {
            // 将图片地址传给JS
            mFilePathCallback.onReceiveValue(new Uri[]{imgUri});
            mFilePathCallback = null;
        } else if (mFilePathCallback != null) {
            // 清除图片文件传给JS
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    private final int mJsCallLoginViewRequest = 12;

    /**
     * Every launch made through this fragment, including most bridge methods and URL routes,
     * passes through convertWebIntent first.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(convertWebIntent(getContext(), intent));
    }

    /**
     * Applies the same intent routing to launches that expect a result.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(convertWebIntent(getContext(), intent), requestCode);
    }

    /**
     * Retargets any intent that carries both "title" and "url" extras to WebViewActivity, whatever
     * class it originally named. Intents missing either extra are returned unchanged.
     */
    public static Intent convertWebIntent(Context context, Intent intent) {
        if (intent.hasExtra("title") && intent.hasExtra("url")) {
            intent.setClass(context, WebViewActivity.class);
        }
        // The same intent instance is changed in place and returned.
        return intent;
    }
}
