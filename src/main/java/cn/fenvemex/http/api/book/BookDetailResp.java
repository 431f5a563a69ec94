/*
 * JSON model for a book's detail: the book's own FileInfo, plus lists of other books by the same
 * author and books of the same type. FileInfo holds the detail fields as strings. Its
 * asAdapterItem copies a few of them into a BookSearchResp.ResultItem, so these lists can use the
 * search-result item type.
 */
package cn.fenvemex.http.api.book;

import cn.fenvemex.http.resp.KeyValue;

import java.util.List;

public class BookDetailResp {

    public FileInfo fileinfo;
    /**
     * 书籍作者其他书籍
     */
    public List<FileInfo> authorotherbook;
    /**
     * 同类型书籍
     */
    public List<FileInfo> sametypebook;

    public static class FileInfo {

        /**
         * book_id : 13387524
         * book_title : 劳动合同法典型案件实例与法条精释
         * publish_dh : [{"id":"00101","value":"法律知识\u3001政策宣传和法律法规"}]
         * publish_date : 20090501
         * isbn : 978-7-5073-0420-2
         * tushu_miaoshu : 　　本书分两部分。第一部分是新闻案件实例，由有关疑难案件、突发事件、典型案例和网络案例的新闻报道、案件评析文章和法官的实务点评构成。第二部分是《中华人民共和国劳动合同法》和《中华人民共和国劳动合同法实施条例》注释，由法条精释、新法释义、相关法条和网络上的不同意见构成。本书在当今新法颁布，新问题产生，许多劳动者和企业需要解决实际问题的关键时刻，解决了及时询法、便捷用法的实际需求，为法律人士和广大公众深入理解新法提供了一个方便实用的交流知识、积累经验的平台。
         * fengmian_pic_path : cf_net_data/cf_img/fltsbook_img/qt_gg.png
         * buy_link : http://item.jd.com/11175686.html
         * state : 出版
         * read_power : 2
         * page_all_num : 100
         * txt_pic : 0
         * fulltext_len : 30分钟
         */

        public String book_id;
        public String book_title;
        public String book_author;
        /**
         * Each KeyValue pairs a category id with its label, as in the sample id 00101.
         */
        public List<KeyValue> publish_dh;
        /**
         * The sample shows an eight-digit string, 20090501, not a parsed date.
         */
        public String publish_date;
        public String isbn;
        public String tushu_miaoshu;
        public String fengmian_pic_path;
        public String buy_link;
        public String state;
        public String read_power;
        public String page_all_num;
        public String txt_pic;
        public String fulltext_len;

        /**
         * Only book_id, book_title and fengmian_pic_path are copied. book_author, read_power and
         * the other ResultItem fields stay null in the returned item.
         */
        public BookSearchResp.ResultItem asAdapterItem() {
            BookSearchResp.ResultItem result = new BookSearchResp.ResultItem();
            result.book_id = book_id;
            result.book_title = book_title;
            result.fengmian_pic_path = fengmian_pic_path;
            return result;
        }
    }
}
