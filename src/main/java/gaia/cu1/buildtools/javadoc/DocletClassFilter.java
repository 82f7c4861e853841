package gaia.cu1.buildtools.javadoc;

import com.sun.javadoc.ClassDoc;

import xo.ClassFilter;

/**
 * Filter classes for the Javadoc call to process.  Classes whose
 * containing package name contains "test" are left out, and when the
 * "gaia.javadoc.overviewOnly" system property is "true" no class is
 * included.
 *
 */
public class DocletClassFilter implements ClassFilter {
    @Override
    public boolean includeClass(ClassDoc clsDoc) {
        // Any value other than exactly "true", including "TRUE" or an unset property, leaves
        // classes included.
        boolean javadocOverviewOnly = System.getProperty("gaia.javadoc.overviewOnly", "false").equals("true");

        if ( javadocOverviewOnly )
            return false;

        // If it is testing class, don't include in the Javadoc
        if ( clsDoc.containingPackage().name().contains("test") )
            return false;

        return true;
    }
}
