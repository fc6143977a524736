/*
 * Turns a JSON object string into one AllSpeak using the gson inherited from JsonObjectParser.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.AllSpeak;

public class SpeakParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, AllSpeak.class);
	}
}
