package com.zaldedor.xcl;

/**
 * The <code>StringValue</code> class is an implementation of the RuleValue interface. It contains a
 * simple string value. This is to be contrasted with the ArrayValue and the MapValue, which
 * are containers for multiple RuleValues.
 * 
 */
public class StringValue implements RuleValue {
  private String value;

  /**
   * For this class, its value is expected to be a String.
   * 
   * @param s The String setting the value of this rule.
   */
  public StringValue(String s) {
    this.value = s;
  }

  /**
   * @see RuleValue#appendTo(ArrayValue)
   */
  public RuleValue appendTo(ArrayValue current) {
    ArrayValue result = new ArrayValue(current.size());
    result.addAll(current);
    if (value.length() > 0) {
      result.add(new StringValue(value));
    }
    return (result);
  }

  /**
   * @see RuleValue#appendTo(StringValue)
   */
  public RuleValue appendTo(StringValue current) {
    return (new StringValue(current.toString() + value));
  }

  /**
   * @see RuleValue#appendTo(JavaInstanceValue).
   */
  public RuleValue appendTo(JavaInstanceValue current) {
    return (new StringValue(current.toString() + value));
  }

  /**
   * @see RuleValue#appendTo(MapValue)
   */
  public RuleValue appendTo(MapValue current) {
    ArrayValue result = new ArrayValue(2);
    result.add(current);
    if (value.length() > 0) {
      result.add(new StringValue(value));
    }
    return (result);
  }

  /**
   * @see RuleValue#mergeWith(RuleValue)
   */
  public RuleValue mergeWith(RuleValue dest) {
    return (dest.appendTo(this));
  }

  /**
   * @see RuleValue#toString()
   * @see Object#toString()
   */
  public String toString() {
    return (value);
  }

  /**
   * @see RuleValue#length().
   */
  public String length() {
    return (value.length() + "");
  }

  /**
   * @see RuleValue#getElementAt(int)
   */
  public RuleValue getElementAt(int i) throws XCLException {
    if (i < value.length()) {
      return (new StringValue(value.charAt(i) + ""));
    }
    return (new StringValue(""));
  }

  /**
   * @see RuleValue#isArray()
   */
  public boolean isArray() {
    return (false);
  }

  /**
   * @see RuleValue#isMap()
   */
  public boolean isMap() {
    return (false);
  }

  /**
   * @see RuleValue#toDebugString()
   */
  public String toDebugString() {
    return (toString());
  }

  /**
   * @see RuleValue#intLength()
   */
  public int intLength() {
    return (value.length());
  }
}
