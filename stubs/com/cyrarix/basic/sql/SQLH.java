// Stand-in for the application's SQLH: a DataSource from properties, made by commons-dbcp2.
package com.cyrarix.basic.sql;

import java.sql.SQLException;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.BasicDataSourceFactory;

/**
 * SQL helpers.
 */
public class SQLH {

	/**
	 * A data source from those properties (commons-dbcp2's names: url, username, password, ...);
	 * null where they name no JDBC URL.
	 */
	public static DataSource createDataSource(Properties someProps) throws SQLException {
		if (someProps.getProperty("url") == null) {
			return null;
		}
		try {
			return BasicDataSourceFactory.createDataSource(someProps);
		} catch (Exception ex) {
			throw new SQLException("Cannot create data source", ex);
		}
	}
}
