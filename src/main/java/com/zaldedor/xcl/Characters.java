package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * Returns a string made of a character repeated a given number of times.
 * <br>
 * <p>
 * Syntax:</p>
 * <code>
 * &nbsp;&nbsp;&lt;characters [attrs]<br>
 * &nbsp;&nbsp;&gt;<br>
 * &nbsp;&nbsp;&lt;/characters&gt;
 * </code>
 *
 * <p>
 * List of attributes and child nodes:</p>
 * <ul>
 * 	<li><b>char</b> - character to return
 * 	<li><b>number</b> - number of chars to return
 * 	<li><b>nodeChar</b> - nodes that return character to return
 * 	<li><b>nodeNumber</b> - nodes that return number of chars to return
 * </ul>
 *
 */
public class Characters implements XCLRule {
	private String attrNumber;
	private String attrChar;
	private XCLRule nodeNumber;
	private XCLRule nodeChar;
	private static Logger logger = Logger.getLogger(Characters.class);

	public void setNodeChar(XCLRule nodeChar) {
		this.nodeChar = nodeChar;
	}

	public void setNodeNumber(XCLRule nodeNo) {
		this.nodeNumber = nodeNo;
	}

	/** 
	 * @param xclProcess execution context
	 * @param source current document source
	 * @return string of repeated characters
	 */
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int index, int lastIndex) throws XCLException {
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
		}
		// Node rules, when set, take precedence over the number and char attributes.
		String no = attrNumber;
		if (nodeNumber != null) {
			no = nodeNumber.process(
				xclProcess,
				source,
				index,
				lastIndex).toString();
		}
		String character = attrChar;
		if (nodeChar != null) {
			character = nodeChar.process(
				xclProcess,
				source,
				index,
				lastIndex).toString();
		}
		// Only the first character is used, so char "ab" with number 3 gives "aaa".
		if (no != null && character != null && character.length() > 0) {
			try {
				if (logger.isDebugEnabled()) {
					logger.debug("characters number: " + no);
					logger.debug("characters: " + character.charAt(0));
				}

				// "0" yields an empty string. A negative or non-integer number throws here and
				// ends in the XCLException below.
				int number = Integer.parseInt(no);
				char ch = character.charAt(0);
				char [] buf = new char[number];
				// Fills the buffer from the end backwards, reusing number as the index. For
				// example, 3 fills positions 2, 1 and 0.
				for (number--; number >=0; number--) {
					buf[number] = ch;
				}
				String result = new String(buf);
				if (logger.isDebugEnabled()) {
					logger.debug("result: " + result);
				}
				return new StringValue(result);
			} catch (Exception e) {
				logger.error("An error occured", e);
			}
		}
		// Reached when either value is missing, the character is empty, or building the string
		// failed.
		String msg = "Either number: " + no + " or character: " + character + " argument is invalid.";
		logger.error(msg);
		throw new XCLException(msg);
	}

	/**
	 * Sets the attrChar.
	 * @param attrChar The attrChar to set
	 */
	public void setAttrChar(String attrChar) {
		this.attrChar = attrChar;
	}

	/**
	 * Sets the attrNumber.
	 * @param attrNumber The attrNumber to set
	 */
	public void setAttrNumber(String attrNumber) {
		this.attrNumber = attrNumber;
	}

}
