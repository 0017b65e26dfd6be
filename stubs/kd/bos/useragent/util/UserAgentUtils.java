// Stand-in for the platform's user agent parser; hands on to eu.bitwalker's UserAgentUtils.
package kd.bos.useragent.util;

import eu.bitwalker.useragentutils.UserAgent;

public class UserAgentUtils extends UserAgent {
    private UserAgentUtils(String userAgentString) { super(userAgentString); }

    public static UserAgentUtils parseUserAgentString(String userAgentString) {
        return new UserAgentUtils(userAgentString);
    }
}
