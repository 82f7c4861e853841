/*
 * Stand-in for the ClassFilter plug-in interface of the outside xo doclet, which no registry
 * serves. LegacyDoclet applies one named with -classfilter.
 */
package xo;

import com.sun.javadoc.ClassDoc;

/**
 * Decides which classes a javadoc run documents.
 */
public interface ClassFilter {
    boolean includeClass(ClassDoc clsDoc);
}
