/*
 * Builds a Newline rule from a "newline" element, translating the separator attribute before
 * handing it to the constructor; no child handlers are registered.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Newline;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class NewlineHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
   public NewlineHandler() {
      super("newline");
   }

   public void initialize(Attributes attrs) throws HandlerException {
      String separator = attrs.getValue("separator");

      // "LF" and "CRLF" in any case map to "\n" and "\r\n"; other text is passed on as written.
      if (separator != null && "LF".equals(separator.toUpperCase())) separator = "\n";
      if (separator != null && "CRLF".equals(separator.toUpperCase())) separator = "\r\n";

      // Unlike the line handlers, a missing separator is not replaced by "", so Newline receives
      // null.
      rule = new Newline(separator);
   }

   public XCLRule getRule() {
      return rule;
   }

   private Newline rule;
}
