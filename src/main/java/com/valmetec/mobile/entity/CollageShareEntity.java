/*
 * Holds share content as a plain Lombok data object: banner and poster images, link preview
 * fields, and a list of share texts.
 */
package com.valmetec.mobile.entity;

import java.util.List;

import lombok.Data;

@Data
public class CollageShareEntity {

    private String       banner;
    private String       shareLinkPreviewImage;
    private String       shareLinkTitle;
    private String       shareLinkContent;
    private String       shareLinkImage;
    private String       shareLinkUrl;
    private String       sharePosterImage;
    private List<String> shareTextList;
}
