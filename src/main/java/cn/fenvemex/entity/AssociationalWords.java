/*
 * Holds one suggested keyword with its dh and keyword_id, optionally tagged with a library;
 * constructors that omit libEnum leave it null.
 */
package cn.fenvemex.entity;

import cn.fenvemex.enumeration.LibEnum;

public class AssociationalWords {
    public String dh;
    public String keyword_id;
    public String keyword;
    public LibEnum libEnum;

    public AssociationalWords() {
    }

    public AssociationalWords(String dh, String keyword) {
        this.dh = dh;
        this.keyword = keyword;
    }

    public AssociationalWords(String dh, String keyword, LibEnum libEnum) {
        this.dh = dh;
        this.keyword = keyword;
        this.libEnum = libEnum;
    }
}
