/*
 * Holds emoji text built from a code point (0x1F600 becomes two surrogate chars), one char or a
 * ready string; getValue turns a null value into "".
 */
package org.kymjs.chat.bean;

/**
 * 表情: the emoji text inserted into the input box.
 */
public class Emojicon {
    private String value;

    public Emojicon(String value) {
        this.value = value;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public static Emojicon fromChar(char ch) {
        return new Emojicon(Character.toString(ch));
    }

    public static Emojicon fromChars(String chars) {
        return new Emojicon(chars);
    }

    public String getValue() {
        return value == null ? "" : value;
    }
}
