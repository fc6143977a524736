/*
 * Maps one JSON object to a Money with the inherited gson field.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.Money;

public class MoneyParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, Money.class);
	}
}
