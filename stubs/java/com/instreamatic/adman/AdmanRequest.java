// Plain stand-in for the Adman voice-ad SDK (not served by any registry), written from this
// app's calls.
package com.instreamatic.adman;

public class AdmanRequest {
    private final int siteId;
    private final Region region;
    private final Type type;

    private AdmanRequest(Builder builder) {
        siteId = builder.siteId;
        region = builder.region;
        type = builder.type;
    }

    public static class Builder {
        private int siteId;
        private Region region;
        private Type type;

        public Builder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder setRegion(Region region) {
            this.region = region;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public AdmanRequest build() {
            return new AdmanRequest(this);
        }
    }
}
