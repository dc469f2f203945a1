/*
 * Builds a Pad rule from a "pad" element. initialize reads side, pattern and size from attributes.
 * Nested "size", "pattern" and "value" elements are parsed by dedicated RuleListHandler children,
 * and any other child's rule is added as a rule value when that child finishes.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Pad;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class PadHandler extends VirtualRuleHandler {
   public PadHandler() {
      super("pad");

      addSubHandler(nodeSize);
      addSubHandler(nodePattern);
      addSubHandler(nodeValue);
   }

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Pad();
      // Side is true only for "left" in any case, and any other value gives false. The attribute
      // has to be present, since calling toUpperCase on a missing one throws NullPointerException.
      rule.setSide("LEFT".equals(attrs.getValue("side").toUpperCase()));
      // Pattern and size are stored as raw strings, null when absent.
      rule.setAttrPattern(attrs.getValue("pattern"));
      rule.setAttrSize(attrs.getValue("size"));
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      // Each branch matches by identity against the fields registered in the constructor; the
      // final else needs an ObjectHandlerAdapter with an XCLRuleHandler delegate.
      if (handler == nodeSize) {
         rule.setNodeSize(nodeSize.getRule());
      } else if (handler == nodePattern) {
         rule.setNodePattern(nodePattern.getRule());
      } else if (handler == nodeValue) {
         rule.setNodeValue((RuleList)nodeValue.getRule());
      } else {
         rule.addRuleValue(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
      }
   }

   public XCLRule getRule() {
      return this.rule;
   }

   private Pad rule;

   private RuleListHandler nodeSize = new RuleListHandler("size");
   private RuleListHandler nodePattern = new RuleListHandler("pattern");
   private RuleListHandler nodeValue = new RuleListHandler("value");
}
