package com.selvotix.tikivideostatus.model;

import c.b.d.a.a_2;
import c.b.d.a.c_2;

/**
 * category and ad carry c_2 names, while count does not and is set in code.
 */
public class CategoryAd {

    @c_2("category")
    @a_2
    private String category;
    private int count;
    @c_2("ad")
    @a_2
    private String ad="";

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
