/*
 * Provides the home keyword search screen, which suggests words from two libraries as the user
 * types. loadAssociationalWords starts one lookup per library in the associationalWords array.
 * Each lookup stores its list and marks its task complete. When all tasks are marked,
 * onAllAssociationalWordsComplete builds one grouped list for the popup. A tapped suggestion opens
 * a screen chosen by the library stamped on it.
 */
package cn.fenvemex.view.activity.home.search;

import android.content.Intent;
import android.os.Bundle;

import cn.fenvemex.R;
import cn.fenvemex.entity.AssociationalWords;
import cn.fenvemex.entity.AssociationalWordsGroup;
import cn.fenvemex.enumeration.LibEnum;
import cn.fenvemex.http.api.other.GetIndexKeywordHelper;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.activity.home.mainbody.MainBodyWebActivity;
import cn.fenvemex.view.activity.home.outline.FxOutlineZoneActivity;
import cn.fenvemex.view.fragment.BaseFragment;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.MultiTaskMarkUtil;
import com.duxl.baselib.utils.NullUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSearchActivity extends ISearchActivity {

    /**
     * Both overloads pass the keywords as key_keywords and start the screen for a result, so the
     * caller receives the chosen search in onActivityResult.
     */
    public static void open(BaseActivity activity, String keywords, final int requestCode) {
        Intent intent = new Intent(activity, HomeSearchActivity.class);
        intent.putExtra("key_keywords", NullUtils.format(keywords));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void open(BaseFragment fragment, String keywords, final int requestCode) {
        Intent intent = new Intent(fragment.requireContext(), HomeSearchActivity.class);
        intent.putExtra("key_keywords", NullUtils.format(keywords));
        fragment.startActivityForResult(intent, requestCode);
    }

    private List<GetIndexKeywordHelper> mGetIndexKeywordHelpers;
    /**
     * The order of this array sets the order of the helpers, the task numbers and the popup
     * groups. The task counter's size is taken from its length.
     */
    private LibEnum[] associationalWords = {
            LibEnum.zyfl,
            LibEnum.fxdg,
    };
    private Map<LibEnum, List<AssociationalWords>> associationalWordsResult;
    private MultiTaskMarkUtil mAssociationalWordsMultiTaskMark = new MultiTaskMarkUtil(
            associationalWords.length,
            this::onAllAssociationalWordsComplete
    );

    @Override
    protected void loadAssociationalWords(String keywords) {
        // An empty query only hides the popup and starts no lookups.
        if (EmptyUtils.isEmpty(keywords)) {
            hideAssociationalWordsPopWindow();
        } else {
            // The helpers are created once, one per library, and reused for later queries; index i
            // of the list serves associationalWords[i].
            if (mGetIndexKeywordHelpers == null) {
                mGetIndexKeywordHelpers = new ArrayList<>();
                Arrays
                        .stream(associationalWords)
                        .forEach(item -> mGetIndexKeywordHelpers.add(new GetIndexKeywordHelper()));
            }
            // The map is replaced on each query, so results from an earlier query are not read
            // when this one completes.
            associationalWordsResult = new HashMap<>();
            {
                for (int i = 0; i < associationalWords.length; i++) {
                    LibEnum libEnum = associationalWords[i];
                    // Task numbers passed to the counter start at 1, so library i marks task i +
                    // 1.
                    int nextTask = i + 1;
                    mGetIndexKeywordHelpers
                            .get(i)
                            .load(this, libEnum, keywords, associationalWordsList -> {
                                associationalWordsResult.put(libEnum, associationalWordsList);
                                mAssociationalWordsMultiTaskMark.setComplete(nextTask);
                            });
                }
            }
        }
    }

    private void onAllAssociationalWordsComplete() {
        // Builds a flat list: a header entry for each library that returned words, followed by one
        // entry per word, in array order. Libraries with null or empty results add nothing.
        // Example: two words from zyfl and none from fxdg give [zyfl header, word, word].
        List<AssociationalWordsGroup> adapterList = new ArrayList<>();
        {
            for (LibEnum libEnum : associationalWords
            ) {
                List<AssociationalWords> associationalWordsList = associationalWordsResult.get(libEnum);
                if (EmptyUtils.isNotEmpty(associationalWordsList)) {
                    adapterList.add(new AssociationalWordsGroup(libEnum));
                    associationalWordsList
                            .stream()
                            .forEach(item -> {
                                // The library is stamped on each word here;
                                // onClickAssociationalWords switches on that value later.
                                item.libEnum = libEnum;
                                adapterList.add(new AssociationalWordsGroup(item));
                            });
                }
            }
        }
        showAssociationalWordsGroupPopWindow(adapterList);
    }

    @Override
    protected void onClickAssociationalWords(AssociationalWords associationalWords) {
        super.onClickAssociationalWords(associationalWords);
        // Only the two libraries in the array are handled; any other value does nothing beyond the
        // superclass call.
        switch (associationalWords.libEnum) {
            case zyfl: {
                // Appends the word's dh as the id query parameter. The resulting page is opened in
                // MainBodyWebActivity with the same dh and library.
                String url = "https://m-v2.lawapp.example/page_lawsRegulations/lawsRegulationsContent?app=1&flfgType=1&id="
                        + associationalWords.dh;
                if (EmptyUtils.isNotEmpty(url)) {
                    MainBodyWebActivity.openH5(
                            this,
                            null,
                            url,
                            associationalWords.dh,
                            associationalWords.libEnum
                    );
                }
                break;
            }
            case fxdg: {
                // The outline screen receives its title and the word's keyword_id as string
                // extras.
                Bundle paramBundle = new Bundle();
                paramBundle.putString("title", getString(R.string.fx_outline));
                paramBundle.putString("keywordid", associationalWords.keyword_id);
                goActivity(FxOutlineZoneActivity.class, paramBundle);
                break;
            }

        }
    }

    @Override
    protected String getHistoryCacheKey() {
        // Gives this screen its own history storage key, separate from other search screens.
        return "key_history_keywords_home";
    }

}
