package com.selvotix.tikivideostatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * category and ad carry SerializedName names, while count does not and is set in code.
 */
public class CategoryAd {

    @SerializedName("category")
    @Expose
    private String category;
    private int count;
    @SerializedName("ad")
    @Expose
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
