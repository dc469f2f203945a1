package com.zaldedor.xcl;

/**
 * This class contains the result of a rule execution.
 */
public interface RuleValue
{
  /**
   * Merge the given rule value with this one.
   * @param rule The value to merge.
   */
  public RuleValue mergeWith(RuleValue rule);

  /**
   * Add the given rule value to this one.
   * @param value The value.
   * @return The result.
   */
  public RuleValue appendTo(ArrayValue value);

  /**
   * Add the given rule value to this one.
   * @param value The value.
   * @return The result.
   */
  public RuleValue appendTo(StringValue value);

  /**
   * Add the given rule value to this one.
   * @param value The value.
   * @return The result.
   */
  public RuleValue appendTo(JavaInstanceValue value);

  /**
   * Add the given rule value to this one.
   * @param value The value.
   * @return The result.
   */
  public RuleValue appendTo(MapValue value);

  /**
   * Get the length of the result.
   * @return The length.
   */
  public String length();

  /**
   * Get the length of the result.
   * @return The length.
   */
  public int intLength();

  /**
   * Returns the element at the given index.
   * @param index The index of the element to returns.
   * @return The element.
   */
  public RuleValue getElementAt(int index) throws XCLException;

  /**
   * Indicates if this class is an array implementation.
   */
  public boolean isArray();

  /**
   * Indicates if this class is a map implementation.
   */
  public boolean isMap();

  /**
   * Get a debug string for this rule value.
   */
  public String toDebugString();
}
