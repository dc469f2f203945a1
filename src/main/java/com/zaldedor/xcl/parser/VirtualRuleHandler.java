/*
 * Gives rule handlers one shared set of nested expression elements. Each element name is paired
 * with a handler class through VirtualHandler, and the pairs are registered in the constructor.
 * Every concrete subclass therefore starts with the same element table. The name passed in goes to
 * ObjectHandlerAdapter first. Subclasses add their own behaviour and must supply the XCLRule
 * through getRule.
 */
package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.ObjectHandlerAdapter;
import net.xineo.xml.handler.VirtualHandler;
import net.xineo.xml.util.ElementName;

/**
 * Abstract, so it is never used directly: a subclass supplies the rule and inherits every element
 * registration below.
 */
public abstract class VirtualRuleHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
    /**
     * Java runs this body before any subclass constructor body, so a subclass can register extra
     * sub-handlers after calling super(name) and they are added after this whole table.
     */
    public VirtualRuleHandler(String name) {
        // Java requires the superclass constructor call first, so the adapter holds its name
        // before any addSubHandler call runs.
        super(name);

        // Registers a sub-handler class for every expression element. The Class is handed over, not
        // an instance: this constructor creates no handler for the expression element itself.
        addSubHandler(new VirtualHandler(new ElementName("trim"), TrimHandler.class));
        // To support a new expression element, add one line pairing its ElementName with a handler
        // class; each name in this table appears only once.
        addSubHandler(new VirtualHandler(new ElementName("call"), CallHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("characters"), CharactersHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("const"), ConstHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("filter"), FilterHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("length"), LengthHandler.class));
        // Both "lines" and "line" (registered further down) are bound, each to its own handler
        // class, so the two names must not be merged.
        addSubHandler(new VirtualHandler(new ElementName("lines"), LinesHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("log"), LogHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("newline"), NewlineHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("sourceValue"), SourceValueHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("array"), ArrayHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("substring"), SubstringHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("xpath"), XPathHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("xmlNode"), XMLNodeHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("regexp"), RegexpHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("test"), TestHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("equals"), EqualsHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("not"), NotHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("lower"), LowerHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("greater"), GreaterHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("add"), AddHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("sub"), SubHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("div"), DivHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("mult"), MultHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("mod"), ModHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("or"), OrHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("and"), AndHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("getVariable"), GetVariableHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("setVariable"), SetVariableHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("java"), JavaHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("sql"), SqlHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("index"), IndexHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("lastIndex"), LastIndexHandler.class));
        // The element "string" is bound to the class STringHandler, spelled with a capital T, so
        // rename both together if either changes.
        addSubHandler(new VirtualHandler(new ElementName("string"), STringHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("pad"), PadHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("error"), ErrorHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("inputName"), InputNameHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("inputBasename"), InputBasenameHandler.class));
        // The four names inputName, inputBasename, outputName and outputBasename each get a
        // separate handler, as does plain "output" further down.
        addSubHandler(new VirtualHandler(new ElementName("outputName"), OutputNameHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("outputBasename"), OutputBasenameHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("line"), LineHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("currentTime"), CurrentTimeHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("systemProperty"), SystemPropertyHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("output"), OutputHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("split"), SplitHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("replace"), ReplaceHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("merge"), MergeHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("byte"), ByteHandler.class));
        // The map, put, get, contains and remove entries sit together here, but no shown code
        // makes the order of registrations matter.
        addSubHandler(new VirtualHandler(new ElementName("map"), MapHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("put"), PutHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("get"), GetHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("contains"), ContainsHandler.class));
        addSubHandler(new VirtualHandler(new ElementName("remove"), RemoveHandler.class));
        // This is the last registration; an element not named in this table gets no handler from
        // this constructor.
        addSubHandler(new VirtualHandler(new ElementName("dump"), DumpHandler.class));
    }

    /**
     * Each concrete subclass decides which XCLRule it returns; this class neither builds nor
     * stores one.
     */
    public abstract XCLRule getRule();
}
