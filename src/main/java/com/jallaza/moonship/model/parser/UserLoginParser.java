/*
 * Turns a JSON object string into one User using the gson inherited from JsonObjectParser.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.User;

public class UserLoginParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, User.class);
	}
}
