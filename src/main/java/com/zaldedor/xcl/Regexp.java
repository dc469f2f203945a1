package com.zaldedor.xcl;

import org.apache.log4j.Logger;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/**
 * This rule processes a regular expression or split a string.
 *
 */
public class Regexp implements XCLRule
{
	static Logger logger = Logger.getLogger(Regexp.class);

  /**
   * The regular expression.
   */
  private String attributeExpr;
  /**
   * Optional rule that produces the expression at run time; when set, it overrides attributeExpr.
   */
  private RuleList nodeExpr;

  /**
   * The list of values to apply the regular expression.
   */
  private RuleList value;

  /**
   * Determines whether it is just a test of selection.
   */
  private boolean isTest;

  /**
   * Constructor.
   */
  public Regexp(boolean isTest)
  {
    this.isTest = isTest;
    this.value = new RuleList();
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
    if(logger.isDebugEnabled())
      logger.debug("source: " + source.toDebugString());

    String value;
    // With no value rules, the whole source is matched as text.
    if(this.value.isEmpty())
      value = source.toString();
    else
      value = this.value.process(xcl, source, index, lastIndex).toString();
    String expr = attributeExpr;
    if(nodeExpr != null)
      expr = nodeExpr.process(xcl, source, index, lastIndex).toString();

    try
    {
      // The pattern is compiled on every call, because with nodeExpr the expression can differ for
      // each source.
      Perl5Compiler compiler = new Perl5Compiler();
      Pattern pattern = compiler.compile(expr);
      Perl5Matcher matcher = new Perl5Matcher();
      ArrayValue result = new ArrayValue();

      // For all matches.
      PatternMatcherInput input = new PatternMatcherInput(value);
      // Finds successive non-overlapping matches; the input keeps its position between calls.
      while(matcher.contains(input, pattern))
      {
        MatchResult mResult = matcher.getMatch();
        // Gets the result.
        int groupCount = mResult.groups();
        if(logger.isDebugEnabled())
          logger.debug("group count: " + groupCount);

        // If there are group?
        if(groupCount > 1)
        {
          ArrayValue sub = new ArrayValue();

          // 1 if we don't want the entire match.
          for(int loop = 1; loop < groupCount; loop++)
          {
            // A group that took no part in the match yields null and is stored as an empty string.
            RuleValue current = new StringValue(mResult.group(loop) == null ? "" : mResult.group(loop));
            if(logger.isDebugEnabled())
              logger.debug("group " + loop + ": " + current.toDebugString());
            sub.add(current);
          }
          result.add(sub);
        }
        else
        {
          // Else return just the first group.
          RuleValue current = new StringValue(mResult.group(0) == null ? "" : mResult.group(0));
          if(logger.isDebugEnabled())
            logger.debug("group 1: " + current.toDebugString());
          result.add(current);
        }
      }

      RuleValue ret;
      // Test mode yields "FALSE" only when nothing matched.
      if(isTest)
        ret = new StringValue("0".equals(result.length()) ? "FALSE" : "TRUE");
      else
      {
        // No match gives an empty string and a single match is unwrapped, so callers see an array
        // only for two or more matches.
        if(result.size() == 0)
          ret = new StringValue("");
        else if(result.size() == 1)
          ret = (RuleValue) result.get(0);
        else
          ret = result;
      }

      if(logger.isDebugEnabled())
        logger.debug("result: " + ret.toDebugString());

      return ret;
    }
    catch(Exception e)
    {
      // Compile and matching errors are rethrown with the expression and the mode.
      throw new XCLException("The regular expression: " + expr + " raised an error, rule mode: " + (isTest ? "test" : "split"), e);
    }
  }

  public void addValueRule(XCLRule rule)
  {
    this.value.add(rule);
  }

  public void setAttributeExpr(String expr)
  {
    this.attributeExpr = expr;
  }

  public void setNodeExpr(RuleList list)
  {
    this.nodeExpr = list;
  }

  public void setValue(RuleList list)
  {
    this.value = list;
  }
}
