// Stand-in for the application's IconsBase.
package com.cyrarix.layout.basic;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The base of classes that hold the images of a module as static fields.
 */
public class IconsBase {

	/** Gives each static ThemeImage field of that class an image named after the class and the field. */
	protected static void initConstants(Class<?> aClass) {
		for (Field theField : aClass.getDeclaredFields()) {
			if (Modifier.isStatic(theField.getModifiers()) && theField.getType() == ThemeImage.class) {
				try {
					theField.set(null, new ThemeImage(aClass.getName() + "." + theField.getName()));
				} catch (IllegalAccessException ex) {
					throw new IllegalStateException(ex);
				}
			}
		}
	}
}
