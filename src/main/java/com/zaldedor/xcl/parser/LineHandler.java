/*
 * Builds a Line rule from a "line" element in a SAX-driven handler tree. initialize creates the
 * rule and copies the delimiters, name and position attributes. Nested "name" and "position"
 * elements are parsed by two RuleListHandler children, and each child's RuleList is attached when
 * that child finishes. initialize has to run before subHandlerTerminated or getRule, because rule
 * stays null until then.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Line;
import com.zaldedor.xcl.RuleList;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class LineHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
   public LineHandler() {
      super("line");

      addSubHandler(nameHandler);
      addSubHandler(positionHandler);
   }

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Line();

      String delim = attrs.getValue("delimiters");

      // Matching is case-insensitive, so "lf" or "Lf" becomes "\n" and "crlf" becomes "\r\n"; any
      // other value is kept as written.
      if (delim != null && "LF".equals(delim.toUpperCase())) delim = "\n";
      if (delim != null && "CRLF".equals(delim.toUpperCase())) delim = "\r\n";

      // A missing delimiters attribute is stored as an empty string, not null.
      rule.setAttributeDelim(delim == null ? "" : delim);
      rule.setAttributeName(attrs.getValue("name"));
      rule.setAttributePosition(attrs.getValue("position"));
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      // Children are told apart by identity, so these fields must be the same instances registered
      // in the constructor.
      if (handler == nameHandler) {
         rule.setNodeName((RuleList)((RuleListHandler)handler).getRule());
      }
      if (handler == positionHandler) {
         rule.setNodePosition((RuleList)((RuleListHandler)handler).getRule());
      }
   }

   public XCLRule getRule() {
      return rule;
   }

   private Line rule;

   protected RuleListHandler nameHandler = new RuleListHandler("name");
   protected RuleListHandler positionHandler = new RuleListHandler("position");

}
