/*
 * Resolves resource names to files and returns them as file URLs or as opened streams. A name is
 * used as given, so a relative name follows the working directory, or it is joined under the base
 * directory with a '/'. The base directory is the only state, and setBaseDirectory trims one
 * trailing slash so the join does not double it. Both lookups return null for a null name, and on
 * failure they log the error and return null.
 */
package com.zaldedor.xcl.engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * This class implements the URLProvider interface by resolving resources
 * against the filesystem.
 */
public class FilesystemURLProvider implements URLProvider
{

    private static Logger log = Logger.getLogger(FilesystemURLProvider.class);

    private String baseDirectory;

    public URL getResource(String resourceName)
    {
        if(resourceName != null)
        {
            try
            {
                // Relative names resolve against the working directory, as getResourceAsStream does.
                return baseDirectory == null ?
                        new File(resourceName).toURI().toURL() :
                        new File(baseDirectory+'/'+resourceName).toURI().toURL();
            }
            catch (MalformedURLException e)
            {
                log.error("The file: "+resourceName+" does not exist.",e);
            }
        }
        return null;
    }

    public InputStream getResourceAsStream(String resourceName)
    {
        if(resourceName != null)
        {
            try
            {
                // The stream is opened here and returned open, so the caller must close it.
                return baseDirectory == null ?
                        new FileInputStream(new File(resourceName)) :
                        new FileInputStream(new File(baseDirectory+'/'+resourceName));
            }
            catch (FileNotFoundException e)
            {
                log.error("The file: "+resourceName+" does not exist.",e);
            }
        }
        return null;
    }

    /**
     * @return Returns the baseDirectory.
     */
    public String getBaseDirectory()
    {
        return baseDirectory;
    }

    /**
     * @param baseDirectory The baseDirectory to set.
     */
    public void setBaseDirectory(String baseDirectory)
    {
        // For example conf/ is stored as conf, so a.xcl resolves to conf/a.xcl; only one slash is
        // removed, and null or an empty string is stored unchanged.
        if(baseDirectory != null &&
                baseDirectory.length() > 0 &&
                baseDirectory.charAt(baseDirectory.length()-1) == '/')
        {
            this.baseDirectory = baseDirectory.substring(0,baseDirectory.length()-1);
        }
        else
        {
            this.baseDirectory = baseDirectory;
        }
    }

}
