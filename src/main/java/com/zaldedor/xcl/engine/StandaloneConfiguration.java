/*
 * Supplies configuration values from a properties file whose path is given by the xcl.properties
 * system property. The file is loaded on the first getProperty call. When the property is unset or
 * the file cannot be opened or read, properties stays null, so each later call tries to load it
 * again and returns null until a load succeeds.
 */
package com.zaldedor.xcl.engine;

import com.zaldedor.xcl.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Instances of this class implement the
 * {@link Configuration Configuration}
 * interface for the standalone application.
 */
public class StandaloneConfiguration implements Configuration {
    private static Logger logger = Logger.getLogger(StandaloneConfiguration.class);
    public static final String XCL_PROPERTIES = "xcl.properties";
    private Properties properties;

    public String getProperty(String name) {

        if (properties == null) {
            loadProperties();
            if (properties != null) {
                return properties.getProperty(name);
            }
            return null;
        } else {
            return properties.getProperty(name);
        }
    }

    protected void loadProperties() {
        // Without the xcl.properties system property there are no properties.
        if (System.getProperty(XCL_PROPERTIES) == null) {
            properties = null;
            return;
        }
        // Try-with-resources closes the stream whether loading succeeds or fails.
        try (FileInputStream in = new FileInputStream(new File(System.getProperty(XCL_PROPERTIES)))) {
            properties = new Properties();
            properties.load(in);
        } catch (FileNotFoundException e) {
            properties = null;
            String msg = "the file: " + System.getProperty(XCL_PROPERTIES) + " does not exist.";
            logger.error(msg,e);
        } catch (IOException e) {
            // Entries read before the failure are discarded along with the rest.
            properties = null;
            String msg = "the file: " + System.getProperty(XCL_PROPERTIES) + " cannot be read.";
            logger.error(msg,e);
        }
    }
}
