/*
 * Builds a Regexp rule from a "regexp" element. initialize reads the mode and expression
 * attributes. Nested "expression" and "value" elements come from two RuleListHandler children, and
 * any other finished child is added as a value rule.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Regexp;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class RegexpHandler extends VirtualRuleHandler {
   public RegexpHandler() {
      super("regexp");

      addSubHandler(expressionHandler);
      addSubHandler(valueHandler);
   }

   public void initialize(Attributes attrs) throws HandlerException {
      // The flag is true only when mode is exactly "test", case-sensitive; a missing mode or
      // "Test" gives false.
      rule = new Regexp("test".equals(attrs.getValue("mode")));
      rule.setAttributeExpr(attrs.getValue("expression"));
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      if (handler == expressionHandler) {
         rule.setNodeExpr((RuleList) expressionHandler.getRule());
      } else if (handler == valueHandler) {
         rule.setValue((RuleList) valueHandler.getRule());
      } else {
         // Catches children that match neither registered handler; their delegate must implement
         // XCLRuleHandler, or the cast fails.
         rule.addValueRule(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
      }
   }

   public XCLRule getRule() {
      return rule;
   }

   private Regexp rule;

   private RuleListHandler expressionHandler = new RuleListHandler("expression");
   private RuleListHandler valueHandler = new RuleListHandler("value");
}
