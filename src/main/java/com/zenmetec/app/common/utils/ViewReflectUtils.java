/*
 * Gathers static helpers for text, Android views and reflection. The two text helpers rewrite the
 * two-character sequence backslash-n. getViewSize tries three size sources in turn. getMemberValue
 * and setMemberValue find a member by name, first as a field up the superclass chain and otherwise
 * as a public getter or setter. Both store what they find in one shared static cache keyed by
 * class and field name, so a member found by one method is reused by the other. findViewByTag
 * searches a view tree depth-first.
 */
package com.zenmetec.app.common.utils;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ViewReflectUtils {

    /**
     * 将text中的\n转换为回车符
     */
	public static String unescapeNewlines(String textStr) {
		// A null input gives an empty string, not null, so callers can use the result directly.
		if (textStr == null) {
			return "";
		}
		// Matches the literal two characters backslash and n, not a real newline; e.g. the five
		// characters a, backslash, n, b become "a", newline, "b".
		return textStr.replace("\\n", "\n");
	}

    /**
     * 去除text中的\n回车符
     */
	public static String removeEscapedNewlines(String textStr) {
		if (textStr == null) {
			return "";
		}
		return textStr.replace("\\n", "");
	}

	/**
	 * 获取视图宽度和高度，计算顺序：</br>
	 * 
	 * 1. getWidth()/getHeight()</br>
	 * 2. 布局文件layout_width/ layout_height</br>
	 * 3. getMeasuredWidth()/getMeasuredHeight()</br>
	 * 
	 * @param view
	 */
	public static Point getViewSize(View view) {

		int width = view.getWidth();
		int height = view.getHeight();

		// The fallback runs only when width and height are both non-positive; if either is
		// positive, both current values are kept, e.g. (100, 0) is returned as is.
		if (!(width > 0 || height > 0)) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params != null) {
				// MATCH_PARENT and WRAP_CONTENT are negative constants, so they fail the positive
				// test below and lead on to the measured size.
				width = params.width;
				height = params.height;
			}
		}

		// Measured sizes are the last source and are returned even when they are zero.
		if (!(width > 0 || height > 0)) {
			width = view.getMeasuredWidth();
			height = view.getMeasuredHeight();
		}
		return new Point(width, height);
	}

	/**
	 * Maps each class to a map from field name to either a Field or a getter or setter Method;
	 * created on the first call of either member accessor.
	 */
	private static HashMap<Class<?>, HashMap<String, AccessibleObject>> memberCache;

	/**
	 * 获取成员变量的值或其对应的getter方法
	 * 
	 * @param clazz
	 *            成员变量所存在的对象
	 * @param fieldName
	 *            成员变量名
	 * @param getterName
	 *            成员变量的getter方法名
	 * @param instance
	 *            成员变量的实例对象，如果是静态变量则为null
	 * @param memberTypeClass
	 *            成员变量的类型
	 * @return 如果没有对应成员变量，将返回成员方法对应的返回值
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws SecurityException
	 * @throws NoSuchFieldException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 */
	public static Object getMemberValue(Class<?> clazz, String fieldName,
			String getterName, Object instance, Class<?> memberTypeClass)
			throws IllegalArgumentException, IllegalAccessException,
			SecurityException, NoSuchFieldException, InvocationTargetException,
			NoSuchMethodException {
		if (memberCache == null)
			memberCache = new HashMap<Class<?>, HashMap<String, AccessibleObject>>();

		HashMap<String, AccessibleObject> classCache = memberCache.get(clazz);
		if (classCache == null) {
			classCache = new HashMap<String, AccessibleObject>(6);
			memberCache.put(clazz, classCache);
		}

		// Resolution runs once per class and name; later calls reuse the stored entry for any
		// instance.
		if (!classCache.containsKey(fieldName)) {
			Class<?> ptr = clazz;
			while (ptr != null) {
				try {
					// getDeclaredField sees only members declared in that exact class, including
					// private ones, so the loop climbs getSuperclass until no class is left.
					Field f = ptr.getDeclaredField(fieldName);
					f.setAccessible(true);
					classCache.put(fieldName, f);
					break;
				} catch (SecurityException e) {
					// A SecurityException ends the field search and falls through to the method
					// lookup.
					ptr = null;
				} catch (NoSuchFieldException e) {
					ptr = ptr.getSuperclass();
				}
			}
			// ptr is null only when no field was found. getMethod then throws
			// NoSuchMethodException if the getter is missing, and in that case nothing is cached.
			if (ptr == null) {
				// the getter is invoked without arguments below
				classCache.put(fieldName, clazz.getMethod(getterName));
			}
		}
		AccessibleObject accessible = classCache.get(fieldName);
		Object result;
		// memberTypeClass picks the typed primitive getter, whose result is boxed; e.g.
		// Integer.class calls getInt, and any other class uses the generic get.
		if (accessible instanceof Field) {
			Field f = (Field) accessible;
			if (memberTypeClass == Boolean.class) {
				result = f.getBoolean(instance);
			} else if (memberTypeClass == Integer.class) {
				result = f.getInt(instance);
			} else if (memberTypeClass == Byte.class) {
				result = f.getByte(instance);
			} else if (memberTypeClass == Double.class) {
				result = f.getDouble(instance);
			} else if (memberTypeClass == Float.class) {
				result = f.getFloat(instance);
			} else if (memberTypeClass == Long.class) {
				result = f.getLong(instance);
			} else if (memberTypeClass == Short.class) {
				result = f.getShort(instance);
			} else {
				result = f.get(instance);
			}
		} else {
			Method m = (Method) accessible;
			// instance is null for a static getter.
			result = m.invoke(instance);
		}
		return result;
	}

	/**
	 * 设置成员变量的值或调用其对应的setter方法
	 * 
	 * @param clazz
	 *            成员变量所存在的对象
	 * @param fieldName
	 *            成员变量名
	 * @param setterName
	 *            成员变量的setter方法名
	 * @param instance
	 *            成员变量的实例对象，如果是静态变量则为null
	 * @param value
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws SecurityException
	 * @throws NoSuchFieldException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 */
	public static void setMemberValue(Class<?> clazz, String fieldName,
			String setterName, Object instance, Object value)
			throws IllegalArgumentException, IllegalAccessException,
			SecurityException, NoSuchFieldException, InvocationTargetException,
			NoSuchMethodException {
		if (memberCache == null)
			memberCache = new HashMap<Class<?>, HashMap<String, AccessibleObject>>();
		HashMap<String, AccessibleObject> classCache = memberCache.get(clazz);
		if (classCache == null) {
			classCache = new HashMap<String, AccessibleObject>(6);
			memberCache.put(clazz, classCache);
		}

		if (!classCache.containsKey(fieldName)) {
			Class<?> ptr = clazz;
			while (ptr != null) {
				try {
					Field f = ptr.getDeclaredField(fieldName);
					f.setAccessible(true);
					classCache.put(fieldName, f);
					break;
				} catch (SecurityException e) {
					ptr = null;
				} catch (NoSuchFieldException e) {
					ptr = ptr.getSuperclass();
				}
			}
			if (ptr == null) {
				// The setter is matched on the runtime class of value, e.g. an Integer value looks
				// up a method whose parameter type is Integer.
				classCache.put(fieldName,
						clazz.getMethod(setterName, value.getClass()));
			}
		}
		AccessibleObject accessible = classCache.get(fieldName);
		if (accessible instanceof Field) {
			Field f = (Field) accessible;
			if (value instanceof Boolean) {
				f.setBoolean(instance, (Boolean) value);
			} else if (value instanceof Integer) {
				f.setInt(instance, (Integer) value);
			}
			if (value instanceof Byte) {
				f.setByte(instance, (Byte) value);
			}
			if (value instanceof Double) {
				f.setDouble(instance, (Double) value);
			}
			if (value instanceof Float) {
				f.setFloat(instance, (Float) value);
			}
			if (value instanceof Long) {
				f.setLong(instance, (Long) value);
			}
			if (value instanceof Short) {
				f.setShort(instance, (Short) value);
			} else {
				f.set(instance, value);
			}
		} else {
			Method m = (Method) accessible;
			// A no-argument getter cached earlier by getMemberValue under the same name lands
			// here. It is replaced by a fresh setter lookup that is not written back to the cache.
			if (m.getParameterTypes().length != 1) {
				m = clazz.getMethod(setterName, value.getClass());
			}
			m.invoke(instance, value);
		}
	}

	/**
	 * These are View field names, usable as the fieldName argument of the two member accessors.
	 */
	public static final String FIELD_LEFT = "mLeft";
	public static final String FIELD_RIGHT = "mRight";
	public static final String FIELD_SCROLL_X = "mScrollX";
	public static final String FIELD_SCROLL_Y = "mScrollY";

	/**
	 * 根据tag，在view层次结构中查找某一个view。如果有多个相同tag的view，只取第一个。
	 * 
	 * @param parent
	 * @param tag
	 * @return View
	 */
	public static View findViewByTag(ViewGroup parent, String tag) {
		// Only the children are checked, never parent itself. Each child is tested before its
		// descendants, and the first match wins; e.g. a match inside child 0 beats child 1 even
		// when child 1 matches too.
		int childCount = parent.getChildCount();
		View childAt = null;
		for (int i = 0; i < childCount; i++) {
			childAt = parent.getChildAt(i);
			// The test uses the tag's equals against the string, so a null tag argument never
			// matches.
			if (childAt.getTag() != null && childAt.getTag().equals(tag)) {
				return childAt;
			} else {
				if (childAt instanceof ViewGroup) {
					childAt = findViewByTag((ViewGroup) childAt, tag);
					if (childAt != null) {
						return childAt;
					}
				}
			}
		}
		// Reached when no descendant at any depth has an equal tag.
		return null;
	}
}
