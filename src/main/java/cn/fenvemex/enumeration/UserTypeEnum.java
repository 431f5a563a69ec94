/*
 * Distinguishes institution from personal users, carrying only a display label for each.
 */
package cn.fenvemex.enumeration;

/**
 * 个人机构类型枚举类
 */
public enum UserTypeEnum {

    /**
     * 机构
     */
    INSTITUTION("机构"),
    /**
     * 个人
     */
    PERSONAL("个人");

    /**
     * desc
     */
    public final String desc;

    UserTypeEnum(String desc) {
        this.desc = desc;
    }

}
