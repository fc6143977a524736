/*
 * Declares a parse contract for text content, plus one Gson instance shared by all implementers.
 */
package com.jallaza.moonship;

import com.google.gson.Gson;

import org.json.JSONException;

public interface JsonObjectParser {

	Object parse(String content) throws JSONException;

	final Gson gson = new Gson();
}
