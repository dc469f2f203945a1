/*
 * Builds a Put rule from a "put" element. initialize copies the name attribute. Nested "name",
 * "value" and "mapValue" elements are each parsed by a RuleListHandler, and its result is attached
 * when that child ends.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Put;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;

import org.xml.sax.Attributes;

public class PutHandler extends VirtualRuleHandler {
   public PutHandler() {
      super("put");

      addSubHandler(nodeName);
      addSubHandler(nodeValue);
      addSubHandler(nodeMapValue);
   }

   public void initialize(Attributes attributes) throws HandlerException {
      rule = new Put();
      rule.setAttrName(attributes.getValue("name"));
   }

   /**
    * Only the three registered children are recognised, by identity; any other terminated child is
    * not recorded on the rule.
    */
   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      if (handler == nodeName) {
         // The name list is passed as the XCLRule that getRule returns, while value and mapValue
         // are cast to RuleList.
         rule.setNodeName(nodeName.getRule());
      } else if (handler == nodeValue) {
         rule.setNodeValue((RuleList)nodeValue.getRule());
      } else if (handler == nodeMapValue) {
         rule.setNodeMapValue((RuleList)nodeMapValue.getRule());
      }
   }

   public XCLRule getRule() {
      return rule;
   }

   private Put rule;

   private RuleListHandler nodeName = new RuleListHandler("name");
   private RuleListHandler nodeValue = new RuleListHandler("value");
   private RuleListHandler nodeMapValue = new RuleListHandler("mapValue");

}
