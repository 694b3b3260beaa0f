/*
 * Reads an NFC tag while this page is in the foreground and stores it as a new card. Foreground
 * dispatch is turned on in onResume and off in onPause. It targets this activity as single-top, so
 * a scanned tag reaches the open page as onNewIntent instead of starting a new instance. Each tag
 * becomes a CardBean saved through LitePal; then a MessageEvent with code 3 is posted on EventBus
 * and the page closes.
 */
package com.vr9.cv62.tvl;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.blankj.utilcode.util.ConvertUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CardBean;

import module.nfc.app.core.util.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 读卡页：前台时接收 NFC 标签，读到的卡保存为门禁卡，通知卡片列表刷新后关闭。
 */
public class NFCActivity extends BaseActivity {
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;

    @Override
    public int getLayout() {
        return R.layout.activity_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initPage(getString(R.string.add_card), getString(R.string.read_card_tip));
        // Null on devices without NFC, and the resume and pause hooks skip dispatch in that case.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        Intent intent = new Intent(this, NFCActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) return;
        CardBean card = new CardBean();
        card.nameId = ConvertUtils.bytes2HexString(tag.getId());
        // The default name is numbered one past the count of stored cards, so with 2 saved cards
        // the new one gets number 3.
        card.name = getString(R.string.card_name, LitePal.findAll(CardBean.class).size() + 1);
        card.save();
        EventBus.getDefault().post(new MessageEvent(3));
        finish();
    }
}
