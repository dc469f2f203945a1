package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 *       Return the value of the Nth (position) line of the source
 * <br>   &lt;line input="sys.argv0"&gt;
 * <br>    &lt;stringvalue value="ApplicationLog"/&gt;
 * <br>   &lt;/line&gt;
 * <br>   &lt;line&gt;
 * <br>    &lt;sysproperty/&gt;
 * <br>   &lt;/line&gt;
 * <br>
 */
public class Line implements XCLRule {
	static Logger logger = Logger.getLogger(Line.class);

	private String attributeName;
	private RuleList nodeName;
	private String attributeDelim;
	private String attributePosition;
	private RuleList nodePosition;

	public Line() {
	}

	/**
	 * Method process.
	 * @param source RuleValue
	 * @param position int
	 * @param lastPosition int
	 * @param xclProcess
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
		int pos;
		String str = attributePosition;
		if (nodePosition != null) {
			str = nodePosition.process(xclProcess, source, position, lastPosition).toString();
		}
		try {
			pos = Integer.parseInt(str);
		} catch (Exception e) {
			pos = 0;
		}
		result = result.getElementAt(pos);
		if (logger.isDebugEnabled()) {
			logger.debug("position: " + str);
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

	/**
	 * Sets the position.
	 * @param position The position to set
	 */
	public void setAttributePosition(String position) {
		this.attributePosition = position;
	}

	public void setNodePosition(RuleList position) {
		this.nodePosition = position;
	}
}
