package co.prisavan.ad.json;

public class Weight {

    public AdsWeight[] ads_weight;

    /**
     * The weight of one ad network, named as in app_info_en.
     */
    public static class AdsWeight {

        public String ad;

        public int weight;

    }

}
