/*
 * Builds two alert dialogs: a plain NFC tip, and a card dialog that reports when it shows and when
 * it is dismissed.
 */
package module.nfc.app.core.util;

import android.app.AlertDialog;
import android.content.Context;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CardBean;

public class DialogUtil {
    public interface DialogListener {
        void dismiss();

        void show();
    }

    public static void showNfcTipDialog(Context context) {
        // A null button listener means OK just closes the dialog.
        new AlertDialog.Builder(context).setTitle(R.string.tip).setMessage(R.string.nfc_tip)
                .setPositiveButton(R.string.ok, null).show();
    }

    /* 门禁卡弹窗：卡名和卡号，提示贴近读卡器 */
    public static void showCardDialog(Context context, CardBean card, DialogListener listener) {
        // The message is formatted from a resource with the card's nameId.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(card.name)
                .setMessage(context.getString(R.string.card_dialog, card.getNameId()))
                .setPositiveButton(R.string.ok, null).create();
        // Both listeners are set before show, so the show callback cannot be missed. Any
        // dismissal, whether by button, Back or a tap outside, reaches listener.dismiss.
        dialog.setOnShowListener(d -> listener.show());
        dialog.setOnDismissListener(d -> listener.dismiss());
        dialog.show();
    }
}
