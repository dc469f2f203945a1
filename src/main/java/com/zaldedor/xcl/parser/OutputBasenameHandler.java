/*
 * Creates an OutputBasename rule for an "outputBasename" element, reading no attributes and
 * registering no child handlers; getRule yields null before initialize runs.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.OutputBasename;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class OutputBasenameHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
   public OutputBasenameHandler() {
      super("outputBasename");
   }

   public XCLRule getRule() {
      return rule;
   }

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new OutputBasename();
   }

   private OutputBasename rule;
}
