package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule sets a name and its corresponding value to a
 * variable that could be used later by other rules.
 *
 */
public class SetVariable implements XCLRule
{
	static Logger logger = Logger.getLogger(SetVariable.class);

  /**
   * The name of the variable.
   */
  private String attributeName;
  /**
   * Rule form of the name; when set it overrides attributeName.
   */
  private RuleList nodeName;

  /**
   * The value to bind to this variable.
   */
  private RuleList value;

  /**
   * Constructor.
   */
  public SetVariable()
  {
    this.value = new RuleList();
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
      logger.debug("source: " + source.toDebugString());

    String name = attributeName;
    if(nodeName != null)
      name = nodeName.process(xcl, source, index, lastIndex).toString();

    // The name is checked before the value rules run, so a null or empty name fails without
    // evaluating them.
    if(name != null && name.length() > 0)
    {
      // Process the value.
      RuleValue bound = value.process(xcl, source, index, lastIndex);

      if(logger.isDebugEnabled())
      {
        logger.debug("variable name: " + name);
        logger.debug("value bound: " + bound.toDebugString());
      }

      // Bind the variable to the process.
      xcl.setVariable(name, bound);

      // The bound value is stored on the process, not returned; the rule itself yields an empty
      // string.
      return new StringValue("");
    }
    else
      throw new XCLException("Cannot create a variable from an empty name.");
  }

  public void addRuleValue(XCLRule rule)
  {
    this.value.add(rule);
  }

  public void setAttributeName(String name)
  {
    this.attributeName = name;
  }

  public void setNodeName(RuleList name)
  {
    this.nodeName = name;
  }

  public void setValue(RuleList value)
  {
    this.value = value;
  }
}
