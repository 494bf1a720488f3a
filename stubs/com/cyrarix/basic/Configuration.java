// Stand-in for the application's configuration: one properties file per class, read through the
// FileManager from WEB-INF/conf/<class name>.properties below the webapp.
package com.cyrarix.basic;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The configuration of a class.
 */
public class Configuration {

	private final Properties properties = new Properties();

	/**
	 * The configuration of that class, read anew on each call; empty where it has no file.
	 */
	public static Configuration getConfiguration(Class<?> aClass) {
		Configuration theConfig = new Configuration();
		File theFile = FileManager.getInstance().getIDEFileOrNull("WEB-INF/conf/" + aClass.getName() + ".properties");
		if (theFile != null) {
			try (InputStream theIn = new FileInputStream(theFile)) {
				theConfig.properties.load(theIn);
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
		return theConfig;
	}

	/** The configured properties. */
	public Properties getProperties() {
		return properties;
	}
}
