/*
 * Holds one time and content pair as given to the constructor.
 */
package cn.fenvemex.entity;

public class EvolutionItem {
    public String time;
    public String content;
    public EvolutionItem(String time, String content) {
        this.time = time;
        this.content = content;
    }
}
