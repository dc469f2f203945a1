package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * Records a named value as additional output on the process and returns an empty string, so
 * nothing is emitted inline.
 */
public class Output extends Object implements XCLRule {
	static Logger logger = Logger.getLogger(Output.class);
	private String attrName;
	private XCLRule nodeName;
	private RuleList value = new RuleList();
	
	/**
	 * Constructor for Output
	 */
	public Output() {
		super();
	}

	public void addRuleValue(XCLRule ruleValue) {
		value.add(ruleValue);
	}

	public RuleValue process(XCLProcess xcl,RuleValue source,int index,int lastIndex) throws XCLException {
		if (logger.isDebugEnabled())
			logger.debug("source: " + source.toDebugString());
			
		String name = attrName;
		// A name rule, when set, overrides the name attribute.
		if (nodeName!=null)
			name = nodeName.process(xcl,source,index,lastIndex).toString();
			
		// Without value rules the source itself is stored.
		RuleValue val = source;
		if (!value.isEmpty())
			val = value.process(xcl,source,index,lastIndex);
			
		// Checked after the value rules have run, so their side effects happen even when the name
		// turns out null or empty.
		if ((name!=null) && (name.length()>0)) {
			if (logger.isDebugEnabled()) {
				logger.debug("name: " + name);
				logger.debug("value: " + val);
			}
			xcl.setAdditionalOutput(name,val);
		} else
			throw new XCLConfigurationException("The output rule must contain a non empty name parameter.");
		
		return new StringValue("");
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
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setAttrName(String name) {
		this.attrName = name;
	}


	/**
	 * Sets the nameRule.
	 * @param nameRule The nameRule to set
	 */
	public void setNodeName(XCLRule nameRule) {
		this.nodeName = nameRule;
	}

}
