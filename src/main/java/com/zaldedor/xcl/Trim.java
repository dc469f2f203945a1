package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This class is implemented as a XCL rule and acts on a target value containing a string value to
 * perform a left or right trim or both.
 */
public class Trim implements XCLRule {
  static Logger logger = Logger.getLogger(Trim.class);

  private String mode;
  private String token;
  private RuleList rules;

  /**
   * The constructor for this class updates the <b>mode</b> attribute from the parameter passed in
   * and instantiates the RuleList rules. By default no <b>token</b> is set, so whitespace is
   * trimmed; the token can be set later depending on the attributes passed in the XCL document.
   * 
   * @param mode Indicates whether to trim left, right or both places of a string value.
   */
  public Trim(String mode) {
    this.mode = mode;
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
   * Trims the value of the RuleValue passed in to return a RuleValue object with the leading and/or
   * trailing whitespace or token removed.
   * 
   * @param xclProcess The XCLProcess instance being run.
   * @param value The current source being processed.
   * @param index The index of this source.
   * @param lastIndex The index of the last source.
   * @return The trimmed value.
   * @throws XCLException
   */
  public RuleValue process(XCLProcess xclProcess, RuleValue value, int index,
      int lastIndex) throws XCLException {
    if (logger.isDebugEnabled()) {
      logger.debug("source: " + value.toDebugString());
    }
    String val;
    if (rules.isEmpty()) {
      val = value.toString();
    } else {
      val = rules.process(xclProcess, value, index, lastIndex).toString();
    }
    RuleValue result = new StringValue(val);
    if (token == null) {
      if (this.mode == null) {
        result = new StringValue(val.trim());
      } else {
        if ("LEFT".equals(mode.toUpperCase())) {
          String trimmed = val.trim();
          result = new StringValue(trimmed.length() == 0 ? "" : val.substring(val.indexOf(trimmed)));
        }
        if ("RIGHT".equals(mode.toUpperCase())) {
          String trimmed = val.trim();
          result = new StringValue(val.substring(0, val.indexOf(trimmed) + trimmed.length()));
        }
      }
    } else {
      if (this.mode == null) {
        result = new StringValue(trimTokenLeft(trimTokenRight(val, token), this.token));
      } else {
        if ("LEFT".equals(mode.toUpperCase())) {
          result = new StringValue(trimTokenLeft(val, this.token));
        }
        if ("RIGHT".equals(mode.toUpperCase())) {
          result = new StringValue(trimTokenRight(val, this.token));
        }
      }
    }
    if (logger.isDebugEnabled()) {
      logger.debug("result: " + result.toDebugString());
    }
    return (result);
  }

  /**
   * Setter for the <b>token</b> attribute.
   * 
   * @param newToken The new value of the <b>token</b> attribute.
   */
  public void setToken(String newToken) {
    this.token = newToken;
  }

  /**
   * Removes the token contained in <b>token</b> from the left side of <b>value</b>. The calculation
   * is done by using the indexOf() method of the String class. It will remove all occurrences of
   * '<b>token</b>' starting from the left side of string.
   * 
   * @param value The string value to be trimmed.
   * @param t The token to search for.
   * @return the value with any occurrences of '<b>token</b>' removed.
   */
  protected String trimTokenLeft(String value, String t) {
    String res = value;
    // an empty token would never shorten the value
    while ((t.length() > 0) && (res.length() >= t.length()) && (res.indexOf(t) == 0)) {
      res = res.substring(t.length());
    }
    return (res);
  }

  /**
   * Removes the token contained in <b>token</b> from the right side of <b>value</b>. The
   * calculation is done by using a combination of the length() method of the String class and of
   * the substring() method. It will remove all occurrences of '<b>token</b>' starting from the
   * right side of string.
   * 
   * @param value The string value to be trimmed.
   * @param t The token to search for at the end of '<b>value</b>'.
   * @return the value with any occurrences of '<b>token</b>' removed.
   */
  protected String trimTokenRight(String value, String t) {
    String res = value;
    // an empty token would never shorten the value
    while ((t.length() > 0) && (res.length() >= t.length())
        && (t.equals(res.substring(res.length() - t.length(), res.length())))) {
      res = res.substring(0, res.length() - t.length());
    }
    return (res);
  }
}
