/*
 * Collects the rules of a container element's children into a RuleList. The caller supplies the
 * element name, which is how the other handlers reuse this class for "name", "value", "size" and
 * similar elements. initialize starts a fresh list each time, so a reused instance returns a new
 * list for each element.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class RuleListHandler extends VirtualRuleHandler implements XCLRuleHandler {

   public RuleListHandler(String name) {
      super(name);
   }

   public void initialize(Attributes attrs) throws HandlerException {
      rules = new RuleList();
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      // Children are appended in the order they terminate, each taken from its adapter's delegate.
      rules.add(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
   }

   public XCLRule getRule() {
      return rules;
   }

   private RuleList rules;
}
