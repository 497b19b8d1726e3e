/*
 * An entry of OpInfo.more; Gson fills the package-private icon field from the JSON.
 */
package co.prisavan.ad.json.op;

public class App {

    String icon;

    /**
     * The icon's URL.
     */
    public String getIcon() {

        return icon;

    }

}
