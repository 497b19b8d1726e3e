package co.prisavan.ad.json;

/**
 * app_info_en gives ads; app_info_new gives the switches and the share texts.
 */
public class AppInfo {

    public AdInfo[] ads;

    public int interstitial_on;

    public int banner_on;

    public int splash_on;

    public String share_title;

    public String share_text;

    public int interstitial_ws;

    public int interstitial_ds;

    public int interstitial_type;

}
