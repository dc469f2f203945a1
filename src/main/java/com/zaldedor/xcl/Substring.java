package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule implementation is used to return part of a source string for further processing by
 * other rules further down the chain.
 */
public class Substring implements XCLRule {
  static Logger logger = Logger.getLogger(Substring.class);

  private RuleList value;
  private String attrStart;
  private XCLRule nodeStart;
  private String attrNumber;
  private XCLRule nodeNumber;

  /**
   * The constructor for this class creates an instance of the RuleList class and none of the other
   * class attributes are set.
   */
  public Substring() {
    value = new RuleList();
  }

  /**
   * Adds the rule passed in to the RuleList <b>value</b> attribute.
   * 
   * @param newValue The new value of the <b>value</b> attribute.
   */
  public void addRuleValue(XCLRule newValue) {
    this.value.add(newValue);
  }

  /**
   * When processing a substring rule, the value (or the source when no value rules are set) is cut
   * from the start index, taking at most <i>number</i> characters. The start index and the number
   * of characters come from the start and number nodes when set, otherwise from the attributes.
   * <p>
   * A start index beyond the end of the value gives an empty string. A missing or non numeric start
   * index or number of characters raises an XCLException.
   * 
   * @param xclProcess The XCLProcess instance being run.
   * @param value The current source being processed.
   * @param index The index of this source.
   * @param lastIndex The index of the last source.
   * @return The portion of the string as calculated from the parameter values.
   * @throws XCLException
   */
  public RuleValue process(XCLProcess xclProcess, RuleValue value, int index,
      int lastIndex) throws XCLException {
    if (logger.isDebugEnabled()) {
      logger.debug("source: " + value.toDebugString());
    }
    String start = null;
    String number = null;
    RuleValue result;

    String val;

    number = this.attrNumber;
    if (this.nodeNumber != null) {
      number =
          this.nodeNumber.process(xclProcess, value, index, lastIndex).toString();
    }

    start = this.attrStart;
    if (this.nodeStart != null) {
      start =
          this.nodeStart.process(xclProcess, value, index, lastIndex).toString();
    }

    if (this.value.isEmpty()) {
      val = value.toString();
    } else {
      val = this.value.process(xclProcess, value, index, lastIndex).toString();
    }

    if ((number != null) && (start != null) && (number.length() > 0) && (start.length() > 0)) {
      try {
        if (logger.isDebugEnabled()) {
          logger.debug("value: " + val);
          logger.debug("start: " + start);
          logger.debug("number: " + number);
        }
        int intStart = Integer.parseInt(start);
        if (intStart >= val.length()) {
          if (logger.isDebugEnabled()) {
            logger.debug("result: ");
          }
          return (new StringValue(""));
        }
        int nb = Integer.parseInt(number);
        if (intStart + nb > val.length()) {
          nb = val.length() - intStart;
        }
        result = new StringValue(val.substring(intStart, intStart + nb));
        if (logger.isDebugEnabled()) {
          logger.debug("result: " + result.toDebugString());
        }
        return (result);
      } catch (Exception e) {}
    }
    String reason = "The rule cannot extract part of the value: " + val
        + " from the start index: " + start + " and the number of characters: " + number;
    logger.error(reason);
    throw new XCLException(reason);
  }

  /**
   * Setter for the <b>attrNumber</b> attribute.
   * 
   * @param newAttrNumber The new value of the attrNumber attribute.
   */
  public void setAttrNumber(String newAttrNumber) {
    this.attrNumber = newAttrNumber;
  }

  /**
   * Setter for the <b>attrStart</b> attribute.
   * 
   * @param newAttrStart The new value of the attrStart attribute.
   */
  public void setAttrStart(String newAttrStart) {
    this.attrStart = newAttrStart;
  }

  /**
   * Setter for the <b>nodeNumber</b> attribute.
   * 
   * @param newNodeNumber The new value of the nodeNumber attribute.
   */
  public void setNodeNumber(XCLRule newNodeNumber) {
    this.nodeNumber = newNodeNumber;
  }

  /**
   * Setter for the <b>nodeStart</b> attribute.
   * 
   * @param newNodeStart The new value of the nodeStart attribute.
   */
  public void setNodeStart(XCLRule newNodeStart) {
    this.nodeStart = newNodeStart;
  }

  /**
   * Setter for the <b>value</b> attribute.
   * 
   * @param newValue The new value of the value attribute.
   */
  public void setNodeValue(RuleList newValue) {
    this.value = newValue;
  }
}
