/*
 * Holds one static query shared by the search box and the list filter, with null stored as empty.
 */
package com.bribetro.searchforirisshaders;

import java.util.Locale;

public final class SearchQuery {
    private static String value = "";

    private SearchQuery() {
    }

    public static String value() {
        return value;
    }

    public static void set(String query) {
        value = query == null ? "" : query;
    }

    public static boolean matches(String packName) {
        // Stripping makes a blank query match everything; " sea " matches "Deep Sea Pack" because
        // both sides are lowercased with the root locale.
        String query = value.strip();
        return query.isEmpty() || packName.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }
}
