package com.zaldedor.xcl;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * A transformation, holding its named rules and its target.
 */
public class XCL implements XCLRule {
  static Logger logger = Logger.getLogger(XCL.class);

  private String name;
  private XCLRule target;
  private HashMap rules;

  /***************************************************************************
   * Construct a transformation with the given name and no rules.
   **************************************************************************/
  public XCL(String name) {
    this.name = name;
    rules = new HashMap();
  }

  /***************************************************************************
   * Set target of transformation. This is the output engine which describes the target type of the
   * transformation.
   **************************************************************************/
  public void setTarget(XCLRule o) {
    target = o;
  }

  /***************************************************************************
   * Find rule given name.
   **************************************************************************/
  public XCLRule getRule(String name) {
    return ((XCLRule) rules.get(name));
  }

  /***************************************************************************
   * Add rule
   **************************************************************************/
  public void addRule(Rule rule) {
    rules.put(rule.getName(), rule);
  }

  /***************************************************************************
   * Generate text of document using the target configuration.
   **************************************************************************/
  public RuleValue process(XCLProcess xclProcess, RuleValue value, int index,
      int lastIndex) throws XCLException {
    if (target != null) {
      return (target.process(xclProcess, value, index, lastIndex));
    } else {
      throw new XCLConfigurationException("The <target> rule is missing.");
    }
  }

  public String getName() {
    return (this.name);
  }
}
