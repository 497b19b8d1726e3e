package co.prisavan.ad.json;

import co.prisavan.ad.json.op.App;
import co.prisavan.ad.json.op.PushContent;

/**
 * The op info file: the cross-promoted apps, pushed and more.
 */
public class OpInfo {

    public Push push;

    public App[] more;

    public static class Push {

        public PushContent[] contents;

    }

}
