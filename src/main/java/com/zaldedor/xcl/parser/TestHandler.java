/*
 * Builds a Test rule from a "test" element holding three nested lists: predicate, then and else.
 * Each list is stored through its own setter when its registered handler finishes, and the else
 * list goes to setEls. The handler extends ObjectHandlerAdapter directly and has no fallback
 * branch, so other children are dropped.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.Test;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class TestHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
	private Test rule;	
	
	// ------------------------------------------------------------------------
	
	private RuleListHandler predicateHandler = new RuleListHandler("predicate");
	private RuleListHandler thenHandler = new RuleListHandler("then");
	private RuleListHandler elseHandler = new RuleListHandler("else");
	
	// ------------------------------------------------------------------------
	
	public TestHandler() {
		super("test");
	
		addSubHandler(predicateHandler);
		addSubHandler(thenHandler);
		addSubHandler(elseHandler);
		
	}
	
	// ------------------------------------------------------------------------

	public void initialize(Attributes atts) throws HandlerException {
		// No attributes are read; rule must exist before any child completes, since
		// subHandlerTerminated dereferences it.
		rule = new Test();
	}
	
	// ------------------------------------------------------------------------
	
	public void subHandlerTerminated(ObjectHandler sender) throws HandlerException {
		// Matching is by identity against the three field instances; a list that never appears
		// simply leaves its setter uncalled.
		if (sender == predicateHandler)
			rule.setPredicate((RuleList) predicateHandler.getRule());
		else if (sender == thenHandler)
			rule.setThen((RuleList) thenHandler.getRule());
		else if (sender == elseHandler)
			rule.setEls((RuleList) elseHandler.getRule());
	}
	
	// ------------------------------------------------------------------------
	
	public XCLRule getRule() {
		return rule;
	}
	
	// ------------------------------------------------------------------------
	
}
