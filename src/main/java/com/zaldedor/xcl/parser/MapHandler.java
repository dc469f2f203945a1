/*
 * Creates a Map rule for a "map" element without reading attributes or registering child handlers;
 * getRule returns null until initialize has run.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.Map;
import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.HandlerException;
import net.xineo.xml.handler.ObjectHandlerAdapter;

import org.xml.sax.Attributes;

public class MapHandler extends ObjectHandlerAdapter implements XCLRuleHandler {

   public MapHandler() {
      super("map");
   }

   public void initialize(Attributes attrs) throws HandlerException {
      rule = new Map();
   }

   public XCLRule getRule() {
      return rule;
   }

   private Map rule;
}
