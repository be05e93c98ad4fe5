/*
 * Mutable pair of two strings, set in the constructor and replaceable through the setters. equals
 * and hashCode are not overridden, so two pairs compare by identity.
 */
package com.zenmetec.app.services;

public class StringPair {

	private String first;
	private String second;

	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}
	
}
