package com.zaldedor.xcl;

import org.apache.log4j.Logger;

/**
 * <p>The rule is used to filter out the items from an Array. The predicate
 * is used to return either TRUE or FALSE value</p>
 *
 */
public class Filter implements XCLRule {

    static Logger logger = Logger.getLogger(Filter.class);

    private XCLRule value;
    private XCLRule predicate;
    /**
     * When true, items whose predicate gives TRUE are kept; when false, items whose predicate
     * gives FALSE are kept.
     */
    private boolean isRetain;

    /**
     * <p>Construction of the class. Allows the value to be either be inclusion
     * or exclusion of items</p>
     *
     * @param isRetain the flag the specify either inclusion or exclusion of
     * items
     */
    public Filter(boolean isRetain) {
        this.isRetain = isRetain;
    }

    /**
     * <p>Evaluates the value, which must be an Array, and keeps the items
     * for which the predicate returns TRUE (retain) or FALSE (exclude)</p>
     *
     * @param process the reference to the current processor
     * @param source the current source to be processed
     * @param position the current position
     * @param lastPosition the last position
     *
     * @return the filtered items
     */
    public RuleValue process(XCLProcess process, RuleValue source, int position, int lastPosition) throws XCLException {
        if(logger.isDebugEnabled()) {
            logger.debug("source: "+source.toDebugString());
        }

        // Both setters must be called before processing; a missing rule fails here instead of on a
        // null dereference.
        if(value == null || predicate == null) {
            String error = "Either the predicate: "+predicate+" or value: "+value+" is invalid.";
            logger.error(error);
            throw new XCLException(error);
        }

        // An empty input array gives an empty result.
        ArrayValue result = new ArrayValue();

        // The value is evaluated once against the outer source; each of its items then becomes the
        // source for the predicate.
        RuleValue val = value.process(process, source, position, lastPosition);
        if(!val.isArray()) {
            String error = "The rule only works with Array.";
            logger.error(error);
            throw new XCLException(error);
        }

        ArrayValue array = (ArrayValue)val;

        for(int index=0;index<array.size();index++) {
            RuleValue value = (RuleValue)array.get(index);

            // The predicate gets the item, its index and the last index, so with 3 items the last
            // index is 2. Case is ignored, so "true" counts.
            String check = predicate.process(process, value, index, array.size()-1).toString().toUpperCase();
            // A result other than TRUE or FALSE is dropped in both modes rather than raising an
            // error.
            if(isRetain && "TRUE".equals(check) || !isRetain && "FALSE".equals(check)) {
                result.add(value);
            }
        }

        if(logger.isDebugEnabled()) {
            logger.debug("result: "+result.toDebugString());
        }

        return result;
    }

    /**
     * @param predicate the predicate
     */
    public void setPredicate(XCLRule predicate) {
        this.predicate = predicate;
    }

    /**
     * @param value the value
     */
    public void setValue(XCLRule value) {
        this.value = value;
    }

}
