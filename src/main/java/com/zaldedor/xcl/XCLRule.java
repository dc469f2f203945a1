package com.zaldedor.xcl;

/**
 * XCLRule is an interface to express all rule needed to execute an XCL document
 */
public interface XCLRule
{
    /**
     * Process the Rule
     * @param xclProcess
     * @param value
     * @param index
     */
    public RuleValue process(XCLProcess xclProcess, RuleValue value, int index, int lastIndex) throws XCLException;
}
