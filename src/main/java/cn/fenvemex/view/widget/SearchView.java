/*
 * A search bar that inflates the search layout into this frame and passes the trimmed keyword text
 * to one OnSearchListener. A search can start from the search button or from the keyboard's search
 * action. isSearchEmptyEnable governs both paths. When it is false, a text watcher keeps the
 * button enabled only while the trimmed text is non-empty, and the keyboard path checks the same
 * condition itself.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutSearchBinding;

import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.SimpleTextWatcher;

public class SearchView extends FrameLayout {

    /**
     * Defaults to true, so empty or blank text can be searched until setSearchEmptyEnable(false)
     * is called.
     */
    private boolean isSearchEmptyEnable = true; //搜索文案为空时是否允许搜索
    private OnSearchListener mOnSearchListener;
    public LayoutSearchBinding binding;


    public SearchView(@NonNull Context context) {
        this(context, null);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_search, null);
        binding = LayoutSearchBinding.bind(view);
        addView(binding.getRoot());

        //监听搜索文案修改
        binding.etKeywords.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Example: "  " trims to "" and disables the button, while " a " trims to "a" and
                // enables it again.
                if(!isSearchEmptyEnable){
                    binding.vSearch.setEnabled(EmptyUtils.isNotEmpty(s.toString().trim()));
                }
            }
        });
        if(!isSearchEmptyEnable){
            binding.vSearch.setEnabled(EmptyUtils.isNotEmpty(binding.etKeywords.getString()));
        }
        //按钮搜索
        binding.vSearch.setOnClickListener(v -> {
            ViewClickDelayUtil.clickDelay(v);
            // This handler does not check for empty text itself; it relies on the button being
            // disabled.
            dispatchSearch(binding.etKeywords.getText().toString().trim());
        });
        //监听键盘搜索键
        binding.etKeywords.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                // Accepting only a null event or a repeat count of 0 stops a held key from
                // dispatching repeatedly; the empty check matches the button's enabled rule.
                if((event == null || event.getRepeatCount() == 0)
                        && (isSearchEmptyEnable || EmptyUtils.isNotEmpty(binding.etKeywords.getText().toString().trim()))){
                    //执行搜索
                    dispatchSearch(binding.etKeywords.getText().toString().trim());
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }

    //分发搜索事件
    private void dispatchSearch(String keywords){
        if(mOnSearchListener != null){
            // The listener receives the input field together with the keywords; with no listener
            // set, the search is dropped.
            mOnSearchListener.onSearch(binding.etKeywords, keywords);
        }
    }

    //是否允许空
    public void setSearchEmptyEnable(boolean searchEmptyEnable) {
        isSearchEmptyEnable = searchEmptyEnable;
        // Applying the rule at once covers text typed before the switch; switching back to true
        // leaves the button's current enabled state as it is.
        if(!isSearchEmptyEnable){
            binding.vSearch.setEnabled(EmptyUtils.isNotEmpty(binding.etKeywords.getString()));
        }
    }

    //添加搜索事件
    public void setOnSearchListener(OnSearchListener onSearchListener) {
        mOnSearchListener = onSearchListener;
    }

    //输入后，搜索接口
    public interface OnSearchListener{
        void onSearch(EditText editText, String keywords);
    }

}
