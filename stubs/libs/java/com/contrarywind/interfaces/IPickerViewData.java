// Stand-in for Android-PickerView's wheel view (com.contrarywind, not served by any registry).
package com.contrarywind.interfaces;

/** An option that supplies its own text for a picker wheel. */
public interface IPickerViewData {
    String getPickerViewText();
}
