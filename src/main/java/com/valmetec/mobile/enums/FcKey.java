/*
 * Four bare constants; only name and ordinal distinguish them.
 */
package com.valmetec.mobile.enums;

public enum FcKey {
    /**
     * 0
     */
    fc0,
    /**
     * 1
     */
    fc1,
    /**
     * 2
     */
    fc2,
    /**
     * 3
     */
    fc3
}
