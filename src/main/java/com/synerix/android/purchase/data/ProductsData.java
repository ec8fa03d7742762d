/*
 * Gson-mapped list of purchasable products. @SerializedName ties each field to its JSON key, and
 * @Keep stops shrinking from renaming or removing the class, which reflection-based mapping
 * depends on. The getters and setters only store and return values and check nothing, so any key
 * missing from the JSON leaves its field null.
 */
package com.synerix.android.purchase.data;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ProductsData {
    /**
     * Null when the JSON has no products key, so callers must check it before iterating.
     */
    @SerializedName("products")
    private List<ProductsBean> products;

    public final List<ProductsBean> getProducts() {
        return this.products;
    }

    public final void setProducts(List<ProductsBean> list) {
        this.products = list;
    }

    /**
     * One product entry that links a product id to its entitlement id, offering id, app package
     * name, platform and project, all kept as plain strings.
     */
    public static final class ProductsBean {
        @SerializedName("app_package_name")
        private String app_package_name;
        @SerializedName("app_platform")
        private String app_platform;
        @SerializedName("entitlement_id")
        private String entitlement_id;
        @SerializedName("offering_id")
        private String offering_id;
        @SerializedName("product_id")
        private String product_id;
        @SerializedName("project")
        private String project;

        public final String getApp_package_name() {
            return this.app_package_name;
        }

        public final String getApp_platform() {
            return this.app_platform;
        }

        public final String getEntitlement_id() {
            return this.entitlement_id;
        }

        public final String getOffering_id() {
            return this.offering_id;
        }

        public final String getProduct_id() {
            return this.product_id;
        }

        public final String getProject() {
            return this.project;
        }

        public final void setApp_package_name(String str) {
            this.app_package_name = str;
        }

        public final void setApp_platform(String str) {
            this.app_platform = str;
        }

        public final void setEntitlement_id(String str) {
            this.entitlement_id = str;
        }

        public final void setOffering_id(String str) {
            this.offering_id = str;
        }

        public final void setProduct_id(String str) {
            this.product_id = str;
        }

        public final void setProject(String str) {
            this.project = str;
        }
    }
}
