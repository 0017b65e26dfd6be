// Stand-in for the analytics common library's user context.
package com.kingdee.abi.common.context;

import com.kingdee.abi.common.i18n.DefaultI18nContext;
import com.kingdee.abi.common.systemvar.SystemVarType;
import com.kingdee.abi.common.systemvar.SystemVarValue;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UserContext implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final ThreadLocal<UserContext> CURRENT = new ThreadLocal<>();

    private final Map<SystemVarType, SystemVarValue> systemVars = new EnumMap<>(SystemVarType.class);
    private final Map<String, Object> attributes = new HashMap<>();
    private String accountId;
    private String tenantId;
    private String userAgent;
    private String sessionID;
    private String traceId;
    private DefaultI18nContext i18nContext;

    public void addSystemVar(SystemVarType type, SystemVarValue value) { systemVars.put(type, value); }

    public Object getSystemVar(SystemVarType type) {
        SystemVarValue value = systemVars.get(type);
        return value == null ? null : value.getValue();
    }

    public String getUserId() {
        Object userId = getSystemVar(SystemVarType.USER_ID);
        return userId == null ? null : userId.toString();
    }

    public void set(String key, Object value) { attributes.put(key, value); }

    public Object get(String key) { return attributes.get(key); }

    public void restore() { CURRENT.set(this); }

    public String getAccountId() { return accountId; }

    public void setAccountId(String accountId) { this.accountId = accountId; }

    public String getTenantId() { return tenantId; }

    public void setTenantId(String tenantId) { this.tenantId = tenantId; }

    public String getUserAgent() { return userAgent; }

    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }

    public String getSessionID() { return sessionID; }

    public void setSessionID(String sessionID) { this.sessionID = sessionID; }

    public String getTraceId() { return traceId; }

    public void setTraceId(String traceId) { this.traceId = traceId; }

    public DefaultI18nContext getIi18nContext() { return i18nContext; }

    public void setIi18nContext(DefaultI18nContext i18nContext) { this.i18nContext = i18nContext; }
}
