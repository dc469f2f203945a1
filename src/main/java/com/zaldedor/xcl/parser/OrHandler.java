/*
 * Builds an Or rule from an "or" element, adding each finished child's rule in the order the
 * children close. rule is null until initialize runs.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Or;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class OrHandler extends VirtualRuleHandler implements XCLRuleHandler {
   public OrHandler() {
      super("or");
   }

   public XCLRule getRule() {
      return rule;
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      // Unwraps the adapter's delegate; both casts must hold, or a ClassCastException ends the
      // handling.
      rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
   }

   private Or rule;

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Or();
   }
}
