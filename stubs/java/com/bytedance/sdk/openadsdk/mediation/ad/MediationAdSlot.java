// Stand-in for the CSJ/GroMore ad SDK's mediation part (com.bytedance.sdk.openadsdk.mediation), which is
// not served anywhere: the mediation extras of an ad request, kept as given.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies the extras map at build time, so later builder puts don't reach it. Only the reward name
 * and amount can be read back.
 */
public class MediationAdSlot {
    private final Map<String, Object> extraObjects;
    private final String rewardName;
    private final int rewardAmount;

    private MediationAdSlot(Builder b) {
        extraObjects = new HashMap<>(b.extraObjects);
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final Map<String, Object> extraObjects = new HashMap<>();
        private String rewardName;
        private int rewardAmount;

        public Builder setExtraObject(String key, Object value) {
            extraObjects.put(key, value);
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
