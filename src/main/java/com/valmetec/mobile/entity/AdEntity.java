/*
 * Data holder for an entry with an id, image, text and a nested parameter bean, serializable as a
 * whole.
 */
package com.valmetec.mobile.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored serialized forms readable; changing it breaks
     * deserializing them.
     */
    private static final long serialVersionUID = -5463864320875272458L;

    private String adId;
    private String img;
    private String text;
    private ParamsBean params;

    /**
     * Must stay Serializable because the outer class holds it as a field, or serialization fails.
     */
    @Data
    public static class ParamsBean implements Serializable {

        private static final long serialVersionUID = 5786262695015096055L;

        private String appActionType;
        private String id;
        private String fc;
        private String pc;
        private String url;
        private String phone;
        private String code;
        private String hint;
    }
}
