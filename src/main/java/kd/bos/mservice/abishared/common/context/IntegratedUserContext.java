/*
 * Builds a user context for the integrated environment from the platform request context, using
 * the one bound to the current thread, one passed in, or an existing user context. Each
 * constructor copies the user and org ids into system variables, then the account, tenant, locale,
 * user agent, session id and trace id. It also keeps the request context both in a field and under
 * the "requestContext" key. setSystemVars reads the locale from that field, so the field is always
 * assigned before it runs. restore puts the kept request context back onto the running thread
 * after the parent restore.
 */
package kd.bos.mservice.abishared.common.context;

import com.kingdee.abi.common.context.UserContext;
import com.kingdee.abi.common.i18n.DefaultI18nContext;
import com.kingdee.abi.common.session.IUserSession;
import com.kingdee.abi.common.session.SessionUtil;
import com.kingdee.abi.common.systemvar.SystemVarType;
import com.kingdee.abi.common.systemvar.SystemVarValue;
import com.kingdee.abi.util.LogUtil;

import kd.bos.context.RequestContext;
import kd.bos.context.RequestContextCreator;
import kd.bos.lang.Lang;
import kd.bos.mservice.abishared.common.systemvarloader.BizOrgUnitIDValue;
import kd.bos.mservice.abishared.common.systemvarloader.ChargeDeptAndSubSystemValue;
import kd.bos.mservice.abishared.common.systemvarloader.ChargeDeptSystemValue;
import kd.bos.mservice.abishared.common.systemvarloader.CurrentOrgNameValue;
import kd.bos.mservice.abishared.common.systemvarloader.CurrentUserNameValue;
import kd.bos.mservice.abishared.common.systemvarloader.DepartmentSystemVarValue;
import kd.bos.mservice.abishared.common.systemvarloader.DeptAndSubSystemValue;

/**
 * 与星空集成时的用户上下文
 */
public class IntegratedUserContext extends UserContext {
    private static final long serialVersionUID = 6224654600549344502L;

    private static String REQUEST_CONTEXT_KEY = "requestContext";

    /**
     * Captured at construction and put back by restore; it is null when no request context was
     * available.
     */
    private RequestContext requestContext;

    public IntegratedUserContext(){
        this.requestContext = RequestContext.get();
        if (requestContext != null) {
            // The user id is a long here and is turned into a string only for setSystemVars to
            // parse back.
            this.setSystemVars(Long.toString(this.requestContext.getCurrUserId()), this.requestContext.getOrgId());
            this.setAccountId(this.requestContext.getAccountId());

            this.setTenantId(this.requestContext.getTenantId());
            this.set(REQUEST_CONTEXT_KEY, requestContext);

            Lang lang = this.requestContext.getLang();
            this.setIi18nContext(new DefaultI18nContext(lang.getLocale()));

            this.setUserAgent(this.requestContext.getUserAgent());
            //SessionID
            String sessionId = this.requestContext.getGlobalSessionId();
            this.setSessionID(sessionId);

            IUserSession qingSession = SessionUtil.getUserSession(sessionId);
            // Only this constructor logs in the session; the other two only record the session id.
            qingSession.login(sessionId); //每次创建新的，都进行下登录信息

            this.setTraceId(requestContext.getTraceId());

        }
    }
    public IntegratedUserContext(UserContext userContext) {
        // The request context still comes from the current thread, while every other value is
        // copied from the given user context; with none on the thread, so is the locale.
        this.requestContext = RequestContext.get();
        if (userContext != null) {
            // ORG_ID is read as a Long and unboxed into the long parameter.
            this.setSystemVars(userContext.getUserId(), (Long) userContext.getSystemVar(SystemVarType.ORG_ID));
            if (requestContext == null) {
                this.addSystemVar(SystemVarType.I18N, new SystemVarValue(userContext.getSystemVar(SystemVarType.I18N)));
            }
            this.setAccountId(userContext.getAccountId());

            this.setTenantId(userContext.getTenantId());
            this.set(REQUEST_CONTEXT_KEY, requestContext);
            this.setIi18nContext(userContext.getIi18nContext());
            this.setUserAgent(userContext.getUserAgent());
            //SessionID
            String sessionId = userContext.getSessionID();
            this.setSessionID(sessionId);

            this.setTraceId(userContext.getTraceId());
        }
    }

    public IntegratedUserContext(RequestContext requestContext) {
        this.requestContext = requestContext;
        if (requestContext != null) {
            this.setSystemVars(Long.toString(requestContext.getCurrUserId()), requestContext.getOrgId());
            this.setAccountId(requestContext.getAccountId());

            this.setTenantId(requestContext.getTenantId());
            this.set(REQUEST_CONTEXT_KEY, requestContext);

            Lang lang = requestContext.getLang();
            this.setIi18nContext(new DefaultI18nContext(lang.getLocale()));

            this.setUserAgent(requestContext.getUserAgent());
            //SessionID
            String sessionId = requestContext.getGlobalSessionId();
            this.setSessionID(sessionId);

            this.setTraceId(requestContext.getTraceId());
        }
    }

    
    /**
     * Parses the string user id once and registers the ids, plus value objects for the user name,
     * org name, departments, charge departments, business-unit range and locale. Any exception is
     * logged and swallowed. A non-numeric id such as "abc" fails at parseLong, so no variable is
     * added, while a failure later keeps the variables added before it.
     */
    private void setSystemVars(String userId, long orgId){
        try {

            long userIdL = Long.parseLong(userId);
            this.addSystemVar(SystemVarType.USER_ID, new SystemVarValue(userIdL));
            this.addSystemVar(SystemVarType.USER_NAME, new CurrentUserNameValue(userIdL));
            this.addSystemVar(SystemVarType.ORG_ID, new SystemVarValue(orgId));
            this.addSystemVar(SystemVarType.ORG_NAME, new CurrentOrgNameValue(orgId));
            this.addSystemVar(SystemVarType.DEPARTMENT_IDS, new DepartmentSystemVarValue(userIdL));
            // The department-and-subordinate and both charge-department values take the id as the
            // original string; the others take the parsed long.
            this.addSystemVar(SystemVarType.DEPARTMENT_AND_SUBORDINATE_IDS, new DeptAndSubSystemValue(userId));

            this.addSystemVar(SystemVarType.CHARGE_DEPARTMENT_IDS, new ChargeDeptSystemValue(userId));
            this.addSystemVar(SystemVarType.CHARGE_DEPARTMENT_AND_SUBORDINATE_IDS, new ChargeDeptAndSubSystemValue(userId));
            this.addSystemVar(SystemVarType.BIZ_UNIT_ORGRANG_ID, new BizOrgUnitIDValue(userIdL));
            if (this.requestContext != null) {
                this.addSystemVar(SystemVarType.I18N, new SystemVarValue(this.requestContext.getLang().getLocale()));
            }

        } catch (Exception e) {
            // 加载用户机构信息失败时只写日志，不向外抛出
            LogUtil.error("load user org info error", e);
        }
    }

    @Override
    public void restore() {
        // The parent state is restored first, then the request context goes back onto the thread
        // for work run from a pool.
        super.restore();

        RequestContextCreator.restoreForThreadPool(requestContext);
    }

}
