// Stands in for Android-PickerView (contrarywind) OnItemSelectedListener (not served).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
