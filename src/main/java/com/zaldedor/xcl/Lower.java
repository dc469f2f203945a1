package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 *      returns TRUE if first Arg is lower than all the other arg, since now the
 * <br> comparison must be between numeric values. Otherwise FALSE.
 * <br>   &lt;lower&gt;
 * <br>   &lt;position /&gt;
 * <br>    &lt;stringvalue value="5" /&gt;
 * <br>    &lt;stringvalue value="6" /&gt;
 * <br>   &lt;/lower&gt;
 * <br>
 *
 */
public class Lower implements XCLRule {
	static Logger logger = Logger.getLogger(Lower.class);
	private RuleList rules = new RuleList();

	public Lower() {
	}

	/**
	 * Method add.
	 * @param rule XCLRule
	 */
	public void add(XCLRule rule) {
		rules.add(rule);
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
		String operand;
		if (logger.isDebugEnabled()) {
			logger.debug("source: " + source.toDebugString());
		}
		if (rules.size() <= 1) {
			if (logger.isDebugEnabled()) {
				logger.debug("result: TRUE");
			}
			return new StringValue("TRUE");
		}
		try {
			operand = ((XCLRule) rules.get(0)).process(xclProcess, source, position, lastPosition).toString();
			if (logger.isDebugEnabled()) {
				logger.debug("operand: " + operand);
			}
			int arg1 = Integer.valueOf(operand).intValue();
			for (int i = 1; i < rules.size(); i++) {
				operand = ((XCLRule) rules.get(i)).process(xclProcess, source, position, lastPosition).toString();
				if (logger.isDebugEnabled()) {
					logger.debug("operand: " + operand);
				}
				int arg2 = Integer.valueOf(operand).intValue();
				if (arg1 >= arg2) {
					if (logger.isDebugEnabled()) {
						logger.debug("result: FALSE");
					}
					return new StringValue("FALSE");
				}
			}
		} catch (XCLException e) {
			throw e; // need to pass that exception since is already detail
		} catch (Exception e) {
			throw new XCLException("Cannot perform lower operation to non numeric values.");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("result: TRUE");
		}
		return new StringValue("TRUE");
	}
}
