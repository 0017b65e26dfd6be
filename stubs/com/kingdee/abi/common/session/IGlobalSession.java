// Stand-in for the analytics common library's global session store.
package com.kingdee.abi.common.session;

import java.util.concurrent.TimeUnit;

public interface IGlobalSession {
    String get(String key);

    void set(String key, String value);

    void expireAfter(String key, long time, TimeUnit unit);
}
