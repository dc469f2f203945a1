package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * <p>Get an entry from a Map by name or from an Array by predicate.</p>
 *
 */
public class Get implements XCLRule {

    static Logger logger = Logger.getLogger(Get.class);

    private String attributeName;
    private String attributeMode;
    private RuleList nodeName;
    private RuleList nodePredicate;
    /**
     * An empty list means the lookup reads from the current source itself.
     */
    private RuleList value = new RuleList();

    public Get() {
    }

    /**
     * <p>Retrieves the content of the node or child nodes. The order of
     * the retrieval, the node name is evaluated first before the content
     * of the child nodes is retrieved</p>
     *
     * @param process the reference to the current processor
     * @param source the initial source to be processed
     * @param position the current position
     * @param lastPosition the last position
     *
     * @return the value found under the node
     */
    public RuleValue process(XCLProcess process, RuleValue source, int position, int lastPosition) throws XCLException {
        // A name computed by nodeName overrides the fixed name attribute.
        String name = attributeName;
        if(nodeName != null) {
            name = nodeName.process(process, source, position, lastPosition).toString();
        }

        if(logger.isDebugEnabled()) {
            logger.debug("source: "+source.toDebugString());
            logger.debug("name: "+name);
        }

        RuleValue val = null;
        if(value.isEmpty()) {
            val = source;
        }
        else {
            val = value.process(process, source, position, lastPosition);
        }

        if(logger.isDebugEnabled()) {
            logger.debug("value: "+val.toDebugString());
        }

        // Name lookup wins: with a non-empty name and a Map value, the predicate is never
        // consulted.
        if(name != null && name.length() > 0 && val.isMap()) {
            MapValue map = (MapValue)val;
            RuleValue result = (RuleValue)map.get(name);

            if(logger.isDebugEnabled()) {
                logger.debug("result: "+(result != null ? result.toDebugString() : "Empty map "+name));
            }

            // A missing key yields an empty string rather than null, so a missing entry looks the
            // same as an empty one.
            return (result == null)? new StringValue(""): result;
        }

        // Predicate lookup applies only when the name lookup above did not.
        if(nodePredicate != null && val.isArray()) {
            ArrayValue array = (ArrayValue)val;

            // Mode LAST, in any case, scans from the end and returns the last match; any other
            // mode, or none, returns the first match.
            if(attributeMode != null && "LAST".equals(attributeMode.toUpperCase())) {
                for(int index=array.size()-1;index>=0;index--) {
                    RuleValue value = (RuleValue)array.get(index);

                    // Scanning stops at the first match, so the predicate is never evaluated on
                    // the remaining items.
                    String check = nodePredicate.process(process, value, index, array.size()-1).toString().toUpperCase();
                    if("TRUE".equals(check) || "FALSE".equals(check)) {
                        if("TRUE".equals(check)) {
                            RuleValue result = (RuleValue)array.get(index);

                            if(logger.isDebugEnabled()) {
                                logger.debug("result: "+result.toDebugString());
                            }

                            return result;
                        }
                    }
                    else {
                        // Any result other than TRUE or FALSE aborts the lookup, but only when it
                        // is reached before a match.
                        throw new XCLException("The predicate must return either TRUE or FALSE.");
                    }
                }
            }
            else {
                for(int index=0;index<array.size();index++) {
                    RuleValue value = (RuleValue)array.get(index);

                    String check = nodePredicate.process(process, value, index, array.size()-1).toString().toUpperCase();
                    if("TRUE".equals(check) || "FALSE".equals(check)) {
                        if("TRUE".equals(check)) {
                            RuleValue result = (RuleValue)array.get(index);

                            if(logger.isDebugEnabled()) {
                                logger.debug("result: "+result.toDebugString());
                            }

                            return result;
                        }
                    }
                    else {
                        throw new XCLException("The predicate must return either TRUE or FALSE.");
                    }
                }
            }

            if(logger.isDebugEnabled()) {
                logger.debug("result: the entry does not exist.");
            }

            // No match, including an empty array, yields an empty string.
            return new StringValue("");
        }

        // Reached when neither lookup fits, for example a Map with no name, or an Array with no
        // predicate.
        throw new XCLException("Use either name or predicate to get element from Map or Array.");
    }

    /**
     * @param attributeName the name of the entry
     */
    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * @param attributeMode the mode attribute
     */
    public void setAttributeMode(String attributeMode) {
        this.attributeMode = attributeMode;
    }

    /**
     * @param rule the name of the value
     */
    public void setNodeName(RuleList rule) {
        this.nodeName = rule;
    }

    /**
     * @param rule the predicate to validate
     */
    public void setNodePredicate(RuleList rule) {
        this.nodePredicate = rule;
    }

    /**
     * @param rule the rule producing the value
     */
    public void addRuleValue(XCLRule rule) {
        this.value.add(rule);
    }

    /**
     * @param value the rules producing the value
     */
    public void setValue(RuleList value) {
        // This replaces any rules already added through addRuleValue.
        this.value = value;
    }
}
