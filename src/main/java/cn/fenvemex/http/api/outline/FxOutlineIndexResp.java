/*
 * Holds the outline index reply: entries that each carry their own IdValue code list, plus a block
 * of per-category counts kept as strings.
 */
package cn.fenvemex.http.api.outline;

import cn.fenvemex.http.resp.IdValue;

import java.util.List;

public class FxOutlineIndexResp {

    public List<ListMapInfo> listmap;
    public TotalInfo totalinfo;

    public static class ListMapInfo{
        public String remark;
        public String id;
        public String title;
        public List<IdValue> codelist;
    }


    public static class TotalInfo {


        public String divKeyword1_num;
        //总则
        public String divKeyword2_num;


        public String divKeyword3_num;//书类
        public String divKeyword4_num;//期刊
        public String divKeyword6_num;//中国法院

        public String divKeyword5_num;//法信文章
        public String divKeyword7_num;//法信法律
        public String divKeyword8_num;

        /**
         * Returns num only when Integer.parseInt accepts it, else "0" after printing the stack
         * trace: "12" stays "12", while null, "", " 7", "3.5" and an out-of-range "3000000000" all
         * give "0".
         */
        public static String getNum(String num ){
            try {
                Integer.parseInt(num);
                return num;
            }catch (NumberFormatException nfe){
                nfe.printStackTrace();
            }
            return "0";
        }

    }

}
