package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * Pads a value with a repeated pattern to exactly size characters, on the left or the right.
 * Values longer than size are cut to size as well.
 */
public class Pad extends Object implements XCLRule {
	static Logger logger = Logger.getLogger(Pad.class);
	private boolean isLeft;
	private String attrSize;
	private String attrPattern;
	private XCLRule nodeSize;
	private XCLRule nodePattern;
	private RuleList value = new RuleList();

	/**
	 * Constructor for Pad
	 */
	public Pad() {
		super();
	}
	
	/**
	 * Adds a rule to the value
	 */
	public void addRuleValue(XCLRule value) {
		this.value.add(value);
	}

	public RuleValue process(XCLProcess xcl,RuleValue source,int index,int lastIndex) throws XCLException {
		if (logger.isDebugEnabled())
			logger.debug("source: " + source.toDebugString());
			
		// Node rules, when set, override the size and pattern attributes.
		String sizeArg = attrSize;
		if (nodeSize!=null) 
			sizeArg = nodeSize.process(xcl,source,index,lastIndex).toString();
			
		String patternArg = attrPattern;
		if (nodePattern!=null) 
			patternArg = nodePattern.process(xcl,source,index,lastIndex).toString();
			
		String valueArg;
		// Without value rules the source text is padded.
		if (value.isEmpty())
			valueArg = source.toString();
		else 
			valueArg = value.process(xcl,source,index,lastIndex).toString();
			
		// A non-empty pattern is required, otherwise the padding loop below would never grow the
		// value and never end.
		if ((sizeArg!=null) && (patternArg!=null) && (sizeArg.length()>0) && (patternArg.length()>0)) {
			if (logger.isDebugEnabled()) {
				logger.debug("side: " + ( (isLeft) ? "left" : "right"));
				logger.debug("pattern: " + patternArg);
				logger.debug("size: " + sizeArg);
			}
			
			try {
				int size = Integer.parseInt(sizeArg);
				// The whole pattern is added each pass and may overshoot. With size 4, pattern
				// "ab" and value "x", left padding gives "ababx" and right padding gives "xabab".
				while(valueArg.length()<size) 
					valueArg = (isLeft) ? patternArg + valueArg : valueArg + patternArg;
					
				// Left keeps the last size characters ("babx"), right keeps the first ("xaba"). A
				// negative size makes substring throw StringIndexOutOfBoundsException, which is
				// not caught here.
				if (isLeft)
					valueArg = valueArg.substring(valueArg.length() - size);
				else
					valueArg = valueArg.substring(0,size);
					
				RuleValue result = new StringValue(valueArg);
				if (logger.isDebugEnabled())
					logger.debug("result: " + result.toDebugString());
					
				return result;
			} catch (NumberFormatException e) {
				String msg = "The size argument must be a numeric value.";
				logger.error(msg,e);
				throw new XCLException(msg);
			}	 
		} else {
			// Reached when the size or the pattern is null or empty.
			String msg = "Side and pattern arguments are undefined.";
			logger.error(msg);
			throw new XCLException(msg);
		}
	}
	

	/**
	 * Sets the value.
	 * @param value The value to set
	 */
	public void setNodeValue(RuleList value) {
		// Replaces any rules added through addRuleValue.
		this.value = value;
	}

	/**
	 * Returns the attrPattern.
	 * @return String
	 */
	public String getAttrPattern() {
		return attrPattern;
	}

	/**
	 * Sets the attrPattern.
	 * @param attrPattern The attrPattern to set
	 */
	public void setAttrPattern(String attrPattern) {
		this.attrPattern = attrPattern;
	}

	/**
	 * Sets the attrSize.
	 * @param attrSize The attrSize to set
	 */
	public void setAttrSize(String attrSize) {
		this.attrSize = attrSize;
	}

	/**
	 * Sets the nodePattern.
	 * @param nodePattern The nodePattern to set
	 */
	public void setNodePattern(XCLRule nodePattern) {
		this.nodePattern = nodePattern;
	}

	/**
	 * Sets the nodeSize.
	 * @param nodeSize The nodeSize to set
	 */
	public void setNodeSize(XCLRule nodeSize) {
		this.nodeSize = nodeSize;
	}

	/**
	 * Sets the side.
	 * @param isLeft true if left
	 */
	public void setSide(boolean isLeft) {
		// Defaults to false, which means right padding.
		this.isLeft = isLeft;
	}

}
