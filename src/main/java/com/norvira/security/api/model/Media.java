/*
 * Serializable Gson model of an uploaded file with its URL, MIME type, name and byte size, plus a
 * readable size string from Commons IO.
 */
package com.norvira.security.api.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.io.FileUtils;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class Media implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("url")
    private String url;

    @SerializedName("mime_type")
    private String mimeType;

    @SerializedName("file_name")
    private String fileName;

    /**
     * In bytes.
     */
    @SerializedName("size")
    private long size;

    /**
     * e.g. 1536000 bytes gives "1 MB".
     */
    public String getHumanReadableSize() {
        // byteCountToDisplaySize rounds down to whole units, so 1023 bytes gives "1023 bytes" and
        // 2047 bytes gives "1 KB".
        return FileUtils.byteCountToDisplaySize(size);
    }

}
