/*
 * Creates an OutputName rule for an "outputName" element, with no attributes read and no child
 * handlers; getRule returns null before initialize.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.OutputName;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class OutputNameHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
   public OutputNameHandler() {
      super("outputName");
   }

   public XCLRule getRule() {
      return rule;
   }

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new OutputName();
   }

   private OutputName rule;
}
