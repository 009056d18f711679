/*
 * Stand-in for SkuDetailsParams of the Play billing library: the product ids and type a product query asks for.
 */
package com.drasavo.endcycle;

import java.util.List;

public class SkuQueryParams {
    public final List<String> skus;
    public final String type;

    public SkuQueryParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public List<String> skus;
        public String type;

        public Builder setSkusList(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public SkuQueryParams build() {
            return new SkuQueryParams(skus, type);
        }
    }
}
