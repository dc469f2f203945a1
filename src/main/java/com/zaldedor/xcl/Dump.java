package com.zaldedor.xcl;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 *
 * Serializes XML nodes and writes them to the output writer.
 * If there are no source then the default input document is
 * written to the output of the XCLProcess.
 * 
 * <p>
 * 
 * Syntax:
 * 
 * <pre>
 * &lt;dump&gt;
 *   &lt;source&gt;&lt;-- XCL rules that return the nodes --&gt;&lt;/source&gt;
 * &lt;/dump&gt;
 * </pre>
 *
 */
public class Dump implements XCLRule {
    private RuleList source = new RuleList();
    private static Logger logger = Logger.getLogger(Dump.class);
    
    /** 
     * @param xclProcess execution context
     * @param source current document source
     */
    public RuleValue process(XCLProcess xclProcess, RuleValue source, int index, int lastIndex) throws XCLException {
        // The source child rules run against the incoming source, and their result replaces it.
        source = this.source.process(xclProcess, source, index, lastIndex);
        try {
            // A zero-length source result writes the process's default input document instead.
            if (source.intLength() == 0) {
                xclProcess.getDefaultInput().dump(xclProcess.getOutput());
            } else if (source instanceof JavaInstanceValue) {
                Object object = ((JavaInstanceValue)source).getInstance();
                if (object instanceof Document) {
                    Document dom = (Document)object;
                    xclProcess.getDefaultInput().dump(dom, xclProcess.getOutput());
                }
            }
        } catch (IOException e) {
            // I/O failures while writing are wrapped so callers see only XCLException.
            throw new XCLException(e);
        } 

        // Always returns an empty string, because the output goes to the process writer rather
        // than into the rule result.
        return new StringValue("");
    }
    public void addSource(XCLRule rule) {
        source.add(rule);
    }
    public void setSource(RuleList rule) {
        source = rule;
    }
}
