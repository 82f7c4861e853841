/*
 * Stand-in for the legacy javadoc Doclet API (com.sun.javadoc), which left the JDK after version 12:
 * only the members that this project calls, filled by LegacyDoclet.
 */
package com.sun.javadoc;

/**
 * A piece of a comment: a block tag's text, or a first sentence.
 */
public class Tag {
    private final String text;

    Tag(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
