/*
 * Data object nested in ApiResponse under the JSON key data.
 */
package com.selvotix.tikivideostatus.model;

public class ApiData {

    public String getPayload() {
        throw null;
    }

}
