package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * <p>The class returns the position of the current node from the source.
 * This is usually used together with the loop for tracking where the
 * looping is currently processed</p>
 *
 */
public class Index implements XCLRule {

    static Logger logger = Logger.getLogger(Index.class);

    /**
     * <p>Returns the position of the current node from the source object</p>
     * 
     * @param process the reference to the current processor
     * @param source the current source to be processed
     * @param position the current position
     * @param lastPosition the last position

     * @return the current position
     */
    public RuleValue process(XCLProcess process, RuleValue source, int position, int lastPosition) throws XCLException {
        if(logger.isDebugEnabled()) {
            logger.debug("source: "+source.toDebugString());
            logger.debug("result: "+position);
        }

        // position is returned exactly as the caller passes it. Filter and Get pass zero-based
        // indexes, so the first item gives "0". lastPosition is ignored.
        return new StringValue(position+"");
    }
}
