package co.prisavan.ad.json;

/**
 * One ad network named in app_info_en, with its keys.
 */
public class AdInfo {

    public String ad;

    public String id1;

    public String id2;

}
