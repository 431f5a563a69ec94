/*
 * Holds one attribute as a name and value pair of strings.
 */
package cn.fenvemex.entity;

public class AttributeTagItem {
    public String name;
    public String value;

    public AttributeTagItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
