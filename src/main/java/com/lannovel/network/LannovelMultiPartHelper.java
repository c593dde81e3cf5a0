package com.lannovel.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds multipart/form-data bodies (one text part a field) with the app's form boundary.
 */
public class LannovelMultiPartHelper {

    /** The boundary that the app's multipart requests declare in their content type. */
    public static final String BOUNDARY = "s2retfgsGSRFsERFGHfgdfgw734yhFHW567TYHSrf4yarg";

    public static Builder fromMap(Map params) {
        return new Builder().addAll(params);
    }

    public static Builder newFormDataBuilder(Map params) {
        return fromMap(params);
    }

    public static class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public Builder addField(String name, String value) {
            fields.put(name, value);
            return this;
        }

        public Builder addAll(Map params) {
            if (params != null) {
                for (Object entry : params.entrySet()) {
                    Map.Entry e = (Map.Entry) entry;
                    fields.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
            return this;
        }

        public MultipartBody build() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                text.append("--").append(BOUNDARY).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(field.getKey()).append("\"\r\n\r\n")
                        .append(field.getValue()).append("\r\n");
            }
            text.append("--").append(BOUNDARY).append("--\r\n");
            byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
            out.write(bytes, 0, bytes.length);
            return new MultipartBody(out.toByteArray(), "multipart/form-data;boundary=" + BOUNDARY);
        }
    }

    /** The bytes of a multipart body and its content type (with the boundary). */
    public static class MultipartBody {
        public final byte[] body;
        public final String contentType;

        public MultipartBody(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }
    }
}
