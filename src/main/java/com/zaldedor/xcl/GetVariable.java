package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * <p>This is the class to retrieved the value of the variables in
 * the stylesheet.</p>
 *
 */
public class GetVariable implements XCLRule {

    static Logger logger = Logger.getLogger(GetVariable.class);

    private String attributeName;
    /**
     * The list is never null; when it is empty, the fixed name attribute is used.
     */
    private RuleList nodeName = new RuleList();

    public GetVariable() {
    }


    /**
     * <p>Gets the value of the variable.
     *
     * @param process the current processor
     * @param source the source object to process
     * @param position the current position
     * @param lastPosition the last position
     *
     * @return the value of the variable
     */
    public RuleValue process(XCLProcess process, RuleValue source, int position, int lastPosition) throws XCLException {
        if(logger.isDebugEnabled()) {
            logger.debug("source: "+source.toDebugString());
        }

        String name = attributeName;
        // A name computed by the child rules overrides attributeName.
        if(!nodeName.isEmpty()) {
            name = nodeName.process(process, source, position, lastPosition).toString();
        }
        

        // This is reached only when no name rules were added and no name attribute was set.
        if(name == null) {
            throw new XCLException("Cannot retrieve a variable from an empty name.");
        }

        // The processor decides what an unknown name returns; its value is passed back unchanged.
        RuleValue result = process.getVariable(name);

        if(logger.isDebugEnabled()) {
            logger.debug("variable: " + name);
            logger.debug("result: "+result.toDebugString());
        }

        return result;
    }

    /**
     * Sets the name attribute
     *
     * @param attributeName the name of the attribute
     */
    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * Sets the name attribute
     *
     * @param rule the rule to process for the name
     */
    public void addRuleName(XCLRule rule) {
        this.nodeName.add(rule);
    }
}
