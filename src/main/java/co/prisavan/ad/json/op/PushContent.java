/*
 * An entry of OpInfo.push.contents; Gson fills icon from the JSON, and it is read through getIcon.
 */
package co.prisavan.ad.json.op;

public class PushContent {

    String icon;

    /**
     * The icon's URL.
     */
    public String getIcon() {

        return icon;

    }

}
