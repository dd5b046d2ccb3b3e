/*
 * Holds a web URL and a flag as public fields, without accessors.
 */
package com.valmetec.mobile.entity;

public class UserTypeFlag {

    public String  webUrl;
    public boolean newFlag;
}
