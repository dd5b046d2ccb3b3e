/*
 * Holds a nested bean with version code and name, an upgrade type, tips and a download URL.
 */
package com.valmetec.mobile.entity;

import java.util.ArrayList;

import lombok.Data;

@Data
public class ApkUpEntity {

    private AndroidBean android;

    @Data
    public static class AndroidBean {

        private int versionCode;
        private String versionName;
        private int upgradeType;
        /**
         * Declared as ArrayList rather than List, so the generated setter accepts only ArrayList
         * instances.
         */
        private ArrayList<String> updateTips;
        private String downloadUrl;
    }
}
