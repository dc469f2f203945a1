package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule contains a list of rules. Apply these rule to the
 * source and transform this to a numerical value that is used
 * to return the element at the given index.
 *
 */
public class SourceValue implements XCLRule
{
	static Logger logger = Logger.getLogger(SourceValue.class);

  /**
   * Apply rules to the source.
   */
  private RuleList source;

  /**
   * The index to use, or the rule to apply to the source.
   * Both are used to transform the source to a numerical
   * value.
   */
  private RuleList nodeIndex;
  /**
   * Fixed index text; when neither this nor nodeIndex is set, the source value is returned
   * unchanged.
   */
  private String index;

  /**
   * Constructor.
   */
  public SourceValue()
  {
    this.source = new RuleList();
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
    // Without source rules, the incoming source is indexed directly.
    RuleValue sourceValue = source;
    if(!this.source.isEmpty())
      sourceValue = this.source.process(xcl, source, index, lastIndex);

    if(logger.isDebugEnabled())
      logger.debug("source: " + sourceValue.toDebugString());

    // No index? Return the source value.
    if(this.index == null && nodeIndex == null)
      return sourceValue;
    else
    {
      // The index rule runs against the original source, not the transformed one, and overrides
      // the index attribute.
      String ind = this.index;
      if(nodeIndex != null)
        ind = nodeIndex.process(xcl, source, index, lastIndex).toString();

      // Any failure, whether in parsing or in lookup, is reported as the same numeric-value error.
      try
      {
        // Get the index value.
        int position = Integer.parseInt(ind);
        // An index of "2" returns getElementAt(2).
        RuleValue value = sourceValue.getElementAt(position);

        if(logger.isDebugEnabled()) logger.debug("index: " + position);
        if(logger.isDebugEnabled()) logger.debug("result: " + value.toDebugString());

        return value;
      }
      catch(Exception e)
      {
        String baseString = "The rule only works with numeric values.";
        logger.error(baseString, e);
        throw new XCLException(baseString);
      }
    }
  }

  public void setIndex(String index)
  {
    this.index = index;
  }

  public void setSource(RuleList source)
  {
    this.source = source;
  }

  public void setNodeIndex(RuleList index)
  {
    this.nodeIndex = index;
  }

  public void add(XCLRule rule)
  {
    this.source.add(rule);
  }
}
