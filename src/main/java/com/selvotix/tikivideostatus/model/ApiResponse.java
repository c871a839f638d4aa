package com.selvotix.tikivideostatus.model;

import c.b.d.a.a_2;
import c.b.d.a.c_2;

public class ApiResponse {

    @c_2("flag")
    @a_2
    private Boolean flag;

    @c_2("data")
    @a_2
    private ApiData data;

    public ApiData getData() {
        return data;
    }

    /**
     * Returns the boxed value, which may be null; unboxing null throws.
     */
    public Boolean getFlag() {
        return flag;
    }

}
