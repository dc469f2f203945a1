package com.zaldedor.xcl;

/**
 * An Exception thrown when the XCL transformation has detected an application error.
 */
public class XCLErrorException extends XCLException {

  public XCLErrorException(String reason) {
    super(reason);
  }
}
