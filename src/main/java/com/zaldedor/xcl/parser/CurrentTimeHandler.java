package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.CurrentTime;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler that associates a currentTime XML node to its <code>CurrentTime</code> rule.
 */
@SuppressWarnings("deprecation")
public class CurrentTimeHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	private CurrentTime rule;
	
	/**
	 * Constructor
	 */
	public CurrentTimeHandler()
	{
		super("currentTime");
	}

	/**
	 * Creates the rule
	 *
	 * @param attributes Unused.
	 *
	 * @exception HandlerException Never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// currentTime has no attributes or children. Each element yields a new CurrentTime, and
		// getRule returns null until this runs.
		rule = new CurrentTime();
	}
	
	/**
	 * Retrieves the <code>currentTime</code> XCL rule.
	 *
	 * @return The generated rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}
}
