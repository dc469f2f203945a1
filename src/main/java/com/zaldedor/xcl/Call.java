package com.zaldedor.xcl;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Calls a rule defined in an XCL document.
 * <br>
 * <p>
 * Syntax:</p>
 * <code>
 * &lt;call [attrs]&gt;<br>
 * &nbsp;&nbsp;[child nodes]<br>
 * &lt;/call&gt;
 * </code>
 *
 * <p>
 * List of attributes and child nodes: </p>
 * <ul>
 * 	<li><b>name</b> - name of rule that you are calling
 * 	<li><b>xcl</b> - name of xcl document to find rule in
 * 	<li><b>nameNode</b> - this is a node whose value is the name of
 * 		the rule to call
 * 	<li><b>xclNode</b> - this is a node whose value is the name of
 * 		the XCL document to find the rule in
 * 	<li><b>source</b> - this node returns the node to be processed
 * </ul>
 *
 */
public class Call implements XCLRule {
	private String attributeXCL;
	private String attributeName;

	private RuleList nodeXCL;
	private RuleList nodeName;
	private RuleList source = new RuleList();

	private static Logger logger = Logger.getLogger(Call.class);

	/** 
	 * @param xclProcess execution context
	 * @param source current document source
	 * @return result of the called rule
	 */
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int index, int lastIndex) throws XCLException {
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
		}

		// The source child rules run first. Their result replaces the incoming source and is what
		// nameNode and xclNode are evaluated against.
		source = this.source.process(xclProcess, source, index, lastIndex);
		String ruleName = attributeName;
		String xclName = attributeXCL;

		// Node values take precedence over the name and xcl attributes.
		if (nodeName != null) {
			ruleName = nodeName.process(
				xclProcess,
				source,
				index,
				lastIndex).toString();
		}
		
		if (nodeXCL != null) {
			xclName = nodeXCL.process(
				xclProcess,
				source,
				index,
				lastIndex).toString();
		}

		if (ruleName == null) {
			throw new XCLException("The rule: " + ruleName + " does not exist.");
		} else if (logger.isDebugEnabled()) {
			logger.debug("rule to call: " + ruleName);
		}

		// The caller's XCL is saved because the process is switched to the named document before
		// the rule lookup. It is set back before each return below.
		XCL xclOrg = xclProcess.getXCL();
		if (xclName != null) {
			xclProcess.setXCL(XCLManager.getInstance().getXCL(xclName));
		}
		
		XCLRule rule = xclProcess.getXCL().getRule(ruleName);
		if (rule == null) {
			throw new XCLException("The rule: " + ruleName + " does not exist.");
		}
		// For an array source the rule runs once per element, with that element's own position.
		// For example, 3 elements give indexes 0, 1 and 2 with lastIndex 2, and one result per
		// element.
		if (source.isArray()) {
			ArrayValue result = new ArrayValue();
			ArrayValue arraySource = (ArrayValue)source;
			for (int i = 0; i < arraySource.size(); i++) {
				result.add(
					rule.process(
						xclProcess,
						(RuleValue)arraySource.get(i),
						i,
						arraySource.size() -1));
			}
			if (logger.isDebugEnabled()) {
				logger.debug("result: " + result.toDebugString());
			}
			xclProcess.setXCL(xclOrg);
			return result;
		} else if (source.isMap()) {
			ArrayValue result = new ArrayValue();
			MapValue mapSource = (MapValue)source;
			Iterator ite = mapSource.keySet().iterator();
			for (int i = 0; ite.hasNext(); i++) {
				result.add(
					rule.process(
						xclProcess,
						new StringValue(ite.next().toString()),
						i,
						mapSource.size() - 1));
			}
			if (logger.isDebugEnabled()) {
				logger.debug("result: " + result.toDebugString());
			}
			xclProcess.setXCL(xclOrg);
			return result;

		}

		// Any other source is passed through with the caller's index and lastIndex.
		RuleValue result = rule.process(
			xclProcess,
			source,
			index,
			lastIndex);

		if (logger.isDebugEnabled()) {
			logger.debug("result: " + result.toDebugString());
		}

		xclProcess.setXCL(xclOrg);
		return result;
	}

	public void setAttributeName(String string) {
		attributeName = string;
	}

	public void setNodeName(RuleList list) {
		nodeName = list;
	}

	public void setNodeXCL(RuleList list) {
		nodeXCL = list;
	}

	public void setSource(RuleList list) {
		source = list;
	}
	/**
	 * Appends to the current source list, while setSource replaces it.
	 */
	public void addSource(XCLRule rule) {
		this.source.add(rule);
	}
	/**
	 * Sets the attributeXCL.
	 * @param attributeXCL The attributeXCL to set
	 */
	public void setAttributeXCL(String attributeXCL) {
		this.attributeXCL = attributeXCL;
	}

}
