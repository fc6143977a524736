/*
 * Converts a JSON array into ArrayList<Area>, with the TypeToken giving Gson the full list type at
 * runtime.
 */
package com.jallaza.moonship.model.parser;

import com.google.gson.reflect.TypeToken;
import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.Area;

import java.util.ArrayList;

public class AreaListParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, new TypeToken<ArrayList<Area>>() {
		}.getType());
	}
}
