/*
 * Reports download progress: bytes read so far, total length, and completion.
 */
package com.norvira.apps.sdk.api.util;

public interface ProgressListener {
	void update(long bytesRead, long contentLength, boolean done);
}
