package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
* Converts the result of the rules into one byte. This returns a coded character
* from another coder. For example, this rules returns a space into the result.
* </br>
* <b>Syntax:</b>
* <pre>
* &lt;rule name="constSpace"&gt;
* 	&lt;byte char="20"&gt;&lt;/byte&gt;
* &lt;/rule&gt;
* </pre>
*
*/
public class Byte implements XCLRule {
	private String hexCode;
	private static Logger logger = Logger.getLogger(com.zaldedor.xcl.Byte.class);

	/**
	 * Constructor for Byte.
	 */
	public Byte(String hexCode) {
		this.hexCode = hexCode;
	}

	/** 
	 * @param xclProcess execution context
	 * @param source current document source
	 * @return character for the hexadecimal code
	 */
	public RuleValue process(
		XCLProcess xclProcess,
		RuleValue source,
		int index,
		int lastIndex)
		throws XCLException {
		
		if (logger.isDebugEnabled()) {
			logger.debug("result: hexadecimal character: " +hexCode);			
		}
		
		// java.lang.Byte is named in full because the simple name Byte means this class. The code
		// is parsed as a signed hex byte, so only "-80" to "7F" are accepted, e.g. "20" gives 32,
		// a space.
		return new StringValue("" + (char)java.lang.Byte.parseByte(hexCode, 16));
	}
}
