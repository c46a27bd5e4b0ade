// Stands in for yayandroid LocationManager 2.x's DefaultProviderConfiguration: how Android's own GPS (type 2) and network (type 3) providers are used.
package com.yayandroid.locationmanager.configuration;

import java.util.HashMap;
import java.util.Map;

public class DefaultProviderConfiguration {

    public static final int GPS = 2;
    public static final int NETWORK = 3;

    /**
     * Left unset, this field and the acceptable period stay 0 in this stub; the library's builder
     * starts both at five minutes and throws IllegalArgumentException for a negative value.
     */
    private long mRequiredTimeInterval;
    private long mAcceptableTimePeriod;
    private final Map<Integer, Long> mWaitPeriods = new HashMap<>();
    private String mGpsMessage;

    public static class Builder {
        private final DefaultProviderConfiguration mConfiguration = new DefaultProviderConfiguration();

        public Builder requiredTimeInterval(long milliseconds) {
            mConfiguration.mRequiredTimeInterval = milliseconds;
            return this;
        }

        public Builder acceptableTimePeriod(long milliseconds) {
            mConfiguration.mAcceptableTimePeriod = milliseconds;
            return this;
        }

        public Builder setWaitPeriod(int providerType, long milliseconds) {
            mConfiguration.mWaitPeriods.put(providerType, milliseconds);
            return this;
        }

        public Builder gpsMessage(String message) {
            mConfiguration.mGpsMessage = message;
            return this;
        }

        public DefaultProviderConfiguration build() {
            return mConfiguration;
        }
    }

    public long requiredTimeInterval() {
        return mRequiredTimeInterval;
    }

    public long acceptableTimePeriod() {
        return mAcceptableTimePeriod;
    }

    // 20 seconds for a provider given no wait period.
    public long waitPeriod(int providerType) {
        Long period = mWaitPeriods.get(providerType);
        return period == null ? 20000 : period;
    }

    public String gpsMessage() {
        return mGpsMessage;
    }
}
