/*
 * Serializable holder that pairs a logo with a list of named key-value entries.
 */
package com.valmetec.mobile.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class EnterpriseEntity implements Serializable {

    /**
     * Gson reads and writes this field under the JSON key "logo".
     */
    @SerializedName("logo")
    private String logo;
    private List<ListBean> list;

    @Data
    public static class ListBean implements Serializable {

        private boolean isRequired;
        private String name;
        private String value;
        private String key;
    }
}
