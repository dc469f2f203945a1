package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule removes a name/value pair from a map node of the process.
 *
 */
public class Remove implements XCLRule
{
	static Logger logger = Logger.getLogger(Remove.class);

  /**
   * The name of the attribute.
   */
  private String attrName;
  /**
   * When set, this rule is evaluated on each call and overrides attrName.
   */
  private XCLRule nodeName = null;

  /**
   * The map.
   */
  private XCLRule nodeMapValue;

  /**
   * Constructor.
   */
  public Remove()
  {
    // Nothing to do here.
  }

  /**
   * Apply the rule.
   * @param source The source.
   * @param index The index of this source.
   * @param lastIndex The index of the last source.
   * @return The result of the rule.
   * @throws XCLException whenever a problem occurs.
   */
  public RuleValue process(XCLProcess xcl, RuleValue source, int index, int lastIndex) throws XCLException
  {
    if(logger.isDebugEnabled())
    {
      logger.debug("source: " + source.toDebugString());
    }

    String name = attrName;
    if(nodeName != null)
      name = nodeName.process(xcl, source, index, lastIndex).toString();

    // The map rule is required: it runs on every call and must yield a map.
    RuleValue mapValue = nodeMapValue.process(xcl, source, index, lastIndex);
    if(mapValue.isMap())
    {
      if(logger.isDebugEnabled())
      {
        logger.debug("name: " + name);
        logger.debug("map: " + mapValue.toDebugString());
      }

      // Get the map.
      MapValue value = (MapValue) mapValue;

      // Remove the value.
      value.remove(name);

      // Yields an empty string, not the removed value.
      return new StringValue("");
    }
    else
    {
      // A result that is not a map is an error, not a no-op.
      String baseString = "Put only works with Map (name:" + name + ").";
      logger.error(baseString);
      throw new XCLException(baseString);
    }
  }

  public String getAttrName()
  {
    return attrName;
  }

  public void setAttrName(String attrName)
  {
    this.attrName = attrName;
  }

  public XCLRule getNodeName()
  {
    return nodeName;
  }

  public void setNodeName(XCLRule nodeName)
  {
    this.nodeName = nodeName;
  }

  public XCLRule getNodeMapValue()
  {
    return nodeMapValue;
  }

  public void setNodeMapValue(RuleList nodeMapValue)
  {
    this.nodeMapValue = nodeMapValue;
  }
}
