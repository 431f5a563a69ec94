/*
 * Checked-state contract shared by selectable items such as ChooseItem and DictionaryEntity.
 */
package cn.fenvemex.entity;

public interface ICheck {
    boolean isChecked();
    void setChecked(boolean checked);
}
