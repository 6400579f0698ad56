package app.card.nfc.core.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.vr9.cv62.tvl.bean.CardBean;

/**
 * The card dialog of the card list, and the guide to turning NFC on.
 */
public final class NfcDialogHelper {

    /**
     * Tracks only the most recently shown card dialog. Its own dismiss listener clears it.
     */
    public static AlertDialog cardDialog;

    public interface CardDialogListener {
        void delete();

        void dismiss();

        void show();
    }

    /**
     * Shows the card's name and ID with a hint to hold the phone to the reader. The listener hears
     * when the dialog is shown, dismissed, and when the card is to be deleted.
     */
    public static void showCardDialog(Activity activity, CardBean card, CardDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(card.getName())
                .setMessage("卡片ID：" + card.getUid() + "\n请将手机背面靠近读卡器")
                .setNegativeButton("删除", (d, which) -> listener.delete())
                .setPositiveButton("关闭", null)
                .create();
        dialog.setOnShowListener(d -> listener.show());
        dialog.setOnDismissListener(d -> {
            // Clears only if no newer dialog has replaced this one. Dismissing an older dialog
            // leaves the newer one tracked.
            if (cardDialog == dialog) {
                cardDialog = null;
            }
            listener.dismiss();
        });
        // Set before show(), so isCardDialogShowing already sees this dialog when show() fires.
        cardDialog = dialog;
        dialog.show();
    }

    public static boolean isCardDialogShowing() {
        return cardDialog != null && cardDialog.isShowing();
    }

    public static void showNfcGuide(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("开启NFC")
                .setMessage("请打开手机的系统设置，在“连接与共享”或“更多连接”中找到NFC并开启，然后回到本页面。")
                .setPositiveButton("知道了", null)
                .show();
    }
}
