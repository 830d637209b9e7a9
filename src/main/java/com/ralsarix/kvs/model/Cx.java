package com.ralsarix.kvs.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A device's customer and bill ("cx" in Status): the emiDetail record plus the customer's signature
 * file name.
 */
public class Cx extends EmiDetail {

    /**
     * Gson fills the inherited EmiDetail fields from the same JSON object as "sign".
     */
    @SerializedName("sign")
    @Expose
    private String sign;

    public String getSign() {
        return sign;
    }

}
