/*
 * Builds a Lines rule from a "lines" element. initialize creates the rule and copies the
 * delimiters and name attributes, and the one registered "name" child contributes a RuleList when
 * it ends. Unlike the "line" element, no position is read.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Lines;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class LinesHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
   public LinesHandler() {
      super("lines");

      addSubHandler(new RuleListHandler("name"));
   }

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Lines();

      String delim = attrs.getValue("delimiters");

      // "LF" and "CRLF" are matched in any case and turned into "\n" and "\r\n"; other values pass
      // through unchanged, and null becomes "" below.
      if (delim != null && "LF".equals(delim.toUpperCase())) delim = "\n";
      if (delim != null && "CRLF".equals(delim.toUpperCase())) delim = "\r\n";

      rule.setAttributeDelim(delim == null ? "" : delim);
      rule.setAttributeName(attrs.getValue("name"));
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {

      // The child is recognised by type rather than identity, so every RuleListHandler that
      // reports here is passed to setNodeName.
      if (handler instanceof RuleListHandler) {
         rule.setNodeName((RuleList) ((RuleListHandler)handler).getRule());
      }
   }

   public XCLRule getRule() {
      return rule;
   }

   private Lines rule;
}
