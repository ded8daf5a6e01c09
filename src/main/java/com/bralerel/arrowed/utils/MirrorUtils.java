/*
 * Looks a declared method or field up once, makes it accessible and returns a lambda that calls or
 * reads it later; a bad name fails when the accessor is built, and a failing call or read fails
 * only when the lambda runs.
 */
package com.bralerel.arrowed.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection on members that are known by their run-time names. Every reflection failure comes out
 * as an unchecked MirrorException.
 */
public class MirrorUtils {
	public interface IMethod<T> {
		T invoke(Object target, Object... args);
	}

	public interface IField<T> {
		T get(Object target);
	}

	public static class MirrorException extends RuntimeException {
		public MirrorException(Throwable cause) {
			super(cause);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> IMethod<T> reflectObfusMethod(Class<?> owner, String name, Class<T> returnType, Class<?>... params) {
		try {
			// getDeclaredMethod sees only members declared on owner itself, so inherited ones are
			// not found here.
			Method method = owner.getDeclaredMethod(name, params);
			method.setAccessible(true);
			return (target, args) -> {
				try {
					// The cast is unchecked, so a wrong T fails only where the caller uses the
					// result.
					return (T) method.invoke(target, args);
				} catch (Exception e) {
					throw new MirrorException(e);
				}
			};
		} catch (Exception e) {
			throw new MirrorException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> IField<T> reflectObfusField(Class<?> owner, String name) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			return target -> {
				try {
					return (T) field.get(target);
				} catch (Exception e) {
					throw new MirrorException(e);
				}
			};
		} catch (Exception e) {
			throw new MirrorException(e);
		}
	}
}
