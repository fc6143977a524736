/*
 * Maps one JSON object to a SiMessage through the inherited gson field.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.SiMessage;

public class SiMessageDetailParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, SiMessage.class);
	}
}
