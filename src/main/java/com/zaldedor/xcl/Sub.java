package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule implementation performs a subtraction of the results of the rules in the rule
 * collection.
 */
public class Sub implements XCLRule {
  static Logger logger = Logger.getLogger(Sub.class);

  private RuleList rules;

  /**
   * The constructor creates a new RuleList object. No attributes are set by default.
   */
  public Sub() {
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
   * For each value in the rule collection, a string is created and parsed into an Integer object.
   * The integer values are then subtracted, starting with the second rule, and the resulting value
   * is returned.
   * 
   * @param xclProcess The XCLProcess instance being run.
   * @param value The current source being processed.
   * @param index The index of this source.
   * @param lastIndex The index of the last source.
   * @return The first integer value minus the following ones.
   * @throws XCLException
   */
  public RuleValue process(XCLProcess xclProcess, RuleValue value, int index,
      int lastIndex) throws XCLException {
    if (logger.isDebugEnabled()) {
      logger.debug("source: " + value.toDebugString());
    }
    if (rules.isEmpty()) {
      if (logger.isDebugEnabled()) {
        logger.debug("result: 0");
      }
      return (new StringValue("0"));
    }
    try {
      String operand =
          ((XCLRule) rules.get(0)).process(xclProcess, value, index, lastIndex)
              .toString();
      if (logger.isDebugEnabled()) {
        logger.debug("operand: " + operand);
      }
      int result = Integer.parseInt(operand);

      // deal with the case where we have only one item to process
      if (rules.size() == 1) {
        if (logger.isDebugEnabled()) {
          logger.debug("result: " + result);
        }
        return (new StringValue(result + ""));
      }

      for (int i = 1; i < rules.size(); i++) {
        operand =
            ((XCLRule) rules.get(i)).process(xclProcess, value, index, lastIndex)
                .toString();
        if (logger.isDebugEnabled()) {
          logger.debug("operand: " + operand);
        }
        result -= Integer.parseInt(operand);
      }
      if (logger.isDebugEnabled()) {
        logger.debug("result: " + result);
      }
      return (new StringValue(result + ""));
    } catch (XCLException e) {
      throw e;
    } catch (Exception e) {
      throw new XCLException("Cannot substract non numeric values.", e);
    }

  }
}
