/*
 * Names each verification-code purpose; value holds its lowercase string form, such as "bind" for
 * BindPhone.
 */
package cn.fenvemex.enumeration;

/**
 * 验证码类型枚举类
 */
public enum VerifyCodeTypeEnum {

    ResetPwd("resetpwd"),
    Forget("forget"),
    Login("login"),
    Change("change"),
    BindPhone("bind");

    public final String value;

    VerifyCodeTypeEnum(String value) {
        this.value = value;
    }
}
