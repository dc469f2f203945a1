package com.zaldedor.xcl;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Tests if a string value contains another string value.
 * <br>
 * <p>
 * Syntax:</p>
 * <code>
 * &lt;contains&gt;<br>
 * &nbsp;&nbsp;&lt; ... XCL tags to return the string to be tested... /&gt;<br>
 * &nbsp;&nbsp;&lt; ... XCL tags to return the string to test for... /&gt;<br>
 * &lt;/contains&gt;
 * </code>
 *
 */
public class Contains implements XCLRule {
	private RuleList source;
	private RuleList value;
	private static Logger logger = Logger.getLogger(Contains.class);

	/**
	 * The source and value lists must be set before use. Both are evaluated against the same
	 * incoming source. The result is lowercase "true"/"false", unlike the "TRUE"/"FALSE" of And
	 * and Equals.
	 */
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int index, int lastIndex) throws XCLException {
		RuleValue sourceResult = this.source.process(xclProcess, source, index, lastIndex);
		RuleValue valueResult = value.process(xclProcess, source, index, lastIndex);
		
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + sourceResult.toDebugString());
			logger.debug("value: " + valueResult.toDebugString());
		}

		if (sourceResult.isMap()) {
			// For a map, tests key presence by the value's text.
			return (((MapValue)sourceResult).containsKey(valueResult.toString())) ? new StringValue("true") : new StringValue("false");
		} else if (sourceResult.isArray()) {
			// For an array, membership compares each element's text with the value's text.
			for (Iterator ite = ((ArrayValue)sourceResult).iterator(); ite.hasNext();) {
				if (ite.next().toString().equals(valueResult.toString())) {
					return new StringValue("true");
				}
			}
			return new StringValue("false");
		} else {
			// Substring test on texts. An empty value always matches, since indexOf("") is 0.
			return (sourceResult.toString().indexOf(valueResult.toString()) != -1) ? new StringValue("true") : new StringValue("false");
		}
	}
	/**
	 * Sets the source.
	 * @param source The source to set
	 */
	public void setSource(RuleList source) {
		this.source = source;		
	}

	/**
	 * Sets the value.
	 * @param value The value to set
	 */
	public void setValue(RuleList value) {
		this.value = value;
	}

}
