/*
 * Maps one JSON object to a MassSpeak using the gson field from JsonObjectParser.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.MassSpeak;

public class MassSpeakParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, MassSpeak.class);
	}
}
