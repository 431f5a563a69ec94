/*
 * Test reader for the EPUB books bundled under assets/epub. The right action-bar text lists those
 * files. Picking one copies it to the cache and unzips it so chapters can load as file URLs, then
 * parses it with epublib for title, cover and table of contents. The contents are flattened into
 * mulu and the first entry is loaded; the chapter button then lists the mulu entries and loads the
 * chosen one.
 */
package cn.fenvemex.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityTestEpubBinding;
import cn.fenvemex.http.resp.KeyValue;

import com.duxl.baselib.ui.fragment.webview.BaseWebFragment;
import com.duxl.baselib.utils.DisplayUtil;
import com.duxl.baselib.utils.FileUtil;
import com.duxl.baselib.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;

import nl.siegmann.epublib.domain.Author;
import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.MediaType;
import nl.siegmann.epublib.domain.Metadata;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.epub.EpubReader;

public class TestEpubActivity extends BaseActivity {

    private ActivityTestEpubBinding binding;

    private Book book;

    /**
     * The flattened table of contents: each key is an indented title shown in the list, and each
     * value is the file URL loaded into the WebView.
     */
    private List<KeyValue> mulu = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test_epub;
    }

    @Override
    protected void initView(@NonNull View rootView) {
        super.initView(rootView);
        binding = ActivityTestEpubBinding.bind(rootView);
        setActionBarFloat(true);
        setActionBarBackgroundColor(Color.TRANSPARENT);
        setTitle("测试epub阅读器");
        getActionBarView().setRightText("书籍");

        // Posted so the action bar has been measured before its height is read for the WebView's
        // margin.
        getActionBarView().post(() -> {
            BaseWebFragment.initCommonSettings(binding.webView);
            binding.webView.setBackgroundColor(Color.TRANSPARENT);
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Every link is loaded inside this WebView instead of being handed to another
                    // app.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }
            });
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.webView.getLayoutParams();
            // The floating action bar overlaps the content, so the WebView starts below its height
            // plus DisplayUtil.getBarHeight.
            lp.topMargin = getActionBarView().getMeasuredHeight() + DisplayUtil.getBarHeight(this);
        });

        binding.tvChapter.setOnClickListener(v -> {
            if (book == null) {
                ToastUtils.show("请先选中图书");
                return;
            }

            // Row w of the dialog is mulu.get(w), so the two lists stay in step.
            String[] data = mulu.stream().map(kv -> kv.key).toArray(String[]::new);
            new AlertDialog.Builder(this).setItems(data, (d, w) -> {
                d.dismiss();

                try {
                    showContext(w);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).show();
        });
    }

    private void showContext(int index) {
        String v = mulu.get(index).value;
        binding.webView.loadUrl(v);
    }

    @Override
    protected void onClickActionTvRight(View v) {
        super.onClickActionTvRight(v);

        try {
            String[] list = getResources().getAssets().list("epub");

            new AlertDialog.Builder(this).setItems(list, (d, w) -> {
                d.dismiss();
                try {
                    // Every pick reuses the same cache file name and unzip folder.
                    File epubTestFile = new File(getCacheDir(), "test.epub");
                    FileUtil.copyFile(getResources().getAssets().open("epub/" + list[w]), new FileOutputStream(epubTestFile));
                    ZipFile zipFile = new ZipFile(epubTestFile);
                    String dest = getCacheDir() + "/epub_unzip";
                    zipFile.extractAll(dest);

                    EpubReader reader = new EpubReader();
                    // Metadata and the table of contents come from a fresh stream of the asset;
                    // the extracted copy is used only for the chapter URLs.
                    book = reader.readEpub(getResources().getAssets().open("epub/" + list[w]));
                    Metadata meta = book.getMetadata();
                    setTitle(meta.getFirstTitle());
                    List<Author> authors = meta.getAuthors();
                    Bitmap bitmap = book.getCoverImage() == null ? null : BitmapFactory.decodeStream(book.getCoverImage().getInputStream());
                    binding.ivCover.setImageBitmap(bitmap);

                    mulu.clear();
                    String opfParent = new File(book.getOpfResource().getHref()).getParent();
                    loadMuLu("file:///" + dest + "/" + (opfParent == null ? "" : opfParent + "/"), book.getTableOfContents().getTocReferences(), 0);
                    // An empty table of contents makes get(0) throw here, and the catch below
                    // prints the exception.
                    showContext(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks the table of contents depth first, so children follow their parent in mulu. Each level
     * adds one "--》", so a level-2 entry's key is "--》--》" plus its title. Every value is head
     * plus the entry's complete href.
     */
    private void loadMuLu(String head, List<TOCReference> tocReferences, int level) {
        StringBuilder levelHead = new StringBuilder();
        for (int i = 0; i < level; i++) {
            levelHead.append("--》");
        }
        for (TOCReference tr : tocReferences) {
            String title = tr.getTitle();
            String href = tr.getCompleteHref();
            MediaType mediaType = tr.getResource().getMediaType();

            mulu.add(new KeyValue(levelHead + title, head + href));
            if (!tr.getChildren().isEmpty()) {
                loadMuLu(head, tr.getChildren(), level + 1);
            }
        }
    }
}
