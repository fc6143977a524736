/*
 * Maps one JSON object to a BedroomSpeak via the gson field from JsonObjectParser.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.BedroomSpeak;

public class BedroomSpeakParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, BedroomSpeak.class);
	}
}
