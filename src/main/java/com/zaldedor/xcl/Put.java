package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * Stores a value under a name in the map produced by the map rule and returns an empty string.
 */
public class Put extends Object implements XCLRule {
	static Logger logger = Logger.getLogger(Put.class);
	private String attrName;
	private XCLRule nodeName;
	private XCLRule nodeMapValue;
	private RuleList value = new RuleList();

	/**
	 * Constructor for Put
	 */
	public Put() {
		super();
	}
	
	public void addRuleValue(XCLRule ruleValue) {
		value.add(ruleValue);
	}
	
	public RuleValue process(XCLProcess xcl,RuleValue source,int index,int lastIndex) throws XCLException {
		if (logger.isDebugEnabled())
			logger.debug("source: " + source.toDebugString());
			
		String name = attrName;
		// A name rule, when set, overrides the name attribute. The name is not checked for null or
		// empty before put.
		if (nodeName!=null)
			name = nodeName.process(xcl,source,index,lastIndex).toString();
			
		// nodeMapValue must be set before process is called. It is evaluated on every call, before
		// the value rules.
		RuleValue mapVal = nodeMapValue.process(xcl,source,index,lastIndex);
		
		RuleValue val;
		// Without value rules the source itself is stored.
		if (value.isEmpty())
			val = source;
		else
			val = value.process(xcl,source,index,lastIndex);
			
		// Anything that is not a map throws. Otherwise the returned map is changed in place.
		if (mapVal.isMap()) {
			if (logger.isDebugEnabled()) {
				logger.debug("name: " + name);
				logger.debug("value: " + val.toDebugString());
				logger.debug("map: " + mapVal.toDebugString());
			}
			MapValue map = (MapValue) mapVal;
			map.put(name,val);
			return new StringValue("");
		} else {
			String msg = "Put only works with Map (name:" + name + ").";
			logger.error(msg);
			throw new XCLException(msg);
		}
	}
	
	/**
	 * Returns the attrName.
	 * @return String
	 */
	public String getAttrName() {
		return attrName;
	}

	/**
	 * Returns the nodeName.
	 * @return XCLRule
	 */
	public XCLRule getNodeName() {
		return nodeName;
	}

	/**
	 * Sets the attrName.
	 * @param attrName The attrName to set
	 */
	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	/**
	 * Sets the nodeName.
	 * @param nodeName The nodeName to set
	 */
	public void setNodeName(XCLRule nodeName) {
		this.nodeName = nodeName;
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
	 * Returns the nodeMapValue.
	 * @return XCLRule
	 */
	public XCLRule getNodeMapValue() {
		return nodeMapValue;
	}

	/**
	 * Sets the nodeMapValue.
	 * @param nodeMapValue The nodeMapValue to set
	 */
	public void setNodeMapValue(RuleList nodeMapValue) {
		this.nodeMapValue = nodeMapValue;
	}

}
