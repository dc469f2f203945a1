/*
 * Builds a Log rule from a "log" element by adding the rule of each child handler in the order the
 * children finish. initialize must run first, since it creates the Log.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Log;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class LogHandler extends VirtualRuleHandler {
   public LogHandler() {
      super("log");
   }

   public XCLRule getRule() {
      return this.rule;
   }

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Log();
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      // The terminated handler must be an ObjectHandlerAdapter whose delegate implements
      // XCLRuleHandler, or the casts throw ClassCastException.
      rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
   }

   private Log rule;
}
