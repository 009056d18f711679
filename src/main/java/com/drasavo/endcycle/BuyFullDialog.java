/*
 * Builds the upsell dialog text from the counts of still-locked content, and asks for a purchase
 * when the player confirms with Buy. The ads variant and the normal variant differ only in their
 * leading line; both end with the same formatted count sentence.
 */
package com.drasavo.endcycle;

public class BuyFullDialog extends MessageDialog {
    public static final String BUY_NORMAL =
            "Buy the full version of the game now!!\nFeaturing "
    ;
    public static final String BUY_AMOUNT =
            "%d new campaigns, %d new characters, more than %d new attacks and more than %d new styles!\nThe full version also unlocks the Onslaught, Mods and Replays modes!\nBuy it now?"
    ;
    public static final String BUY_ADS =
            "Tired of Ads?\nBuy the full version of the game now!!\nFeatures "
    ;

    public BuyFullDialog(final boolean ads) {
        // The message is built once here, so counts that change later do not show in a dialog that
        // is already open.
        super(ads ? buildAdsMessage() : buildNormalMessage(), BuyFullDialog::onConfirm);
        setButtons("Buy", "Cancel");
    }

    public static String buildAdsMessage() {
        return BUY_ADS + buildAmountMessage();
    }
    public static String buildAmountMessage() {
        // The second count, of characters, comes from remainingCampaignCount.
        final int lockedCampaignCount = LockedContent.lockedCampaignCount();
        final int remainingCharacterCount = LockedContent.remainingCampaignCount();
        final int remainingVocCount = LockedContent.remainingVocCount();
        final int remainingStyleCount = LockedContent.remainingStyleCount();
        // The last two counts are rounded down to a multiple of five, so the text can honestly say
        // "more than" that number.
        return String.format(BUY_AMOUNT, lockedCampaignCount, remainingCharacterCount,
                roundDownToFive(remainingVocCount), roundDownToFive(remainingStyleCount));
    }
    public static String buildNormalMessage() {
        return BUY_NORMAL + buildAmountMessage();
    }
    public static boolean onConfirm(final Dialog2 dialog2) {
        ScreenUtils.instance.requestPurchase();
        return true;
    }

    /**
     * Integer division drops the remainder: 23 gives 20 and 4 gives 0, and -3 gives 0 because Java
     * division truncates toward zero.
     */
    public static int roundDownToFive(final int i) {
        return i / 5 * 5;
    }
}
