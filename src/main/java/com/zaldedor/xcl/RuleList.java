package com.zaldedor.xcl;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class that contains a list of rules.
 */
public class RuleList extends ArrayList implements XCLRule
{
  /**
   * Constructor.
   */
  public RuleList()
  {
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
    // Starts from an empty string, so an empty list yields "", and each rule's result is merged in
    // list order.
    RuleValue value = new StringValue("");

    // Merge the result of each rule.
    for(Iterator ite = iterator(); ite.hasNext();)
    {
      value = value.mergeWith(((XCLRule) ite.next()).process(xcl, source, index, lastIndex));
    }

    return value;
  }
}
