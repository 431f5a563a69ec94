/*
 * Names the search filter fields, each constant holding a Chinese description in desc; no lookup
 * method exists, so the only way back from a string is the built-in valueOf on the constant name,
 * which throws IllegalArgumentException for an unknown name.
 */
package cn.fenvemex.enumeration;

public enum SearchFilterFieldEnum {

    keywords("关键字"),
    title("标题"),
    fullText("全文"),
    zuoZhe("作者"),
    /**
     * The start and end bounds of one range are separate constants, here and for the publish-date,
     * implementation-date, penalty-date and amount fields.
     */
    chuBanDateStart("出版时间-开始"),
    chuBanDateEnd("出版时间-结束"),
    anJianLeiBie("案件类别"),
    zhuTiFenLei("主题分类"),
    dingZhiJiGuan("定制机关"),


    gongBuDateStart("公布日期-开始"),
    gongBuDateEnd("公布日期-结束"),
    shiXiaoXing("时效性"),
    gongBuJiGuan("公布机关"),
    nianFen("年份"),
    buLiYinShu("不利因素"),


    anYou("案由"),
    laiYuan("来源"),
    shenLiChenXu("审理程序"),
    xingFa("刑罚"),
    fuDaiMinShiPeiChang("附带民事赔偿"),
    gongSuJiGuan("公诉机关"),
    dangShiRen("当事人"),


    caiPanGuiZe("裁判规则"),
    caiPanJieGuo("裁判结果"),
    zhuBian("主编"),


    faXueFenLei("法学分类"),
    guanDianLeiXing("观点类型"),
    qiKan("期刊"),
    qiKanName("期刊名称"),
    zuoZheDanWei("作者单位"),
    guanJianCi("关键词"),
    qiKanNianFen("期刊年份"),
    qiHao("期号"),
    xueKeFenLei("学科分类"),


    faTiaoShiYi("法条释义"),

    isbn("ISBN"),
    congShu("丛书"),
    chuBanShe("出版社"),
    tuShuLeiBie("图书类别"),


    wenShuLeiBie("文书类别"),
    wenShuBianHao("文书编号"),


    gongBuWenJian("公布文件"),
    faLvWenShuYangShi("法律文书样式"),


    dangShiRenMingChen("当事人名称"),
    tongYiSheHuiXinYongDaiMa("统一社会信用代码"),


    xingZhengChuFaDeZhongLei("行政处罚的种类"),
    xingZhengChuFaYiJu("行政处罚依据"),
    xingZhengChuFaWenHao("行政处罚文号"),
    xingZhengChuFaDuiXiang("行政处罚对象"),
    xingZhengChuFaDeShiShiJiGuan("行政处罚的实施机关"),
    /**
     * The region scope is split into three constants whose desc ends in 省, 市 and 区 (province, city
     * and district).
     */
    xingZhengChuFaZhiFaDeDiYuFanWei_Shen("行政处罚执法的地域范围-省"),
    xingZhengChuFaZhiFaDeDiYuFanWei_Shi("行政处罚执法的地域范围-市"),
    xingZhengChuFaZhiFaDeDiYuFanWei_Qu("行政处罚执法的地域范围-区"),
    chuFaJiGuanDeZhiFaJiBie("处罚机关的执法级别"),
    faMoZongJinE("罚没总金额"),
    faMoZongJinEStart("罚没总金额-开始"),
    faMoZongJinEEnd("罚没总金额-结束"),
    xingZhengChuFaDate("行政处罚日期"),
    xingZhengChuFaDateStart("行政处罚日期-开始"),
    xingZhengChuFaDateEnd("行政处罚日期-结束"),
    wenHao("文号"),
    shiShiDateStart("实施日期-开始"),
    shiShiDateEnd("实施日期-结束"),
    xiaoLiDengJi("效力等级"),
    tiaoYueLeiBie("条约类别"),
    tiaoYueLingYu("条约领域"),

    /**
     * The suffixes _hk, _am and _tw separate the category fields by region, and desc names Hong
     * Kong, Macau and Taiwan.
     */
    fenLei_hk("分类-香港"),

    fenLei_am("分类-澳门"),

    leiBie_tw("类别-台湾"),

    diYueFang("缔约方"),

    anQingJianJie("案情简介"),

    wuShiYaoDian("务实要点"),

    faYuanRenWei("法院认为"),

    anLiSuoYin("案例索引"),

    biaoQian("标签"),

    tianTongMaMuLu("天同码目录"),

    anLiLaiYuan("案例来源"),

    /**
     * Catch-all entry, described as 其它 (other).
     */
    other("其它");


    /**
     * Only descriptive; renaming a constant changes what name() returns and what valueOf accepts,
     * while editing desc does not.
     */
    public final String desc;

    SearchFilterFieldEnum(String desc) {
        this.desc = desc;
    }



}
