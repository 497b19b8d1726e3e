/*
 * Top-level shape of the online_weight parameter; interstitial holds the per-network weights.
 */
package co.prisavan.ad.json;

public class OnlineWeight {

    public Weight interstitial;

}
