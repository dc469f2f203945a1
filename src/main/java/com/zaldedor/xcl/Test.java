package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule implementation is used to test for the truth of the value being processed.
 */
public class Test implements XCLRule {
  static Logger logger = Logger.getLogger(Test.class);

  private RuleList predicate;
  private RuleList then;
  private RuleList els;

  /**
   * This method processes all the predicates found in the Test rule and executes the <b>then</b> or
   * <b>else</b> statements depending on the results of the predicates.
   * 
   * @param xclProcess The XCLProcess instance being run.
   * @param value The current source being processed.
   * @param index The index of this source.
   * @param lastIndex The index of the last source.
   * @return The result of the executed statement, or an empty string when there is none.
   * @throws XCLException
   */
  public RuleValue process(XCLProcess xclProcess, RuleValue value, int index,
      int lastIndex) throws XCLException {

    if (logger.isDebugEnabled()) {
      logger.debug("source: " + value.toDebugString());
    }
    if (predicate != null) {
      String test = predicate.process(xclProcess, value, index, lastIndex)
          .toString().toUpperCase();

      if (("TRUE".equals(test)) || ("FALSE".equals(test))) {
        if (("TRUE".equals(test)) && (then != null)) {
          if (logger.isDebugEnabled()) {
            logger.debug("test value: TRUE, execute the then statement");
            RuleValue result = then.process(xclProcess, value, index, lastIndex);
            logger.debug("then statement result: " + result.toDebugString());
            return (result);
          }
          return (then.process(xclProcess, value, index, lastIndex));
        }
        if (("FALSE".equals(test)) && (els != null)) {
          if (logger.isDebugEnabled()) {
            logger.debug("test value: FALSE, execute the else statement");
            RuleValue result = els.process(xclProcess, value, index, lastIndex);
            logger.debug("else statement result: " + result.toDebugString());
            return (result);
          }
          return (els.process(xclProcess, value, index, lastIndex));
        }
        if (logger.isDebugEnabled()) {
          logger.debug("test result: empty string");
        }
        return (new StringValue(""));
      }
      throw new XCLException("The predicate must return either " + "TRUE or FALSE.");
    }
    throw new XCLException("The rule must contain " + "a non empty predicate.");
  }

  /**
   * Setter for the <b>predicate</b> attribute.
   * 
   * @param lst The new value of the predicate attribute.
   */
  public void setPredicate(RuleList lst) {
    predicate = lst;
  }

  /**
   * Setter for the <b>els</b> attribute.
   * 
   * @param lst The new value of the els attribute.
   */
  public void setEls(RuleList lst) {
    els = lst;
  }

  /**
   * Setter for the <b>then</b> attribute.
   * 
   * @param lst The new value of the then attribute.
   */
  public void setThen(RuleList lst) {
    then = lst;
  }
}
