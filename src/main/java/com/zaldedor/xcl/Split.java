package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule implementation can be used to split an array.
 */
public class Split implements XCLRule {
  static Logger logger = Logger.getLogger(Split.class);

  private boolean includeSeparator = true;
  private RuleList value;
  private RuleList predicate;

  public RuleValue process(XCLProcess xclProcess, RuleValue value,
      int index, int lastIndex) throws XCLException {
    if (logger.isDebugEnabled()) {
      logger.debug("source: " + value.toDebugString());
    }

    if (predicate == null) {
      throw new XCLException("The rule must contain " + "a non empty predicate.");
    }
    RuleValue val;

    if (this.value == null) {
      val = value;
    } else {
      val = this.value.process(xclProcess, value, index, lastIndex);
    }

    if (!val.isArray()) {
      throw new XCLException("The value must be an Array.");
    }
    ArrayValue result = new ArrayValue();
    ArrayValue cell = new ArrayValue();
    RuleValue temp;
    String test;
    for (int i = 0; i < val.intLength(); i++) {
      temp =
          this.predicate.process(xclProcess, val.getElementAt(i), i, val.intLength()
              - 1);
      test = temp.toString().toUpperCase();
      if (("TRUE".equals(test))) {
        if (includeSeparator) {
          cell.add(val.getElementAt(i));
        }
        if (!cell.isEmpty()) {
          result.add(cell);
          if (logger.isDebugEnabled()) {
            logger.debug("cell: " + cell.toDebugString());
          }
          cell = new ArrayValue();
        }
      } else {
        cell.add(val.getElementAt(i));
      }
    }
    if (!cell.isEmpty()) {
      result.add(cell);
    }
    if (logger.isDebugEnabled()) {
      logger.debug("result: " + result.toDebugString());
    }
    return (result);
  }

  /**
   * Sets the predicate.
   * 
   * @param lst A list containing the predicate .
   */
  public void setPredicate(RuleList lst) {
    predicate = lst;
  }

  /**
   * Sets the include separator flag.
   * 
   * @param flag Whether the separator element is kept at the end of each cell.
   */
  public void setIncludeSeparator(boolean flag) {
    includeSeparator = flag;
  }

  /**
   * Sets the value.
   * 
   * @param lst A list containing the value .
   */
  public void setValue(RuleList lst) {
    value = lst;
  }
}
