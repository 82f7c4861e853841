/*
 * Stand-in for the legacy javadoc Doclet API (com.sun.javadoc), which left the JDK after version 12:
 * only the members that this project calls, filled by LegacyDoclet.
 */
package com.sun.javadoc;

/**
 * The classes of one javadoc run.
 */
public class RootDoc {
    private final ClassDoc[] classes;

    RootDoc(ClassDoc[] classes) {
        this.classes = classes;
    }

    public ClassDoc[] classes() {
        return classes;
    }
}
