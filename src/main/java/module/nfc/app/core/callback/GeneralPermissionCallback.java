/*
 * Reacts to a permission result on behalf of a GeneralFragment, and does nothing once the fragment
 * is no longer added.
 */
package module.nfc.app.core.callback;

import com.vr9.cv62.tvl.fragment.GeneralFragment;

import helper.tools.app.core.util.PermissionUtil;
import module.nfc.app.core.util.CommonUtil;

/**
 * 常用页存储权限申请的回调：有权限时提示，被拒绝时引导去设置开启。
 */
public class GeneralPermissionCallback implements PermissionUtil.OnPermissionResult {
    public GeneralFragment fragment;

    public GeneralPermissionCallback(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result) {
        // requireContext throws on a detached fragment, so the isAdded check must come before
        // either branch.
        if (!fragment.isAdded()) return;
        if (result) GeneralFragment.invokeShowStorageToast(fragment);
        else CommonUtil.showToast(fragment.requireContext(), "请到设置-应用-权限管理中开启存储权限");
    }
}
