/*
 * Reads and writes a named field on any object by reflection. It searches the object's class and
 * then each superclass for a declared field of that name, and makes that field accessible before
 * field or set uses it.
 */
package com.altarel.dimensionalcultivationcore.client.guide;

import java.lang.reflect.Field;

final class GuideReflection {
	static Object field(Object target, String name) throws ReflectiveOperationException {
		return find(target, name).get(target);
	}

	static void set(Object target, String name, Object value) throws ReflectiveOperationException {
		find(target, name).set(target, value);
	}

	/**
	 * The first match wins, so a subclass field hides a superclass field with the same name. If no
	 * class in the chain declares the name, NoSuchFieldException is thrown.
	 */
	private static Field find(Object target, String name) throws NoSuchFieldException {
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getName().equals(name)) {
					field.setAccessible(true);
					return field;
				}
			}
		}
		throw new NoSuchFieldException(name);
	}
}
