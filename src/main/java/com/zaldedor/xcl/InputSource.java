package com.zaldedor.xcl;

import java.io.IOException;

import org.w3c.dom.Document;

/**
 * <p>This is the class that handles input sources</p>
 *
 */
public interface InputSource {

    /**
     * <p>Returns the name of the source</p>
     *
     * @return the name of the source
     */
    public String getName();

    /**
     * <p>Parses the source to convert it to an object model on which
     * XCL operations can be performed</p>
     *
     * @param source the item to be evaluated
     *
     * @return the parse source
     */
    public RuleValue parse(String source) throws XCLException;

    /**
     * <p>Outputs the source to the output target</p>
     *
     * @param target the output source
     */
    public void dump(OutputSource target) throws IOException;

    /**
     * <p>Outputs the document to the output target</p>
     *
     * @param node the document to be written
     * @param target the output source
     */
    public void dump(Document node, OutputSource target) throws IOException;
}
