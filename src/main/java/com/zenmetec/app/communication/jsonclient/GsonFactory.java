/*
 * Enum singleton holding one GsonBuilder preset with DateTypeAdapter; each create() builds a fresh
 * Gson from the builder's current registrations.
 */
package com.zenmetec.app.communication.jsonclient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Date;

public enum GsonFactory{
	
	SingleTon;
	
	private GsonBuilder builder = new GsonBuilder().registerTypeAdapter(
																	Date.class,
																	new DateTypeAdapter());

	public Gson create() {
		return builder.create();
	}
	/**
	 * Affects only Gson instances created after this call.
	 */
	public void registerTypeAdapter(Type type, Object typeAdapter){
		builder.registerTypeAdapter(type, typeAdapter);
	}

}
