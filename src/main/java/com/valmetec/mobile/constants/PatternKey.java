/*
 * Holds a regex matching one non-digit character. Replacing all matches with an empty string keeps
 * only the digits, so "a1-2" becomes "12".
 */
package com.valmetec.mobile.constants;

import java.util.regex.Pattern;

public class PatternKey {

    public static final Pattern NO_NUMBER_PATTERN = Pattern.compile("[^0-9]");
}
