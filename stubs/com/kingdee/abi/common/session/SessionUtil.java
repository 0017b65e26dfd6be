// Stand-in for the analytics common library's session access: user sessions and the global store in memory.
package com.kingdee.abi.common.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class SessionUtil {
    private static final Map<String, MemorySession> USER_SESSIONS = new ConcurrentHashMap<>();
    private static final MemorySession GLOBAL_SESSION = new MemorySession();

    public static IUserSession getUserSession(String sessionId) {
        return USER_SESSIONS.computeIfAbsent(sessionId, id -> new MemorySession());
    }

    public static IGlobalSession getGlobalSessionImpl() { return GLOBAL_SESSION; }

    /** Entries in memory; one past its expiry reads as null. */
    public static class MemorySession implements IUserSession, IGlobalSession {
        private final Map<String, String> values = new ConcurrentHashMap<>();
        private final Map<String, Long> expiries = new ConcurrentHashMap<>();
        private volatile boolean loggedIn;

        public boolean isLoggedIn() { return loggedIn; }

        @Override
        public void login(String sessionId) { loggedIn = true; }

        @Override
        public String get(String key) {
            Long expiry = expiries.get(key);
            if (expiry != null && expiry < System.currentTimeMillis()) {
                values.remove(key);
                expiries.remove(key);
            }
            return values.get(key);
        }

        @Override
        public void set(String key, String value) {
            values.put(key, value);
            expiries.remove(key);
        }

        @Override
        public void expireAfter(String key, long time, TimeUnit unit) {
            expiries.put(key, System.currentTimeMillis() + unit.toMillis(time));
        }
    }
}
