/*
 * Holds serializable filter options as DictionaryEntity lists plus a total kept as a String;
 * unlike the other lists, the viewpoint-type list is filled locally from an enum.
 */
package cn.fenvemex.http.api.law_viewpoint;

import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.enumeration.GuanDianTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//（今日法论） 获取和更新筛选条件
public class LawViewpointFilterResp implements Serializable {

    public String total;
    //观点类型
    public List<DictionaryEntity> guanDianLeiXing;
    public List<DictionaryEntity> classsort_sort_id;
    //发布年份
    public List<DictionaryEntity> classsort_chuban_year;

    {
        // Runs on each construction through a constructor, so guanDianLeiXing starts with one
        // DictionaryEntity per GuanDianTypeEnum constant, in declaration order, built from its
        // value and text.
        guanDianLeiXing = new ArrayList<>();
        for (GuanDianTypeEnum gdte : GuanDianTypeEnum.values()) {
            guanDianLeiXing.add(new DictionaryEntity(gdte.value, gdte.text));
        }
    }
	//分类说明
    public List<DictionaryEntity> classsort_flsy_recommend;
}
