/*
 * Builds a Lower rule from a "lower" element, adding each finished child's rule in the order the
 * children end. initialize, though declared last, must run before any child is added.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Lower;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class LowerHandler extends VirtualRuleHandler implements XCLRuleHandler {
   public LowerHandler() {
      super("lower");
   }

   public XCLRule getRule() {
      return rule;
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      // The casts require an ObjectHandlerAdapter whose delegate implements XCLRuleHandler.
      rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
   }

   private Lower rule;

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Lower();
   }
}
