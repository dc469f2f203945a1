package com.zaldedor.xcl;

import org.apache.log4j.Logger;

public class InputBasename implements XCLRule {

    private static final String FILE_SEPARATOR = "file.separator";
    static Logger logger = Logger.getLogger(InputBasename.class);

    protected String source;

    /**
     * Evaluates the name of the source and return the filename name.
     *
     * @param process the reference to the current processor
     * @param source The source is not processed so it can be empty
     *
     * @return the basename of the input file
     */
    public RuleValue process(XCLProcess process, RuleValue source, int position, int lastPosition) throws XCLException {
        String result;
        // A named input is looked up through the processor; otherwise the default input is used.
        if(this.source != null) {
            result = process.getInput(this.source).getName();
        }
        else {
            result = process.getDefaultInput().getName();
        }

        String filesep = System.getProperty(FILE_SEPARATOR);
        // With no separator, lastIndexOf gives -1, and adding the separator length of 1 gives 0,
        // which keeps the whole name. On Unix, "/data/a.xml" gives "a.xml".
        int startIndex = result.lastIndexOf(filesep)+filesep.length();
        result = result.substring(startIndex);

        if(logger.isDebugEnabled()) {
            logger.debug("input source: " + this.source);
            logger.debug("result: " + result);
        }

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
