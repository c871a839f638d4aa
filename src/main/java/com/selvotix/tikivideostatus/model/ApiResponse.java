/*
 * Gson model of an API reply with a boxed flag and a nested ApiData. Either one stays null when
 * its key is absent.
 */
package com.selvotix.tikivideostatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("flag")
    @Expose
    private Boolean flag;

    @SerializedName("data")
    @Expose
    private ApiData data;

    public ApiData getData() {
        return data;
    }

    public Boolean getFlag() {
        return flag;
    }

}
