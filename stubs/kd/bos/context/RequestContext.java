// Stand-in for the platform's request context, kept per thread.
package kd.bos.context;

import kd.bos.lang.Lang;

public class RequestContext {
    private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();

    private final long currUserId;
    private final long orgId;
    private final String accountId;
    private final String tenantId;
    private final Lang lang;
    private final String userAgent;
    private final String globalSessionId;
    private final String traceId;

    public RequestContext(long currUserId, long orgId, String accountId, String tenantId, Lang lang,
            String userAgent, String globalSessionId, String traceId) {
        this.currUserId = currUserId;
        this.orgId = orgId;
        this.accountId = accountId;
        this.tenantId = tenantId;
        this.lang = lang;
        this.userAgent = userAgent;
        this.globalSessionId = globalSessionId;
        this.traceId = traceId;
    }

    public static RequestContext get() { return CURRENT.get(); }

    static void set(RequestContext requestContext) { CURRENT.set(requestContext); }

    public long getCurrUserId() { return currUserId; }

    public long getOrgId() { return orgId; }

    public String getAccountId() { return accountId; }

    public String getTenantId() { return tenantId; }

    public Lang getLang() { return lang; }

    public String getUserAgent() { return userAgent; }

    public String getGlobalSessionId() { return globalSessionId; }

    public String getTraceId() { return traceId; }
}
