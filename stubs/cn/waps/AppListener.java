// Stand-in for the waps ad offer wall SDK's cn.waps.AppListener (an ad service that can't be had).
package cn.waps;

/**
 * Offer wall events; subclasses override what they need.
 */
public class AppListener {

    /** Called when the offer wall closes. */
    public void onOffersClose() {
    }
}
