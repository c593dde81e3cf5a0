/*
 * Top-level Gson wrapper for a token-decrypt reply. Its one field takes the JSON key
 * DecryptTokenApplicationResponse, and its type comes from the same package, so it needs no
 * import.
 */
package com.lannovel.models.decrypttoken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenDecrypted {

    @SerializedName("DecryptTokenApplicationResponse")
    @Expose
    private DecryptTokenApplicationResponse decryptTokenApplicationResponse;

    /**
     * @return The decryptTokenApplicationResponse
     */
    public DecryptTokenApplicationResponse getDecryptTokenApplicationResponse() {
        // Null when the reply lacks that key, so callers must check it before going deeper to the
        // decrypted token.
        return decryptTokenApplicationResponse;
    }

    /**
     * @param decryptTokenApplicationResponse The DecryptTokenApplicationResponse
     */
    public void setDecryptTokenApplicationResponse(DecryptTokenApplicationResponse decryptTokenApplicationResponse) {
        this.decryptTokenApplicationResponse = decryptTokenApplicationResponse;
    }
}
