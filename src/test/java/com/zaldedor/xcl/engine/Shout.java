package com.zaldedor.xcl.engine;

import com.zaldedor.xcl.RuleValue;
import com.zaldedor.xcl.StringValue;

/**
 * A class of a user's own for <java classname="...">: its run method gives its value in capitals.
 */
public class Shout
{
    public RuleValue run(RuleValue value)
    {
        return new StringValue(value.toString().toUpperCase());
    }
}
