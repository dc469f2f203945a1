/*
 * Builds an Sql rule for an "sql" element. The database attribute is stored when the element
 * opens. Each nested rule is appended as its handler finishes, so the rule keeps its children in
 * the order they appear.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Sql;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class SqlHandler extends VirtualRuleHandler implements XCLRuleHandler {

	// ------------------------------------------------------------------------
	
	private Sql rule;
	
	// ------------------------------------------------------------------------
	
	public SqlHandler() {
		super("sql");
	}
	
	// ------------------------------------------------------------------------
	
	public XCLRule getRule() {
		return rule;
	}
	
	// ------------------------------------------------------------------------

	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// The sender is cast to ObjectHandlerAdapter and its delegate to XCLRuleHandler; either
		// cast throws if the child is not of that shape.
		rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter) sender).getDelegate()).getRule());
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes atributos) throws HandlerException {
		// A new Sql per element replaces any rule left from an earlier one.
		rule = new Sql();
		// Null is stored when the element has no database attribute.
		rule.setDatabase(atributos.getValue("database"));
	}
	
	// ------------------------------------------------------------------------

}
