package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule implementation is used to allow multiple rules to be combined in a list and serve as
 * the action to be performed when processing the rule.
 */
public class Target implements XCLRule {
  static Logger logger = Logger.getLogger(Target.class);

  private RuleList rules;

  /**
   * The constructor for this class creates a RuleList instance and allows for multiple actions to
   * be combined when writing XCL scripts.
   */
  public Target() {
    rules = new RuleList();
  }

  /**
   * Adds a rule to the list of rules to process.
   * 
   * @param newRule The rule to add to the list.
   */
  public void add(XCLRule newRule) {
    rules.add(newRule);
  }

  /**
   * A simple wrapper around the process() method in the RuleList class. It combines the results of
   * the rules list into the RuleValue returned.
   * 
   * @param xclProcess The XCLProcess instance being run.
   * @param value The current source being processed.
   * @param index The index of this source.
   * @param lastIndex The index of the last source.
   * @return The combined result of the rules in the rules collection.
   * @throws XCLException
   */
  public RuleValue process(XCLProcess xclProcess, RuleValue value, int index,
      int lastIndex) throws XCLException {
    if (logger.isDebugEnabled()) {
      logger.debug("source: " + value.toDebugString());
      RuleValue result = rules.process(xclProcess, value, index, lastIndex);
      logger.debug("result: " + result.toDebugString());
      return (result);
    }
    return (rules.process(xclProcess, value, index, lastIndex));
  }
}
