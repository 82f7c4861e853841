package gaia.cu1.buildtools.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Tag;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Extracts all requirement tags, and strores them in a hash keyed by the
 * requirement, then writes it out as a traceability matrix that maps
 * requirement classes
 * 
 */
public class RequirementsTrace {

    /**
     * The two maps are static and are never cleared, so a second start in the same JVM adds to
     * earlier results.
     */
    private static HashMap<String, Set<String>> reqToClass = new HashMap<String, Set<String>>();
    /**
     * This is the reverse of reqToClass, and both are filled in the same loop so they stay in
     * step.
     */
    private static HashMap<String, Set<String>> classToReq = new HashMap<String, Set<String>>();

    private static java.io.PrintStream reqsOut = null;
    private static java.io.PrintStream classesOut = null;

    /**
     * Starting method for Java doclet. Called by reference from doclet.
     * 
     * @param root rootDoc from the Javadoc process
     * @return Returns true, or false when an output file cannot be created.
     *         Root doc is only valid while this method is executing.
     */
    public static boolean start(RootDoc root) {
        String tagName = "req";
        try {
            // Both files are created in the working directory and overwrite earlier output.
            reqsOut = new java.io.PrintStream(new java.io.FileOutputStream("RequirementsToClass.trace"));
            classesOut = new java.io.PrintStream(new java.io.FileOutputStream("ClassToRequirements.trace"));
        } catch (Exception e) {
            // The first file may be open already when the second one fails.
            System.err.println("Unable to create files for writing. " + e);
            if (reqsOut != null) reqsOut.close();
            return false;
        }
        processClasses(root.classes(), tagName);

        // Write out each class and its requirements
        for (String className : classToReq.keySet()) {

            // Each line reads "class:req req ", with a trailing space and HashSet order.
            classesOut.print(className + ":");
            Set<String> set = classToReq.get(className);
            for (String req : set) {
                classesOut.print(req + " ");
            }
            classesOut.println();

        }
        // Write out each requirement and its classes
        for (String req : reqToClass.keySet()) {

            // Each line reads "req:class class ", using the fully qualified class names.
            reqsOut.print(req + ":");
            Set<String> set = reqToClass.get(req);
            for (String className : set) {
                reqsOut.print(className + " ");
            }
            reqsOut.println();

        }

        classesOut.close();
        reqsOut.close();

        System.out.println(" Look for .trace files for traceability");
        return true;
    }

    /**
     * Process all the classes in this root document.
     * 
     * @param classes An array of root level classes from the
     *            RootDoc.classes() method.
     */
    private static void processClasses(ClassDoc[] classes, String tagName) {

        for (int i = 0; i < classes.length; i++) {
            // Process the tags for this class
            Tag[] tags = classes[i].tags(tagName);
            // Only class-level req tags are read, so tags on methods and fields are ignored.
            if (tags.length > 0) {
                // there are tags, process them
                for (int j = 0; j < tags.length; j++) {
                    // get set of classes for this tag
                    Set<String> reqSet = reqToClass.get(tags[j].text());
                    if (reqSet == null) {
                        // replace null with new set
                        reqSet = new HashSet<String>();
                        // The raw tag text is the key, so "R5" and "R5 " with a trailing space
                        // count as different requirements.
                        reqToClass.put(tags[j].text(), reqSet);
                    }
                    // add class name to list
                    reqSet.add(classes[i].qualifiedName());
                    // add req to class
                    Set<String> classSet = classToReq.get(classes[i].qualifiedName());
                    if (classSet == null) {
                        // replace null with new set
                        classSet = new HashSet<String>();
                        classToReq.put(classes[i].qualifiedName(), classSet);
                    }

                    // The sets make a tag repeated on the same class count once.
                    classSet.add(tags[j].text());
                }
            }
        }

    }

    /**
     * Check for doclet added options here.
     * 
     * @param option the option of interest.
     * @return number of arguments to the right of the option to skip, if it is
     *         not an option then 0.
     */
    public static int optionLength(String option) {
        // Declares that "-d" takes one value so javadoc passes it through instead of failing.
        if (option.equals("-d")) {
            return 2;
        }
        return 0;
    }

}
