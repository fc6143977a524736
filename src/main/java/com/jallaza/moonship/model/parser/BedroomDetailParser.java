/*
 * Maps a single JSON object to one Bedroom using the gson field from JsonObjectParser.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.Bedroom;

public class BedroomDetailParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, Bedroom.class);
	}
}
