/*
 * Two bare constants; only name and ordinal distinguish them.
 */
package com.valmetec.mobile.enums;

public enum CcKey {
    /**
     * 0
     */
    cc0,
    /**
     * 1
     */
    cc1
}
