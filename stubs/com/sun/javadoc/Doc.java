/*
 * Stand-in for the legacy javadoc Doclet API (com.sun.javadoc), which left the JDK after version 12:
 * only the members that this project calls, filled by LegacyDoclet.
 */
package com.sun.javadoc;

import java.util.List;
import java.util.Map;

/**
 * A documented element with the block tags of its comment, by tag name.
 */
public class Doc {
    private final Map<String, List<Tag>> tags;

    Doc(Map<String, List<Tag>> tags) {
        this.tags = tags;
    }

    /**
     * The block tags of the given name, without the "@", in the order of the comment.
     */
    public Tag[] tags(String tagname) {
        // Unlike legacy tags(), "@req" finds nothing here.
        return tags.getOrDefault(tagname, List.of()).toArray(new Tag[0]);
    }
}
