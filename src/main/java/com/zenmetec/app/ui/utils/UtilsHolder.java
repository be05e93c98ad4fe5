/*
 * Declares an empty public class with no members.
 */
package com.zenmetec.app.ui.utils;

public class UtilsHolder {
}
