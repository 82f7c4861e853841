package gaia.cu1.buildtools.javadoc;

import java.util.ArrayList;

/**
 * A JUnit test method with its name, the first sentence of its comment
 * and its requirement tags.
 * E.g. classname = SMTask void testAMethod();
 * req=R5 req=R100 req=PL5
 */
public class JunitMethod {

    /**
     * Holds the first sentence of the method comment with newlines already removed by the caller.
     */
    private String text;

    /**
     * Requirement tags are kept in the order added, and duplicates are not removed.
     */
    private ArrayList<String> reqs = new ArrayList<String>();

    private String name;

    public void setText(String text) {
        this.text = text;

    }

    public void addReq(String req) {
        reqs.add(req);

    }

    public void setName(String methodName) {
        name = methodName;
    }

    public String getText() {
        return text;
    }
    
    public ArrayList<String> getReqs() {
        return reqs;
    }
    
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Each requirement is followed by a space, so a non-empty list leaves a trailing space.
        StringBuffer sb = new StringBuffer();
        sb.append("Name: ");
        sb.append(name);
        sb.append(" Text: ");
        sb.append(text);
        sb.append(" Reqs: ");
        for (String req : reqs) {
            sb.append(req);
            sb.append(' ');
        }
        return sb.toString();

    }

}
