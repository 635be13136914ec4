// Stand-in for the waps ad offer wall SDK's cn.waps.UpdatePointsListener (an ad service that can't be had).
package cn.waps;

/**
 * Receives the point balance after a query or a spend.
 */
public interface UpdatePointsListener {

    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
