/*
 * Runs the fragment's NFC check after a reward succeeds; a failure does nothing.
 */
package module.nfc.app.core.callback;

import com.vr9.cv62.tvl.fragment.GeneralFragment;

import module.nfc.app.core.util.RewardCallback;

/**
 * 常用页激励广告的回调：拿到奖励后检查 NFC。
 */
public class GeneralRewardCallback implements RewardCallback {
    public GeneralFragment fragment;

    public GeneralRewardCallback(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // AdUtil reports success through a post to the main looper, so the fragment may already be
        // detached when this runs.
        if (fragment.isAdded()) GeneralFragment.invokeCheckNfc(fragment);
    }

    @Override
    public void onFail() {
    }
}
