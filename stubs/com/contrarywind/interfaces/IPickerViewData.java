// Stands in for Android-PickerView (contrarywind) IPickerViewData (not served): the text a wheel shows for an item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
