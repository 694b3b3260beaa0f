/*
 * Two-outcome callback for reward ads; the AdUtil shown only ever calls onSuccess.
 */
package module.nfc.app.core.util;

public interface RewardCallback {
    void onSuccess();

    void onFail();
}
