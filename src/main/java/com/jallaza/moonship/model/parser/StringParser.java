/*
 * Returns the response body unchanged, so callers compare the raw text.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;

public class StringParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return content;
	}
}
