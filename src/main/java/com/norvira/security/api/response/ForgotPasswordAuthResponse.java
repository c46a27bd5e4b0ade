/*
 * Adds no fields, so everything it reports comes from ApiResponse.
 */
package com.norvira.security.api.response;

public class ForgotPasswordAuthResponse extends ApiResponse {

}
