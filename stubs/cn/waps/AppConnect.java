// Stand-in for the waps ad offer wall SDK's cn.waps.AppConnect (an ad service that can't be had).
package cn.waps;

import android.content.Context;

/**
 * The offer wall connection. No wall can be shown here: showOffers closes it at once. The point
 * balance starts at 0; points are earned only on the real wall, so only setPoints (for tests)
 * changes it upward.
 */
public class AppConnect {

    /** Currency name reported with the balance. */
    public static final String CURRENCY_NAME = "积分";

    private static AppConnect instance;

    private AppListener offersCloseListener;

    private int points;

    public static synchronized AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    /** The listener told when the offer wall closes. */
    public void setOffersCloseListener(AppListener listener) {
        offersCloseListener = listener;
    }

    /** Opens the offer wall, which closes at once. */
    public void showOffers(Context context) {
        if (offersCloseListener != null) {
            offersCloseListener.onOffersClose();
        }
    }

    /** Reports the balance. */
    public void getPoints(UpdatePointsListener listener) {
        listener.getUpdatePoints(CURRENCY_NAME, points);
    }

    /** Spends points and reports the balance left; more than the balance fails. */
    public void spendPoints(int amount, UpdatePointsListener listener) {
        if (amount > points) {
            listener.getUpdatePointsFailed("Not enough points.");
        } else {
            points -= amount;
            listener.getUpdatePoints(CURRENCY_NAME, points);
        }
    }

    /** Sets the balance (tests only: points are earned on the real wall). */
    public void setPoints(int points) {
        this.points = points;
    }
}
