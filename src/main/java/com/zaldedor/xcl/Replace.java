package com.zaldedor.xcl;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This rule replaces a token by another in the given value.
 *
 */
public class Replace implements XCLRule
{
	static Logger logger = Logger.getLogger(Replace.class);

  /**
   * The replaced token.
   */
  private String attrToken;
  /**
   * When the token rules are set they override the attribute forms; both run against the source
   * before the value rules.
   */
  private XCLRule nodeToken;

  /**
   * The new token.
   */
  private String attrNewToken;
  private XCLRule nodeNewToken;

  /**
   * The value.
   */
  private RuleList value;

  /**
   * Constructor.
   */
  public Replace()
  {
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

    String token = attrToken;
    if(nodeToken != null)
      token = nodeToken.process(xcl, source, index, lastIndex).toString();
    String newToken = attrNewToken;
    if(nodeNewToken != null)
      newToken = nodeNewToken.process(xcl, source, index, lastIndex).toString();

    RuleValue result;
    // With no value rules the source itself is the target, so an array source stays an array.
    if(value.isEmpty())
      result = source;
    else
      result = value.process(xcl, source, index, lastIndex);

    // An empty token is refused because indexOf("") is always 0, so the loop below would never
    // advance. An empty new token is allowed and deletes every occurrence.
    if(token != null && token.length() > 0 && newToken != null)
    {
      return replace(result, token, newToken);
    }
    else
    {
      String baseStr = "The rule cannot replace the value: " + result
        + " from the token: " + token + " and the new token: " + newToken;
      logger.error(baseStr);
      throw new XCLException(baseStr);
    }
  }

  public void addRuleValue(XCLRule rule)
  {
    this.value.add(rule);
  }

  public void setNodeValue(RuleList value)
  {
    this.value = value;
  }

  public void setAttrNewToken(String value)
  {
    this.attrNewToken = value;
  }

  public void setAttrToken(String value)
  {
    this.attrToken = value;
  }

  public void setNodeNewToken(XCLRule value)
  {
    this.nodeNewToken = value;
  }

  public void setNodeToken(XCLRule value)
  {
    this.nodeToken = value;
  }

  /**
   * Replace occurs in the given value.
   */
  private RuleValue replace(RuleValue value, String token, String newToken)
  {
    // Arrays are rebuilt element by element, recursing into nested arrays; any other value is
    // replaced in its string form.
    if(value.isArray())
    {
      ArrayValue array = new ArrayValue();
      Iterator ite = ((ArrayValue) value).iterator();
      while(ite.hasNext())
        array.add(replace((RuleValue) ite.next(), token, newToken));
      return array;
    }
    else
    {
      return new StringValue(replace(value.toString(), token, newToken));
    }
  }

  /**
   * Replace occurs in the given value.
   */
  private String replace(String value, String token, String newToken)
  {
    if(logger.isDebugEnabled())
    {
      logger.debug("value: " + value);
      logger.debug("token: " + token);
      logger.debug("new token: " + newToken);
    }

    // Replaces from left to right without overlap and never rescans inserted text, e.g. "aaa" with
    // "aa" -> "b" gives "ba".
    int length = token.length();
    StringBuffer buffer = new StringBuffer();
    int index;
    // For each occurence do something.
    while((index = value.indexOf(token)) != -1)
    {
      // Append token to buffer.
      buffer.append(value.substring(0, index));
      // Append new token.
      buffer.append(newToken);
      // Forward.
      value = value.substring(index + length);
    }
    // Append the last token.
    buffer.append(value);

    if(logger.isDebugEnabled())
      logger.debug("result: " + buffer);

    return buffer.toString();
  }
}
