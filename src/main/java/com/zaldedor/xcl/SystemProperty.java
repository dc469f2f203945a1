package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * This rule implementation retrieves the property specified by name from the currently running
 * system.
 */
public class SystemProperty implements XCLRule {
  static Logger logger = Logger.getLogger(SystemProperty.class);
  private String name;

  /**
   * The constructor for this class sets the property name and does not initialize any internal
   * attributes.
   * 
   * @param name The name of the property to get from the system.
   */
  public SystemProperty(String name) {
    this.name = name;
  }

  /**
   * This method returns the value of the system property specified in the name when the object was
   * instantiated.
   * 
   * @param xclProcess The XCLProcess instance being run.
   * @param value The current source being processed.
   * @param index The index of this source.
   * @param lastIndex The index of the last source.
   * @return The value of the property.
   * @throws XCLException
   */
  public RuleValue process(XCLProcess xclProcess, RuleValue value, int index,
      int lastIndex) throws XCLException {
    String result = null;
    if (name != null) {
      result = System.getProperty(this.name);
    }
    if (result == null) {
      result = "";
    }
    if (logger.isDebugEnabled()) {
      logger.debug("result: " + result);
    }
    return (new StringValue(result));
  }
}
