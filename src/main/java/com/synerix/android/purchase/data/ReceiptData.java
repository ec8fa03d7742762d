/*
 * Gson-mapped result of a receipt check: a list of entitlements and an is_valid flag. A missing
 * is_valid key leaves the primitive at false, and a missing entitlements key stays null.
 */
package com.synerix.android.purchase.data;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ReceiptData {
    @SerializedName("entitlements")
    private List<EntitlementsBean> entitlements;
    @SerializedName("is_valid")
    private boolean is_valid;

    public final List<EntitlementsBean> getEntitlements() {
        return this.entitlements;
    }

    public final boolean is_valid() {
        return this.is_valid;
    }

    public final void setEntitlements(List<EntitlementsBean> list) {
        this.entitlements = list;
    }

    public final void set_valid(boolean valid) {
        this.is_valid = valid;
    }
}
