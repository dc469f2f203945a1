package com.zaldedor.xcl.parser;

import com.zaldedor.xcl.XCLRule;

import net.xineo.xml.handler.ObjectHandlerAdapter;
import net.xineo.xml.handler.VirtualHandler;
import net.xineo.xml.util.ElementName;

/**
 * Base for XCL rule handlers that accept nested expression elements. Every instance registers the
 * same set of element names, so any subclass accepts any of these expressions as a child. The
 * subclass supplies the rule through getRule.
 */
public abstract class VirtualRuleHandler extends ObjectHandlerAdapter implements XCLRuleHandler {
	/**
	 * One cached Class per element name, shared by all instances and all subclasses. A null field
	 * means the class has not been looked up yet. These fields are package-private, so code in
	 * this package can preset one. The constructor then uses that class and skips the name lookup.
	 * To add an element, add a field here and a matching block in the constructor.
	 */
	static Class trimHandlerClass, callHandlerClass, charactersHandlerClass;
	static Class constHandlerClass, filterHandlerClass, lengthHandlerClass;
	static Class linesHandlerClass, logHandlerClass, newlineHandlerClass;
	static Class sourceValueHandlerClass, arrayHandlerClass, substringHandlerClass;
	static Class xPathHandlerClass, xmlNodeHandlerClass, regexpHandlerClass;
	static Class testHandlerClass, equalsHandlerClass, notHandlerClass;
	static Class lowerHandlerClass, greaterHandlerClass, addHandlerClass;
	static Class subHandlerClass, divHandlerClass, multHandlerClass;
	static Class modHandlerClass, orHandlerClass, andHandlerClass;
	static Class getVariableHandlerClass, setVariableHandlerClass, javaHandlerClass;
	static Class sqlHandlerClass, indexHandlerClass, lastIndexHandlerClass;
	static Class stringHandlerClass, padHandlerClass, errorHandlerClass;
	static Class inputNameHandlerClass, inputBasenameHandlerClass, outputNameHandlerClass;
	static Class outputBasenameHandlerClass, lineHandlerClass, currentTimeHandlerClass;
	static Class systemPropertyHandlerClass, outputHandlerClass, splitHandlerClass;
	static Class replaceHandlerClass, mergeHandlerClass, byteHandlerClass;
	static Class mapHandlerClass, putHandlerClass, getHandlerClass;
	static Class containsHandlerClass, removeHandlerClass, dumpHandlerClass;

    /**
     * The name is passed unchanged to the adapter. The rest of construction only registers
     * sub-handlers and reads no instance state, so it does not depend on what the subclass sets up
     * later.
     */
    public VirtualRuleHandler(String $name) {
        super($name);

        // Registers a lazily resolved sub-handler class for every expression element
        ElementName element;
        Class clazz;
        // One try covers every lookup. If any class name fails to resolve, the registrations after
        // it are skipped and construction aborts. No instance is ever left with only part of the
        // set.
        try {
            element = new ElementName("trim");
            // Every block follows the same pattern as this one. It reads the cache, resolves the
            // class by name only on the first construction, stores it, and then registers it.
            // Later instances skip Class.forName, but each instance still creates its own
            // VirtualHandler objects.
            clazz = trimHandlerClass;
            if(clazz == null) {
                // Handler classes are named by string, not by class literal. Renaming or moving a
                // handler class is therefore not caught by the compiler. It only fails here, the
                // first time any subclass is constructed.
                clazz = Class.forName("com.zaldedor.xcl.parser.TrimHandler");
                trimHandlerClass = clazz;
            }
            // The Class is handed over, not an instance. This constructor creates no handler for
            // the expression element itself.
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("call");
            clazz = callHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.CallHandler");
                callHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("characters");
            clazz = charactersHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.CharactersHandler");
                charactersHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("const");
            clazz = constHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.ConstHandler");
                constHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("filter");
            clazz = filterHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.FilterHandler");
                filterHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("length");
            clazz = lengthHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.LengthHandler");
                lengthHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("lines");
            clazz = linesHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.LinesHandler");
                linesHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("log");
            clazz = logHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.LogHandler");
                logHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("newline");
            clazz = newlineHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.NewlineHandler");
                newlineHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("sourceValue");
            clazz = sourceValueHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.SourceValueHandler");
                sourceValueHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("array");
            clazz = arrayHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.ArrayHandler");
                arrayHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("substring");
            clazz = substringHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.SubstringHandler");
                substringHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            // The element name and the class name are independent strings. "xpath" is all lower
            // case while the class is XPathHandler, so neither is derived from the other.
            element = new ElementName("xpath");
            clazz = xPathHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.XPathHandler");
                xPathHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("xmlNode");
            clazz = xmlNodeHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.XMLNodeHandler");
                xmlNodeHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("regexp");
            clazz = regexpHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.RegexpHandler");
                regexpHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("test");
            clazz = testHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.TestHandler");
                testHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("equals");
            clazz = equalsHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.EqualsHandler");
                equalsHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("not");
            clazz = notHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.NotHandler");
                notHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("lower");
            clazz = lowerHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.LowerHandler");
                lowerHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("greater");
            clazz = greaterHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.GreaterHandler");
                greaterHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("add");
            clazz = addHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.AddHandler");
                addHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("sub");
            clazz = subHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.SubHandler");
                subHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("div");
            clazz = divHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.DivHandler");
                divHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("mult");
            clazz = multHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.MultHandler");
                multHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("mod");
            clazz = modHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.ModHandler");
                modHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("or");
            clazz = orHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.OrHandler");
                orHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("and");
            clazz = andHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.AndHandler");
                andHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("getVariable");
            clazz = getVariableHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.GetVariableHandler");
                getVariableHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("setVariable");
            clazz = setVariableHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.SetVariableHandler");
                setVariableHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("java");
            clazz = javaHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.JavaHandler");
                javaHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("sql");
            clazz = sqlHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.SqlHandler");
                sqlHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("index");
            clazz = indexHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.IndexHandler");
                indexHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("lastIndex");
            clazz = lastIndexHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.LastIndexHandler");
                lastIndexHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("string");
            clazz = stringHandlerClass;
            if(clazz == null) {
                // This class name is written exactly as the class is declared. Class.forName
                // matches case-sensitively, so this literal must change together with the class
                // name.
                clazz = Class.forName("com.zaldedor.xcl.parser.STringHandler");
                stringHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("pad");
            clazz = padHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.PadHandler");
                padHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("error");
            clazz = errorHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.ErrorHandler");
                errorHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("inputName");
            clazz = inputNameHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.InputNameHandler");
                inputNameHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("inputBasename");
            clazz = inputBasenameHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.InputBasenameHandler");
                inputBasenameHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("outputName");
            clazz = outputNameHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.OutputNameHandler");
                outputNameHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("outputBasename");
            clazz = outputBasenameHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.OutputBasenameHandler");
                outputBasenameHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("line");
            clazz = lineHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.LineHandler");
                lineHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("currentTime");
            clazz = currentTimeHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.CurrentTimeHandler");
                currentTimeHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("systemProperty");
            clazz = systemPropertyHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.SystemPropertyHandler");
                systemPropertyHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            // "output" and the name elements "outputName" and "outputBasename" are separate
            // registrations resolving to separate classes. The same applies to "line" and "lines"
            // and to "index" and "lastIndex".
            element = new ElementName("output");
            clazz = outputHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.OutputHandler");
                outputHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("split");
            clazz = splitHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.SplitHandler");
                splitHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("replace");
            clazz = replaceHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.ReplaceHandler");
                replaceHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("merge");
            clazz = mergeHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.MergeHandler");
                mergeHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("byte");
            clazz = byteHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.ByteHandler");
                byteHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("map");
            clazz = mapHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.MapHandler");
                mapHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("put");
            clazz = putHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.PutHandler");
                putHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("get");
            clazz = getHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.GetHandler");
                getHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("contains");
            clazz = containsHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.ContainsHandler");
                containsHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            element = new ElementName("remove");
            clazz = removeHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.RemoveHandler");
                removeHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

            // This is the last registration. Nothing after it depends on the order of the calls
            // above, so new blocks can be appended here.
            element = new ElementName("dump");
            clazz = dumpHandlerClass;
            if(clazz == null) {
                clazz = Class.forName("com.zaldedor.xcl.parser.DumpHandler");
                dumpHandlerClass = clazz;
            }
            addSubHandler(new VirtualHandler(element, clazz));

        } catch(ClassNotFoundException e) {
            // Because a failed lookup leaves its cache field null, a later construction attempt
            // retries Class.forName for that name. Fields already filled before the failure stay
            // cached.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * This is the rule assembled by the concrete handler from its parsed element and its
     * registered sub-expressions. Its contents are decided entirely by the subclass.
     */
    public abstract XCLRule getRule();
}
