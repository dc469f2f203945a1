package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This is the class used to check if each integer value
 * is greater than the integer value before it. It would throw an error
 * if the value is not an integer
 *
 */
public class Greater implements XCLRule {

    static Logger logger = Logger.getLogger(Greater.class);

    private RuleList rules = new RuleList();

    public Greater() {
    }

    public void add(XCLRule rule) {
        rules.add(rule);
    }

    /**
     * <p>Returns false if the previous value is greater than or equal to
     * the next value otherwise it returns true</p>
     *
     * @param process the reference to the current processor
     * @param source the initial source to be processed
     * @param position the current position
     * @param lastPosition the last position
     *
     * @return true if each value is greater than the value before it
     */
    public RuleValue process(XCLProcess process, RuleValue source, int position, int lastPosition) throws XCLException {
        if(logger.isDebugEnabled()) {
            logger.debug("source: "+source.toDebugString());
        }

        // Zero or one operand counts as ascending, so the result is TRUE and no rule is evaluated.
        if(rules.size() <= 1) {
            if(logger.isDebugEnabled()) {
                logger.debug("result: TRUE");
            }
            return new StringValue("TRUE");
        }

        try {
            // Operands are evaluated in order, and evaluation stops at the first pair that is not
            // increasing. For example, 1, 3, 3 gives FALSE and 1, 2, 5 gives TRUE.
            String operand = ((XCLRule)rules.get(0)).process(process, source, position, lastPosition).toString();

            if(logger.isDebugEnabled()) {
                logger.debug("operand: "+operand);
            }

            // Integer.valueOf accepts only a plain decimal int, so "1.5", blanks and values
            // outside int range all throw.
            int last = Integer.valueOf(operand);

            for(int index=1;index<rules.size();index++) {
                operand = ((XCLRule)rules.get(index)).process(process, source, position, lastPosition).toString();
                
                if(logger.isDebugEnabled()) {
                    logger.debug("operand: "+operand);
                }

                int value = Integer.valueOf(operand);

                // The comparison is strict, so equal neighbours fail.
                if(last >= value) {
                    if(logger.isDebugEnabled()) {
                        logger.debug("result: FALSE");
                    }

                    return new StringValue("FALSE");
                }

                last = value;
            }

            if(logger.isDebugEnabled()) {
                logger.debug("result: TRUE");
            }

            return new StringValue("TRUE");
        }
        catch(Exception ex) {
            String error = "Cannot perform greater operation to non numeric values.";
            logger.error(error, ex);
            throw new XCLException(error);
        }
    }
}
