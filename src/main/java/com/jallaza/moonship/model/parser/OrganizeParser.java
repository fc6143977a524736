/*
 * Maps the whole JSON response to one OrganizeHasPower object using the gson field inherited from
 * JsonObjectParser.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.OrganizeHasPower;

public class OrganizeParser implements JsonObjectParser {

	// 整个返回体(含 HasPower 与 infos)
	@Override
	public Object parse(String content) {
		return gson.fromJson(content, OrganizeHasPower.class);
	}
}
