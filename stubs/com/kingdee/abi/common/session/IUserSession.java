// Stand-in for the analytics common library's user session.
package com.kingdee.abi.common.session;

public interface IUserSession {
    void login(String sessionId);

    String get(String key);

    void set(String key, String value);
}
