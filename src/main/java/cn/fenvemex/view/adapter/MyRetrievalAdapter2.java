/*
 * Renders the retrieval list as one flat multi-type list, where group headers and content rows are
 * separate Item entries rather than nested lists. Each Item fixes its type in its constructor, and
 * the constructor maps each type to its own layout. convert then dispatches on the type to the
 * matching bind method.
 */
package cn.fenvemex.view.adapter;

import cn.fenvemex.R;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyRetrievalAdapter2 extends BaseSwipeMultiItemQuickAdapter<MyRetrievalAdapter2.Item> {

    public MyRetrievalAdapter2() {
        super();
        addItemType(Item.ItemType_GROUP, R.layout.adapter_my_retrieval_group);
        addItemType(Item.ItemType_CONTENT, R.layout.adapter_my_retrieval_content);
    }

    @Override
    int getSwipeItemLayoutResId(int viewType) {
        if (viewType == Item.ItemType_CONTENT) {
            return R.layout.adapter_my_retrieval_content;
        }
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        if (item.getItemType() == Item.ItemType_GROUP) {
            bindGroup(helper, item.title);
        } else if (item.getItemType() == Item.ItemType_CONTENT) {
            bindContent(helper, item.content);
        }
    }

    private void bindGroup(BaseViewHolder helper, String title) {
        helper.setText(R.id.tv_title, title);
    }

    /**
     * The content object is never read, so every content row shows the same fixed title and
     * description.
     */
    private void bindContent(BaseViewHolder helper, Object obj) {
        helper.setText(R.id.tv_title, "法律法规");
        helper.setText(R.id.tv_content, "主题分类:综合规定 ; 效力等级:指导性文件");
    }

    public static class Item implements MultiItemEntity {

        public static final int ItemType_GROUP = 0;
        public static final int ItemType_CONTENT = 1;

        /**
         * The field starts as the group type, but both constructors set it explicitly anyway.
         */
        private int itemType = ItemType_GROUP;
        private String title;
        private Object content;

        public Item(String title) {
            itemType = ItemType_GROUP;
            this.title = title;
        }

        /**
         * Overload resolution picks the String constructor whenever the argument is statically a
         * String. So new Item("x") makes a group, while new Item((Object) "x") makes a content
         * row.
         */
        public Item(Object content) {
            itemType = ItemType_CONTENT;
            this.content = content;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
