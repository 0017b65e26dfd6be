// Stand-in for the analytics common library's i18n context.
package com.kingdee.abi.common.i18n;

import java.util.Locale;

public class DefaultI18nContext {
    private final Locale locale;

    public DefaultI18nContext(Locale locale) { this.locale = locale; }
}
