/*
 * Maps one JSON object to an Advertisement through the gson field inherited from JsonObjectParser.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.Advertisement;

public class AdvertisementParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, Advertisement.class);
	}
}
