/*
 * Maps one JSON object to a Mass through the gson field inherited from JsonObjectParser.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.Mass;

public class MassDetailParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, Mass.class);
	}
}
