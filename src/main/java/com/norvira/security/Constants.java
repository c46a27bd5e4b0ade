/*
 * Base URL for API calls, which the norvira.api.url system property overrides when set.
 */
package com.norvira.security;

public class Constants {
    public static final String API_BASE_URL = System.getProperty("norvira.api.url", "https://portal.company.example/api/");
}
