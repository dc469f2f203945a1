/*
 * Builds a Replace rule from a "replace" element. initialize copies the token and newToken
 * attributes. Nested "token", "newToken" and "value" elements are parsed by three RuleListHandler
 * children, and every other finished child is added as a rule value.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Replace;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class ReplaceHandler extends VirtualRuleHandler implements XCLRuleHandler {
   public ReplaceHandler() {
      super("replace");

      addSubHandler(nodeToken);
      addSubHandler(nodeNewToken);
      addSubHandler(nodeValue);
   }

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Replace();
      // Both attribute values are stored as given and are null when the attribute is absent.
      rule.setAttrToken(attrs.getValue("token"));
      rule.setAttrNewToken(attrs.getValue("newToken"));
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      // Identity against the three registered fields routes each child. The final else catches all
      // other handlers and requires an ObjectHandlerAdapter with an XCLRuleHandler delegate.
      if (handler == nodeToken) {
         rule.setNodeToken(nodeToken.getRule());
      } else if (handler == nodeNewToken) {
         rule.setNodeNewToken(nodeNewToken.getRule());
      } else if (handler == nodeValue) {
         rule.setNodeValue((RuleList)nodeValue.getRule());
      } else {
         rule.addRuleValue(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
      }
   }

   public XCLRule getRule() {
      return rule;
   }

   private Replace rule;

   private RuleListHandler nodeToken = new RuleListHandler("token");
   private RuleListHandler nodeNewToken = new RuleListHandler("newToken");
   private RuleListHandler nodeValue = new RuleListHandler("value");

}
