/*
 * Stand-in for the legacy javadoc Doclet API (com.sun.javadoc), which left the JDK after version 12:
 * only the members that this project calls, filled by LegacyDoclet.
 */
package com.sun.javadoc;

import java.util.List;
import java.util.Map;

/**
 * A method that a class declares.
 */
public class MethodDoc extends Doc {
    private final String name;
    private final Tag[] firstSentence;

    MethodDoc(String name, Tag[] firstSentence, Map<String, List<Tag>> tags) {
        super(tags);
        this.name = name;
        this.firstSentence = firstSentence;
    }

    public String name() {
        return name;
    }

    public Tag[] firstSentenceTags() {
        return firstSentence;
    }
}
