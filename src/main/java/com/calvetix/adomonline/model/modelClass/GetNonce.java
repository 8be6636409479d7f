/*
 * Holds the status and nonce strings of a server answer. Gson fills them from the JSON keys of the
 * same names, and either stays null when its key is missing.
 */
package com.calvetix.adomonline.model.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNonce {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("nonce")
    @Expose
    private String nonce;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
