/*
 * Shows the saved cards, read from the LitePal CardBean table, with an add entry, a dialog per
 * card and delete, all gated on the device NFC state. finishCreateView must set up the recycler
 * before refreshCards, because refreshCards hands its data to cardAdapter. An event of type 3
 * reloads the list from the database. A guide panel with a reward ad stays up until the ad
 * succeeds; success stores firstIntoCard as false, so later visits hide the panel.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.NFCActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.CardBean;

import h.l.a.b;
import module.nfc.app.core.adapter.CardAdapter;
import module.nfc.app.core.util.AdUtil;
import module.nfc.app.core.util.CommonUtil;
import module.nfc.app.core.util.DialogUtil;
import module.nfc.app.core.util.ReportUtil;
import module.nfc.app.core.util.RewardCallback;
import module.nfc.app.core.util.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {
    @BindView(R.id.iv_screen) public ImageView iv_screen;
    @BindView(R.id.rv_card) public RecyclerView rv_card;
    @BindView(R.id.iv_tips) public ImageView iv_tips;
    @BindView(R.id.tv_title) public TextView tv_title;
    @BindView(R.id.cl_guide) public ConstraintLayout cl_guide;
    @BindView(R.id.tv_ad) public ConstraintLayout tv_ad;
    /**
     * Starts empty and is handed to the adapter. refreshCards replaces this reference with a fresh
     * query result and passes it on through updateData.
     */
    public List<CardBean> cards = new ArrayList<>();
    public CardAdapter cardAdapter;
    /**
     * Null when the device has no NFC, which is how checkNfcEnabled detects the unsupported case.
     */
    public NfcAdapter nfcAdapter;
    /* 在onResume中置位，跳转页面时消耗，避免连续点击重复打开 */
    public boolean resumed=false;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /* 供外部回调调用的入口 */
    public static void invokeRefreshCards(HomeFragment fragment) {
        fragment.refreshCards();
    }

    public static boolean invokeCheckNfcEnabled(HomeFragment fragment) {
        return fragment.checkNfcEnabled();
    }

    @Override
    public void finishCreateView(Bundle state) {
        adjustStatusHeight(iv_screen);
        addScaleTouch2(tv_ad);
        tv_title.setText(AppUtils.getAppName());
        setupRecycler();
        refreshCards();

        //获取手机默认nfcAdapter
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext());
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                if (event.getType() == 3) {
                    invokeRefreshCards(HomeFragment.this);
                }
            }
        });

        // The guide is hidden under either config check, or once the ad unlock has stored
        // firstIntoCard as false. Only a guide that is actually shown gets reported.
        if (BFYConfig.getTenseCity() || (!PreferenceUtil.getBoolean("firstIntoCard", true)) || CommonUtil.isRestrictedMode()) {
            cl_guide.setVisibility(View.GONE);
        } else {
            ReportUtil.report("008-1.30600.0-new4", "report", "出现解锁引导页面");

            cl_guide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed=true;
    }

    @OnClick({R.id.cl_add, R.id.tv_ad, R.id.cl_guide}) public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.cl_add:
                ReportUtil.report("008-1.30600.0-new4", "report", "点击新增门禁卡");
                // When NFC is off, checkNfcEnabled may already have used the resumed flag to open
                // settings. When it returns true the flag is still set and is consumed here, so a
                // second tap before the next onResume opens nothing.
                if (!checkNfcEnabled()) return;
                if (!resumed) return;
                resumed = false;
                startActivity(new Intent(requireContext(), NFCActivity.class));
                break;
            case R.id.tv_ad:
                ReportUtil.report("008-1.30600.0-new4", "report", "点击解锁引导页面");

                AdUtil.showRewardAd(requireActivity(), "广告后 永久使用", false, new RewardCallback() {
                    @Override public void onSuccess() {
                        // The reward callback can arrive after the fragment is detached, when
                        // requireContext would throw and cl_guide may already be null.
                        if (!isAdded()) return;
                        PreferenceUtil.put("firstIntoCard",false);
                        ReportUtil.report("008-1.30600.0-new4", "report", "成功解锁引导页面");

                        cl_guide.setVisibility(View.GONE);
                        CommonUtil.showToast(requireContext(), "解锁成功");

                    }

                    @Override public void onFail() {

                    }
                });
                break;
        }
    }

    /* NFC提示弹窗是否已经弹出过 */
    public boolean nfcTipShown;

    /**
     * Returns true only when an adapter exists and is enabled; every other case shows feedback and
     * returns false. No NFC gives a toast. Under either restricted check, a dialog shows the first
     * time for this fragment instance and a toast after that. Otherwise system NFC settings open
     * once per resume, with a toast.
     */
    public final boolean checkNfcEnabled() {
        if (nfcAdapter == null) {
            CommonUtil.showToast(requireContext(), "抱歉您的手机暂不支持NFC功能！");
            return false;
        } else if (!nfcAdapter.isEnabled()) {
            if (BFYConfig.getTenseCity() || CommonUtil.isRestrictedMode()) {
                if (!nfcTipShown) {
                    nfcTipShown = true;
                    DialogUtil.showNfcTipDialog(requireContext());
                } else {
                    CommonUtil.showToast(requireContext(), "请前往系统设置页面开启NFC功能！");
                }
            } else {
                // Only this branch consumes resumed, so the restricted path keeps giving its
                // dialog or toast on every tap.
                if (!resumed) return false;
                resumed = false;

                PreferenceUtil.put("banAd", true);
                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                CommonUtil.showToast(requireContext(), "该功能需开启手机NFC功能！");
            }
            return false;
        } else {
            return true;
        }
    }

    public final void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_card.setLayoutManager(layoutManager);
        // Item taps need NFC enabled before the card dialog opens, while deletes go straight to
        // the database.
        cardAdapter = new CardAdapter(requireContext(), cards, new CardAdapter.OnCardListener() {
            @Override public void onItemClick(CardBean card) {
                if (isFastClick()) return;
                if (!checkNfcEnabled()) return;
                // The activity casts require this fragment to be hosted by MainActivity, which is
                // told when the card dialog appears and when it goes.
                DialogUtil.showCardDialog(requireContext(), card, new DialogUtil.DialogListener() {
                    @Override public void dismiss() {
                        ((MainActivity) requireActivity()).onDialogDismissed();
                    }

                    @Override public void show() {
                        ((MainActivity) requireActivity()).onDialogShown();
                    }
                });
            }

            @Override public void delete(CardBean card) {
                // Removes every row with this nameId, so entries sharing it go together. The list
                // is then reloaded from the table rather than edited in place.
                LitePal.deleteAll(CardBean.class, "nameId = ?", card.getNameId());
                refreshCards();
            }
        });
        rv_card.setAdapter(cardAdapter);
    }

    public final void refreshCards() {

        // iv_tips is null once the view bindings are cleared, so a reload event arriving after
        // teardown returns before touching any view.
        if(iv_tips == null)
            return;


        cards = LitePal.findAll(CardBean.class);
        cardAdapter.updateData(cards);
        // The empty-list hint shows only when the table holds no cards.
        if (cards.size() > 0)
            iv_tips.setVisibility(View.GONE);
        else iv_tips.setVisibility(View.VISIBLE);
    }

    /**
     * A cached positive screenTopH is reused without another query. A value equal to SizeUtils.dp2px(10.0F)
     * is the one the fallback below stores, so it is doubled, matching the fallback's
     * SizeUtils.dp2px(20.0F). A real value that happens to equal it would be doubled as well.
     */
    public final void adjustStatusHeight(final View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams statusLayoutParams = view.getLayoutParams();
            int screenTopH = PreferenceUtil.getInt("screenTopH", 0);
            // Example at a density of 3: dp2px(10) is 30 and dp2px(20) is 60. The fallback stores
            // 30 and applies 60, and this cached path later reads 30 and also applies 60.
            if (screenTopH == SizeUtils.dp2px(10.0F)) statusLayoutParams.height = screenTopH * 2;
            else statusLayoutParams.height = screenTopH;
            view.setLayoutParams(statusLayoutParams);
        } else {
            b.b().a(requireActivity());
            b.b().a(requireActivity(), info -> {
                ViewGroup.LayoutParams statusLayoutParams = view.getLayoutParams();
                // When info.a is true and info.b has entries, the bottom of the first entry is
                // both cached and applied.
                if (info.a && info.b.size() > 0) {
                    PreferenceUtil.put("screenTopH", info.b.get(0).bottom);
                    statusLayoutParams.height = info.b.get(0).bottom;
                } else {
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10.0F));
                    statusLayoutParams.height = SizeUtils.dp2px(20.0F);
                }
                view.setLayoutParams(statusLayoutParams);
            });

        }
    }
}
