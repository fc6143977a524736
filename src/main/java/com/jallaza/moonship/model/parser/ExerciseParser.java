/*
 * Maps one JSON object to an Exercise with the inherited gson field.
 */
package com.jallaza.moonship.model.parser;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.Exercise;

public class ExerciseParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, Exercise.class);
	}
}
