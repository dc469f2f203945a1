package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 *
 * Returns text value from XCL script.
 * <br>
 * <p>
 * Syntax:</p>
 * <code>&lt;const value="mytext"/&gt;</code>
 *
 */
public class Const implements XCLRule {
	private String value;
	private static Logger logger = Logger.getLogger(Const.class);

	/**
	 * Constructor for Const.
	 */
	public Const() {
		super();
	}

	/**
	 * @param xclProcess execution context
	 * @param source current document source
	 * @return constant value, or an empty string if none is set
	 */
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int index, int lastIndex) throws XCLException {
		// Both paths return the same value; this one also logs it. An unset value gives "" rather
		// than null.
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
			RuleValue result = new StringValue(value == null ? "" : value);
			logger.debug("result: " + result.toDebugString());
			return result;
		}
		return new StringValue(value == null ? "" : value);
	}

	/**
	 * Sets the value.
	 * @param value The value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
