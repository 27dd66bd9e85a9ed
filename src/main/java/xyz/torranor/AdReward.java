/*
 * Implements RewardItem as a type and amount fixed at construction, so an adapter can hand
 * onRewarded a reward object even when its network reports no reward details.
 */
package xyz.torranor;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * The reward an adapter reports with onRewarded; new AdReward() is the empty one that carries no
 * type or amount.
 */
public class AdReward implements RewardItem {
    private final String type;
    private final int amount;

    public AdReward() {
        this("", 0);
    }

    public AdReward(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getAmount() {
        return amount;
    }
}
