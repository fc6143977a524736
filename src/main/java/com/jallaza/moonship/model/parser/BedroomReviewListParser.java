/*
 * Deserializes a JSON array into ArrayList<BedroomReview>; the anonymous TypeToken keeps the
 * generic element type visible to Gson.
 */
package com.jallaza.moonship.model.parser;

import com.google.gson.reflect.TypeToken;
import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.model.BedroomReview;

import java.util.ArrayList;

public class BedroomReviewListParser implements JsonObjectParser {

	@Override
	public Object parse(String content) {
		return gson.fromJson(content, new TypeToken<ArrayList<BedroomReview>>() {
		}.getType());
	}
}
