package com.zaldedor.xcl;

/*
 * XCLException is thrown when a problem occurs in the processing of the transformation.
 */

public class XCLException extends Exception {

  private Exception cause;

  public XCLException(String reason) {
    super(reason);
  }

  public XCLException(String reason, Exception e) {
    super(reason);
    this.cause = e;
  }

  public XCLException(Exception e) {
    this.cause = e;
  }

  public Throwable getCause() {
    return (cause);
  }
}
