package com.lanvelor.fnweb;

import java.util.ArrayList;
import java.util.List;

/** The last URL the page went to, and the prefixes on which the back key goes home. */
public class BackHomeUrls {
	public static String lastUrl = null;

	private static final List<String> prefixes = new ArrayList<String>();

	public static void add(String prefix) {
		if (!prefixes.contains(prefix))
			prefixes.add(prefix);
	}

	public static List<String> getBackPrefixes() {
		return prefixes;
	}
}
