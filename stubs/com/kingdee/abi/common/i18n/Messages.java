// Stand-in for the analytics common library's message lookup; it holds no translations, so the default text stands.
package com.kingdee.abi.common.i18n;

public class Messages {
    public enum ProjectName {
        ABI_COSMIC_COMMON
    }

    public static String getMLS(String key, String defaultText, ProjectName projectName) {
        return defaultText;
    }
}
