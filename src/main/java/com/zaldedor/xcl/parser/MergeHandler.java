/*
 * Builds a Merge rule for a "merge" element and adds each finished child handler's rule to it, in
 * the order the children complete.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Merge;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class MergeHandler extends VirtualRuleHandler implements XCLRuleHandler {
   public MergeHandler() {
      super("merge");
   }

   public void initialize(Attributes attributes) throws HandlerException {
      // The span attribute goes to the Merge constructor as a raw string, unparsed, and is null
      // when the attribute is absent.
      rule = new Merge(attributes.getValue("span"));
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
   }

   public XCLRule getRule() {
      return rule;
   }

   private Merge rule;
}
