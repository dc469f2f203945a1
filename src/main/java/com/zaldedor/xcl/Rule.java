package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule holds a list of rules.
 */
public class Rule implements XCLRule
{
	static Logger logger = Logger.getLogger(Rule.class);

  /**
   * The name of this list.
   */
  private String name;

  /**
   * Contains a list of rules.
   */
  private RuleList rules;

  /**
   * Constructor.
   */
  public Rule(String name)
  {
    // The name only labels debug output; processing does not depend on it.
    this.name = name;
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
   * Get the name of this rule.
   * @return The name
   */
  public String getName()
  {
    return name;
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
    // Both branches run the rules exactly once; only the logging differs.
    if(logger.isDebugEnabled())
    {
      logger.debug("name: " + name);
      logger.debug("source: " + source.toDebugString());
      RuleValue result = rules.process(xcl, source, index, lastIndex);
      logger.debug("name: " + name + ", result: " + result.toDebugString());

      return result;
    }
    else
      return rules.process(xcl, source, index, lastIndex);
  }
}
