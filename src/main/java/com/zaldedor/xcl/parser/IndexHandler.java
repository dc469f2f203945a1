package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Index;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

/**
 *	Handler based on the index XML tag
 */
@SuppressWarnings("deprecation")
public class IndexHandler extends ObjectHandlerAdapter implements XCLRuleHandler
{
	private Index rule;
	
	/**
	 * Constructor
	 */
	public IndexHandler()
	{
		super("index");
	}
	
	/**
	 * Return the generated rule.
	 *
	 * @return The generated rule.
	 */
	public XCLRule getRule()
	{
		return rule;
	}
	
	/**
	 * Creates the index rule.
	 *
	 * @param attributes Unused.
	 *
	 * @exception HandlerException Never.
	 */
	public void initialize(Attributes attributes)
	throws HandlerException
	{
		// index takes no attributes or children. getRule returns null before this runs.
		rule = new Index();
	}
	
}
