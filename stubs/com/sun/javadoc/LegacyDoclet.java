/*
 * Stand-in host, not part of any outside API: a doclet that this JDK's javadoc loads, and that runs
 * a legacy doclet (static start(RootDoc) and optionLength(String)) over the classes javadoc
 * includes, leaving out those that an optional xo.ClassFilter refuses, as the xo doclet does.
 * Only what the project's doclets call is built; no other javadoc behaviour.
 */
package com.sun.javadoc;

import com.sun.source.doctree.BlockTagTree;
import com.sun.source.doctree.DocCommentTree;
import com.sun.source.doctree.DocTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.lang.model.SourceVersion;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;

import jdk.javadoc.doclet.Doclet;
import jdk.javadoc.doclet.DocletEnvironment;
import jdk.javadoc.doclet.Reporter;

import xo.ClassFilter;

/**
 * Options: -legacydoclet &lt;class&gt; the legacy doclet to run; -classfilter &lt;class&gt; an
 * optional xo.ClassFilter; -d &lt;dir&gt; passed on to the legacy doclet, which must accept it.
 */
public class LegacyDoclet implements Doclet {
    private String docletName;
    private String filterName;
    /** The legacy doclet's own options that were given, checked with its optionLength. */
    private final List<String> docletOptions = new ArrayList<String>();
    private Reporter reporter;

    @Override
    public void init(Locale locale, Reporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public String getName() {
        return "LegacyDoclet";
    }

    @Override
    public Set<? extends Option> getSupportedOptions() {
        // Only the name "-d" reaches the legacy doclet and its value is dropped, whereas the
        // legacy javadoc tool passed each option with its values through validOptions and
        // RootDoc.options(); this host calls no validOptions and gives RootDoc no options.
        return Set.of(new HostOption("-legacydoclet", "the legacy doclet class to run", value -> docletName = value),
                      new HostOption("-classfilter", "an xo.ClassFilter class", value -> filterName = value),
                      new HostOption("-d", "output directory", value -> docletOptions.add("-d")));
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latest();
    }

    @Override
    public boolean run(DocletEnvironment environment) {
        try {
            Class<?> doclet = Class.forName(docletName);
            for (String option : docletOptions) {
                if ((Integer) doclet.getMethod("optionLength", String.class).invoke(null, option) == 0) {
                    reporter.print(Diagnostic.Kind.ERROR, docletName + " does not accept " + option);
                    return false;
                }
            }
            ClassFilter filter = null;
            if (filterName != null) {
                filter = (ClassFilter) Class.forName(filterName).getDeclaredConstructor().newInstance();
            }

            List<ClassDoc> classes = new ArrayList<ClassDoc>();
            for (TypeElement type : ElementFilter.typesIn(environment.getIncludedElements())) {
                List<MethodDoc> methods = new ArrayList<MethodDoc>();
                // Every method the type declares is kept whatever its access, while the legacy
                // ClassDoc.methods() gave only those that the run's access level included, by
                // default public and protected.
                for (ExecutableElement method : ElementFilter.methodsIn(type.getEnclosedElements())) {
                    DocCommentTree comment = environment.getDocTrees().getDocCommentTree(method);
                    StringBuilder firstSentence = new StringBuilder();
                    if (comment != null) {
                        // The first sentence becomes a single Tag built from the text of all its
                        // parts, whereas the legacy firstSentenceTags gave inline tags as Tags of
                        // their own.
                        for (DocTree part : comment.getFirstSentence()) {
                            firstSentence.append(part);
                        }
                    }
                    methods.add(new MethodDoc(method.getSimpleName().toString(),
                        new Tag[] {new Tag(firstSentence.toString().trim())}, blockTags(comment)));
                }
                ClassDoc doc = new ClassDoc(type.getQualifiedName().toString(),
                    new PackageDoc(environment.getElementUtils().getPackageOf(type).getQualifiedName().toString()),
                    methods.toArray(new MethodDoc[0]), blockTags(environment.getDocTrees().getDocCommentTree(type)));
                if ((filter == null) || filter.includeClass(doc)) {
                    classes.add(doc);
                }
            }
            return (Boolean) doclet.getMethod("start", RootDoc.class).invoke(null, new RootDoc(classes.toArray(new ClassDoc[0])));
        } catch (ReflectiveOperationException e) {
            reporter.print(Diagnostic.Kind.ERROR, "Unable to run " + docletName + ": " + e);
            return false;
        }
    }

    /**
     * The block tags of a comment, or of none, by name, each with its text trimmed.
     */
    private static Map<String, List<Tag>> blockTags(DocCommentTree comment) {
        Map<String, List<Tag>> tags = new HashMap<String, List<Tag>>();
        if (comment != null) {
            for (DocTree tree : comment.getBlockTags()) {
                String name = ((BlockTagTree) tree).getTagName();
                String text = tree.toString().trim().substring(name.length() + 1).trim();
                tags.computeIfAbsent(name, key -> new ArrayList<Tag>()).add(new Tag(text));
            }
        }
        return tags;
    }

    /**
     * An option that takes one value.
     */
    private static class HostOption implements Option {
        private final String name;
        private final String description;
        private final Consumer<String> action;

        HostOption(String name, String description, Consumer<String> action) {
            this.name = name;
            this.description = description;
            this.action = action;
        }

        @Override
        public int getArgumentCount() {
            return 1;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public Kind getKind() {
            return Kind.STANDARD;
        }

        @Override
        public List<String> getNames() {
            return List.of(name);
        }

        @Override
        public String getParameters() {
            return "<value>";
        }

        @Override
        public boolean process(String option, List<String> arguments) {
            action.accept(arguments.get(0));
            return true;
        }
    }
}
