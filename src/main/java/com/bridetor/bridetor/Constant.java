/*
 * Mutable static fields shared across screens as process-wide state.
 */
package com.bridetor.bridetor;

public class Constant {
	public static Boolean isdownloadedforperly = false;
	public static String imglink = "";
	public static String vlink = "";
	public static String vtitle = "";
}
