// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this project
// calls. A request carries nothing and reaches no ad server.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
