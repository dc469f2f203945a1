package com.zaldedor.xcl;

/**
 * An Exception thrown when the XCL transformation is not configured properly.
 */
public class XCLConfigurationException extends XCLException {

  public XCLConfigurationException(String reason) {
    super(reason);
  }

  public XCLConfigurationException(String reason, Exception e) {
    super(reason, e);
  }

  public XCLConfigurationException(Exception e) {
    super(e);
  }
}
