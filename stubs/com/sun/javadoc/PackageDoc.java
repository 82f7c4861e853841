/*
 * Stand-in for the legacy javadoc Doclet API (com.sun.javadoc), which left the JDK after version 12:
 * only the members that this project calls, filled by LegacyDoclet.
 */
package com.sun.javadoc;

public class PackageDoc {
    private final String name;

    PackageDoc(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
