// Stands in for Umeng push UMessage (not served): the message's extra fields.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public Map<String, String> extra;
}
