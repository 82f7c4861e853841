/*
 * Stand-in for the legacy javadoc Doclet API (com.sun.javadoc), which left the JDK after version 12:
 * only the members that this project calls, filled by LegacyDoclet.
 */
package com.sun.javadoc;

import java.util.List;
import java.util.Map;

/**
 * A class that javadoc includes.
 */
public class ClassDoc extends Doc {
    private final String qualifiedName;
    private final PackageDoc containingPackage;
    private final MethodDoc[] methods;

    ClassDoc(String qualifiedName, PackageDoc containingPackage, MethodDoc[] methods, Map<String, List<Tag>> tags) {
        super(tags);
        this.qualifiedName = qualifiedName;
        this.containingPackage = containingPackage;
        this.methods = methods;
    }

    public String qualifiedName() {
        return qualifiedName;
    }

    public String qualifiedTypeName() {
        return qualifiedName;
    }

    /**
     * The methods that the class itself declares.
     */
    public MethodDoc[] methods() {
        // Includes private methods; legacy methods() returned only included ones.
        return methods;
    }

    public PackageDoc containingPackage() {
        return containingPackage;
    }
}
