package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule evaluates an XPath expression against a named input source,
 * or against the default input when no name is given.
 */
public class XPath implements XCLRule
{
    static Logger logger = Logger.getLogger(XPath.class);

    private String attributePath;
    private String attributeName;
    private RuleList nodeName;
    private RuleList nodePath;

    public RuleValue process(XCLProcess process,RuleValue value, int index, int lastIndex)
        throws XCLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("source: " + value.toDebugString());
        }

        // A name computed from nodeName overrides the fixed attributeName. Likewise nodePath
        // overrides attributePath, and both are evaluated on the same value and indexes.
        String name  = attributeName;
        if(nodeName != null)
        {
            name = nodeName.process(process,value,index,lastIndex).toString();
        }

        String path  = attributePath;
        if(nodePath != null)
        {
            path = nodePath.process(process,value,index,lastIndex).toString();
        }

        if (path != null)
        {
            RuleValue returns;
            // With no source name, the expression runs against the process's default input.
            if (name == null)
            {
                returns = process.getDefaultInput().parse(path);
            }
            else
            {
                returns = process.getInput(name).parse(path);
            }
            if (logger.isDebugEnabled())
            {
                logger.debug("result: " + returns.toDebugString());
            }
            return returns;
        }
        // Reached only when neither a path attribute nor a path rule list is set, so the message
        // always shows a null path.
        String msg = "Cannot retrieve XML nodes from the XPath expression: "+path+" on the source: "+name;
        logger.error(msg);
        throw new XCLException(msg);
    }

    /**
     * @param attributeName The attributeName to set.
     */
    public void setAttributeName(String attributeName)
    {
        this.attributeName = attributeName;
    }

    /**
     * @param nodeName The nodeName to set.
     */
    public void setNodeName(RuleList nodeName)
    {
        this.nodeName = nodeName;
    }

    /**
     * @param attributePath The attributePath to set.
     */
    public void setAttributePath(String attributePath)
    {
        this.attributePath = attributePath;
    }
    /**
     * @param nodePath The nodePath to set.
     */
    public void setNodePath(RuleList nodePath)
    {
        this.nodePath = nodePath;
    }
}
