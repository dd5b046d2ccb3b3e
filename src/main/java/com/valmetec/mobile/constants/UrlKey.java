/*
 * Returns the address of the repayment page for the production or the test environment.
 */
package com.valmetec.mobile.constants;

public class UrlKey {

    private static final String REPAYMENT_PRODUCT = "https://m.app.example/m/repayment/index";
    private static final String REPAYMENT_TEST = "https://mtest.app.example/m/repayment/index";

    /**
     * true gives the production address, false gives the test one.
     */
    public static String getTestOrProduct(boolean isProduct) {
        return isProduct ? REPAYMENT_PRODUCT : REPAYMENT_TEST;
    }
}
