package com.zaldedor.xcl;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This rule holds a list of rules. The differences with a rule that
 * could hold several rules is that this rule always returns a single
 * StringValue instance.
 */
public class STring implements XCLRule
{
	static Logger logger = Logger.getLogger(STring.class);

  /**
   * Contains a list of rules.
   */
  private RuleList rules;

  /**
   * The separator if the result is a array.
   */
  private String attrSeparator;

  /**
   * Constructor.
   */
  public STring()
  {
    this.rules = new RuleList();
  }

  /**
   * Add a rule to this rule list.
   * @param rule The rule.
   */
  public void add(XCLRule rule)
  {
    rules.add(rule);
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
    RuleValue result = rules.process(xcl, source, index, lastIndex);

    // Only arrays are reshaped. With a non-empty separator, the string form of each element is
    // joined, e.g. [a,b] with "," gives "a,b".
    if(result.isArray())
      if(attrSeparator != null && attrSeparator.length() > 0)
      {
        ArrayValue array = (ArrayValue) result;
        StringBuffer buffer = new StringBuffer();
        Iterator ite = array.iterator();
        while(ite.hasNext())
        {
          buffer.append(ite.next());
          if(ite.hasNext())
            buffer.append(attrSeparator);
        }
        result = new StringValue(buffer.toString());
      }
      else
        result = new StringValue(result.toString());

    if(logger.isDebugEnabled())
      logger.debug("result: " + result.toDebugString());

    // Always a new StringValue, whatever type the rules produced.
    return new StringValue(result.toString());
  }

  public void setAttrSeparator(String separator)
  {
    this.attrSeparator = separator;
  }
}
