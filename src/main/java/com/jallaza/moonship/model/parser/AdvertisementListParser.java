/*
 * Turns a JSON array into an ArrayList of Advertisement; the TypeToken subclass carries the
 * generic type past erasure.
 */
package com.jallaza.moonship.model.parser;

import com.google.gson.reflect.TypeToken;
import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.Advertisement;

import java.util.ArrayList;

public class AdvertisementListParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, new TypeToken<ArrayList<Advertisement>>() {
		}.getType());
	}
}
