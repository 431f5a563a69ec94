/*
 * Lists five file kinds, each with its extension string, dot included, such as .doc for WORD, and
 * a short description.
 */
package cn.fenvemex.enumeration;

/**
 * 文件类型枚举
 */
public enum FileTypeEnum {
    WORD(".doc", "word文档"),
    PDF(".pdf", "pdf文件"),
    TXT(".txt", "文本文件"),
    EXCEL(".xlsx", "表格"),
    APK(".apk", "安装包")
    ;

    public final String suffix;
    public final String desc;

    FileTypeEnum(String suffix, String desc) {
        this.suffix = suffix;
        this.desc = desc;
    }

}
