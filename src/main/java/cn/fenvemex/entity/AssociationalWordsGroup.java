/*
 * Row model for a mixed list of library headers and keyword suggestions. The constructor used
 * fixes getItemType: TYPE_GROUP sets only group and TYPE_WORDS sets only words, so the other field
 * stays null.
 */
package cn.fenvemex.entity;

import cn.fenvemex.enumeration.LibEnum;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AssociationalWordsGroup implements MultiItemEntity {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_WORDS = 1;
    public LibEnum group;
    public AssociationalWords words;
    private int type;

    public AssociationalWordsGroup(LibEnum group) {
        this.group = group;
        type = TYPE_GROUP;
    }

    public AssociationalWordsGroup(AssociationalWords words) {
        this.words = words;
        type = TYPE_WORDS;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
