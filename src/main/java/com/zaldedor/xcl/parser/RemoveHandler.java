/*
 * initialize copies the name attribute, and two RuleListHandler children parse nested "name" and
 * "mapValue" elements. Their RuleLists are attached by identity as each child ends. rule is null
 * until initialize runs, so that call has to come first.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Remove;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;

import org.xml.sax.Attributes;

/**
 * Builds a Remove rule from a "remove" element. Only the name and "mapValue" are set.
 */
public class RemoveHandler extends VirtualRuleHandler {
   /**
    * Registering these exact field instances lets subHandlerTerminated recognise them by
    * reference.
    */
   public RemoveHandler() {
      super("remove");

      addSubHandler(nodeName);
      addSubHandler(nodeMapValue);
   }

   public void initialize(Attributes attributes) throws HandlerException {
      rule = new Remove();
      rule.setAttrName(attributes.getValue("name"));
   }

   /**
    * Terminated children other than the two registered fields are not recorded.
    */
   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      if (handler == nodeName) {
         rule.setNodeName(nodeName.getRule());
      } else if (handler == nodeMapValue) {
         rule.setNodeMapValue((RuleList)nodeMapValue.getRule());
      }
   }

   public XCLRule getRule() {
      return rule;
   }

   private Remove rule;

   private RuleListHandler nodeName = new RuleListHandler("name");
   private RuleListHandler nodeMapValue = new RuleListHandler("mapValue");

}
