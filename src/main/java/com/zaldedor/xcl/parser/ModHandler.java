/*
 * Builds a Mod rule from a "mod" element; each child handler that finishes contributes its rule
 * through add, in the order the children close.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Mod;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandler;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class ModHandler extends VirtualRuleHandler implements XCLRuleHandler {
   public ModHandler() {
      super("mod");
   }

   public XCLRule getRule() {
      return rule;
   }

   public void subHandlerTerminated(ObjectHandler handler) throws HandlerException {
      rule.add(((XCLRuleHandler) ((ObjectHandlerAdapter)handler).getDelegate()).getRule());
   }

   private Mod rule;

   /**
    * Must run before subHandlerTerminated, which adds to this object; creating a new Mod per
    * element keeps the rules of separate elements apart.
    */
   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Mod();
   }


}
