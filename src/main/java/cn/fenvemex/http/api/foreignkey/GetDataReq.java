/*
 * Request for the getdata lookup. Its xmlname selects which dictionary comes back, and it defaults
 * to the schools list.
 */
package cn.fenvemex.http.api.foreignkey;

public class GetDataReq {

    /**
     * To fetch a different list, assign another Value constant before the request is serialised,
     * e.g. cpal_casesort_id for case causes.
     */
    public String xmlname = Value.zyfl_shixiao_id;

    /**
     * Interface fields are implicitly public static final, and each constant's value equals its
     * own name.
     */
    public interface Value {

        /**
         * 案由
         */
        String cpal_casesort_id = "cpal_casesort_id";

        /**
         * 法信院校
         */
        String zyfl_shixiao_id = "zyfl_shixiao_id";

        /**
         * 科研机构
         */
        String cpal_organ_id = "cpal_organ_id";

        /**
         * 出版单位
         */
        String flts_publisher = "flts_publisher";

        /**
         * 律所名称
         */
        String cpal_badfactor_id = "cpal_badfactor_id";

        /**
         * 效力
         */
        String dffl_xiaoli_id = "dffl_xiaoli_id";

        /**
         * 时效
         */
        String dffl_shixiao_id = "dffl_shixiao_id";
    }
}
