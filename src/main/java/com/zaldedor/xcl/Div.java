package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * Integer division.
 * <br>
 * <p>
 * Syntax:</p>
 * &lt;code&gt;<br>
 * &lt;div&gt;<br>
 * &lt;xcl rules that return the dividend... /&gt;<br>
 * &lt;xcl rules that return the divisor... /&gt;<br>
 * &lt;/div&gt;<br>
 * &lt;/code&gt;<br>
 *
 */
public class Div implements XCLRule {
	private RuleList rules = new RuleList();
	private static Logger logger = Logger.getLogger(Div.class);

	public void add(XCLRule rule) {
		rules.add(rule);
	}

	/**
	 * @param xclProcess
	 *            execution context
	 * @param source
	 *            current document source
	 * @return quotient of the first operand divided by the following ones
	 **/
	public RuleValue process(XCLProcess xclProcess, RuleValue source, int index, int lastIndex) throws XCLException {
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
		}

		// No operands gives "1".
		if (rules.isEmpty()) {
			if (logger.isDebugEnabled()) {
				logger.debug("result: 1");
			}
			return new StringValue("1");
		}
		
		int quot;
		String num = null;
		try {
			// The first operand is the dividend. Each later operand divides the running quotient
			// in order, truncating toward zero, e.g. 100, 3, 2 gives 33 and then 16.
			quot = Integer.parseInt(((XCLRule) rules.get(0)).process(xclProcess, source, index, lastIndex).toString());
			// A single operand is returned as its parsed int, so "007" comes back as "7".
			if (rules.size() == 1) {
				if (logger.isDebugEnabled()) {
					logger.debug("result: " + quot);
				}
				return new StringValue("" + quot);
			}
			for (int i = 1; i < rules.size(); i++) {
				num = ((XCLRule) rules.get(i)).process(xclProcess, source, index, lastIndex).toString();
				if (logger.isDebugEnabled()) {
					logger.debug("operand: " + num);
				}
				quot /= Integer.parseInt(num);
			}
			if (logger.isDebugEnabled()) {
				logger.debug("result: " + quot);
			}
			return new StringValue("" + quot);
		} catch(Exception e) {
			String msg = "Cannot divide non numeric values.";
			logger.error(msg, e);
			throw new XCLException(msg);
		}
	}
}
