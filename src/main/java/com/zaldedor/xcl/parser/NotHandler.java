/*
 * Builds a Not rule from a "not" element, adding the rule of every child handler as it finishes.
 * initialize creates the rule, so it must come before any child is added.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Not;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class NotHandler extends VirtualRuleHandler implements XCLRuleHandler {
   public NotHandler() {
      super("not");
   }

   public XCLRule getRule() {
      return rule;
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
     // The delegate of the terminated adapter must implement XCLRuleHandler, or the cast throws
     // ClassCastException.
     rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
   }

   private Not rule;

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Not();
   }
}
