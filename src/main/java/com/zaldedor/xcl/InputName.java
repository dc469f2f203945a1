package com.zaldedor.xcl;

import org.apache.log4j.Logger;

public class InputName implements XCLRule {

    static Logger logger = Logger.getLogger(InputName.class);

    protected String source;

    /**
     * Evaluates the name of the source and return the filename name.
     *
     * @param process the reference to the current processor
     * @param source The source is not processed so it can be empty
     *
     * @return the name of the input file
     */
    public RuleValue process(XCLProcess process, RuleValue source, int position, int lastPosition) throws XCLException {
        String result;
        // A named input is read when a source is set, otherwise the default input; the name is
        // returned without stripping any directory.
        if(this.source != null) {
            result = process.getInput(this.source).getName();
        }
        else {
            result = process.getDefaultInput().getName();
        }

        if(logger.isDebugEnabled()) {
            logger.debug("input source: " + this.source);
            logger.debug("result: " + result);
        }

        // If getName returns null, the concatenation produces the text "null".
        return new StringValue(result+"");
    }

    /**
     * Assigns the input source name
     *
     * @param source the name of the input source
     */
    public void setSource(String source) {
        this.source = source;
    }
}
