/*
 * Builds a named Rule from a "rule" element. initialize takes the name attribute, and each
 * finished child handler's rule is added in the order the children terminate.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Rule;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class RuleHandler extends VirtualRuleHandler implements XCLRuleHandler {

   public RuleHandler() {
      super("rule");
   }

   public void initialize(Attributes attrs) throws HandlerException {
      // The name is passed as read, and is null if the attribute is missing.
      rule = new Rule(attrs.getValue("name"));
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
   }

   public XCLRule getRule() {
      return rule;
   }

   private Rule rule;
}
