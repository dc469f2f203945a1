package com.zaldedor.xcl.engine;

import java.io.InputStream;
import java.net.URL;

/**
 * <p>Title: URLProvider</p>
 * This interface defines the contract that wishes to provide URL and URL streams
 * based on the application resource names
 */
public interface URLProvider {
    public URL getResource(String resourceName);

    public InputStream getResourceAsStream(String resourceName);

    /**
     * Resource names passed to the lookup methods are resolved against this directory.
     */
    public void setBaseDirectory(String baseDirectory);

}
