/*
 * Holds cities and their nested sub-cities for a picker, where each level shows its name as the
 * option text.
 */
package com.valmetec.mobile.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

import lombok.Data;

@Data
public class CityEntity implements IPickerViewData {

    private String           value;
    private String           name;
    private List<SubCityBean> subCity;

    @Data
    public static class SubCityBean implements IPickerViewData {

        private String  value;
        private String  name;
        private String  fullName;
        /**
         * For boolean fields named with is, Lombok generates isMustAddress() and setMustAddress(),
         * not getIsMustAddress().
         */
        private boolean isMustAddress;
        private boolean isMustLocalAddress;
        private boolean isMustIdcard;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
