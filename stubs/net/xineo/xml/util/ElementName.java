/*
 * Stand-in for the xineo library's ElementName, which no registry serves. Written from its
 * callers in this project, with only what they use: the name of the element a handler handles.
 */
package net.xineo.xml.util;

public class ElementName
{
    private String name;

    public ElementName(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
