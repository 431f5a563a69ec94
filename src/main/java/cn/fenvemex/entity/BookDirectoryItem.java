/*
 * Directory entry with a display name, nesting level, checked flag and arbitrary tag; the
 * two-argument constructor leaves level at zero.
 */
package cn.fenvemex.entity;

public class BookDirectoryItem {
    public String name;
    private int level;
    public Object tag;
    public boolean isChecked;
    public BookDirectoryItem(String name, int level, Object tag) {
        this.name = name;
        this.level = level;
        this.tag = tag;
    }
    public BookDirectoryItem(String name, Object tag) {
        this.name = name;
        this.tag = tag;
    }
    public int getLevel() {
        return level;
    }
}
