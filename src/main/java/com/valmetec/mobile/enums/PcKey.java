/*
 * Three bare constants; only name and ordinal distinguish them.
 */
package com.valmetec.mobile.enums;

public enum PcKey {
    /**
     * 0
     */
    pc0,
    /**
     * 1
     */
    pc1,
    /**
     * 2
     */
    pc2
}
