/*
 * Builds an Output rule from an "output" element. initialize copies the name attribute. A nested
 * "name" element supplies a node name and a nested "value" element supplies a RuleList, each
 * through its own RuleListHandler. Every other finished child adds its rule as a rule value.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Output;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class OutputHandler extends VirtualRuleHandler implements XCLRuleHandler {
   public OutputHandler() {
      super("output");

      addSubHandler(nodeName);
      addSubHandler(nodeValue);
   }

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Output();
      rule.setAttrName(attrs.getValue("name"));
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      // Identity comparison with the registered fields decides each child's role; anything
      // unmatched falls to the rule-value branch.
      if (handler == nodeName) {
         // nodeName's result is passed without a cast, while nodeValue's is cast to RuleList;
         // RuleListHandler returns its RuleList field, so both are RuleLists.
         rule.setNodeName(nodeName.getRule());
      } else if (handler == nodeValue) {
         rule.setNodeValue((RuleList)nodeValue.getRule());
      } else {
         rule.addRuleValue(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
      }
   }

   public XCLRule getRule() {
      return rule;
   }

   private Output rule;

   private RuleListHandler nodeName = new RuleListHandler("name");
   private RuleListHandler nodeValue = new RuleListHandler("value");
}
