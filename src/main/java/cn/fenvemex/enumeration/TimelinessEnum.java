/*
 * Pairs each two-digit validity status code, "01" through "06", with its label; there is no lookup
 * method, so callers match on id themselves.
 */
package cn.fenvemex.enumeration;

/**
 * 时效性枚举类
 */
public enum TimelinessEnum {

    //（01:现行有效,02:失效，03：已被修改，04：尚未生效，05：部分失效，06：实际失效）
    xxyx("01", "现行有效"),
    sx("02", "失效"),
    ybxg("03", "已被修改"),
    swsx("04", "尚未生效"),
    bfsx("05", "部分失效"),
    sjsx("06", "实际失效");


    public final String id;
    public final String desc;

    TimelinessEnum(String id, String desc) {
        this.id = id;
        this.desc = desc;
    }
}
