/*
 * Eleven constants, each carrying a string id equal to the digits in its name, "1" through "11".
 */
package com.valmetec.mobile.enums;

public enum IdKey {
    /**
     * 1
     */
    id1("1"),
    /**
     * 2
     */
    id2("2"),
    /**
     * 3
     */
    id3("3"),
    /**
     * 4
     */
    id4("4"),
    /**
     * 5
     */
    id5("5"),
    /**
     * 6
     */
    id6("6"),
    /**
     * 7
     */
    id7("7"),
    /**
     * 8
     */
    id8("8"),
    /**
     * 9
     */
    id9("9"),
    /**
     * 10
     */
    id10("10"),
    /**
     * 11
     */
    id11("11");

    /**
     * Offset from ordinal(), which starts at 0: id3.ordinal() is 2 but id3.getId() is "3".
     */
    private final String id;

    IdKey(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
