package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * returns an Array of Line where each line is item of the Array. 
 * <br>Here is an example of usage:
 * <br>   &lt;map&gt;
 * <br>    &lt;lines input="sys.argv0"&gt;
 * <br>     &lt;stringvalue value="ApplicationLog"/&gt;
 * <br>    &lt;/lines&gt;
 * <br>    &lt;mapSource&gt;
 * <br>    &lt;/mapSource&gt;
 * <br>    &lt;mapTarget&gt;
 * <br>    &lt;/mapTarget&gt;
 * <br>   &lt;/map&gt;
 * <br>
 */
public class Lines implements XCLRule {
	static Logger logger = Logger.getLogger(Lines.class);

	private String attributeName;
	private RuleList nodeName;
	private String attributeDelim;

	public Lines() {
	}

	/**
	 * Method process.
	 * @param xclProcess
	 * @param source RuleValue
	 * @param position int
	 * @param lastPosition int
	 * @return RuleValue
	 */
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int position, int lastPosition)
		throws XCLException {
		RuleValue result;
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
		}
		String name = attributeName;
		if (nodeName != null) {
			name = nodeName.process(xclProcess, source, position, lastPosition).toString();
		}
		if (name == null) {
			result = xclProcess.getDefaultInput().parse(attributeDelim);
		} else {
			result = xclProcess.getInput(name).parse(attributeDelim);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("result: " + result.toDebugString());
		}
		return result;
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setAttributeName(String name) {
		this.attributeName = name;
	}

	public void setNodeName(RuleList name) {
		nodeName = name;
	}

	/**
	 * Sets the delim.
	 * @param attributeDelim The delim to set
	 */
	public void setAttributeDelim(String attributeDelim) {
		this.attributeDelim = attributeDelim;
	}

}
