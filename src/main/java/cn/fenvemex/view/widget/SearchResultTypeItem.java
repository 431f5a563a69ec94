/*
 * A centered vertical item that shows a name above a count in parentheses. Both come from the
 * srt_name and srt_value attributes or from setters, and a further setter changes the font of both
 * texts.
 */
package cn.fenvemex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import cn.fenvemex.R;
import cn.fenvemex.databinding.LayoutSearchResultTypeItemBinding;
import cn.fenvemex.utils.FontUtil;
import cn.fenvemex.utils.Utils;

import com.duxl.baselib.utils.NullUtils;

/**
 * 搜索结果type项
 */
public class SearchResultTypeItem extends LinearLayoutCompat {

    private LayoutSearchResultTypeItemBinding mBinding;

    public SearchResultTypeItem(Context context) {
        this(context, null);
    }

    public SearchResultTypeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultTypeItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.layout_search_result_type_item, this, true);
        mBinding = LayoutSearchResultTypeItemBinding.bind(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SearchResultTypeItem);
        if (array != null) {
            // The name from XML is set as given, while setName first passes it through Utils.wrap.
            mBinding.tvName.setText(array.getString(R.styleable.SearchResultTypeItem_srt_name));
            setValue(array.getString(R.styleable.SearchResultTypeItem_srt_value));
            array.recycle();
        }
    }

    public void setName(String name) {
        // -1 is the hyphen position used when the caller gives none.
        setName(name, -1);
    }

    public void setName(String name, int hyphenPosition) {
        mBinding.tvName.setText(Utils.wrap(name, hyphenPosition));
    }

    public void setValue(String value) {
        // The raw value goes to NullUtils.format with "0" as the fallback and is then wrapped in
        // parentheses, so "12" shows as (12).
        mBinding.tvValue.setText("(" + NullUtils.format(value, "0") + ")");
    }

    public void setValueNum(int number) {
        // Counts above 99 are capped in the text: 120 shows (99+), 99 shows (99), and negative
        // numbers appear as they are, such as (-3).
        if (number > 99) {
            mBinding.tvValue.setText("(99+)");
        } else {
            mBinding.tvValue.setText("(" + number + ")");
        }
    }

    public void setFontFamily(FontUtil.FOUNT_TYPE type) {
        FontUtil.setType(mBinding.tvName, type);
        FontUtil.setType(mBinding.tvValue, type);
    }
}
