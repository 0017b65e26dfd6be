/*
 * Stops one user from holding two live sessions of the same device type at once. A global session
 * entry, keyed by tenant, account, user and device type, records the session that holds the slot
 * and expires five minutes after it is written. Each user session stores a flag showing that it
 * once held the slot, and the time it last claimed or refreshed it. checkReplicatedLogin is the
 * only public entry: it claims, refreshes or takes over the slot, and rejects the login only when
 * another live session holds it and the current session has held it before.
 */
package kd.bos.mservice.abishared.common.login;

import com.kingdee.abi.common.context.UserContext;
import com.kingdee.abi.common.exception.LicenseException;
import com.kingdee.abi.common.session.IGlobalSession;
import com.kingdee.abi.common.session.IUserSession;
import com.kingdee.abi.common.session.SessionUtil;
import com.kingdee.abi.util.StringUtils;

import java.util.concurrent.TimeUnit;

import kd.bos.useragent.util.UserAgentUtils;

/**
 * @Description 登录登出相关缓存
 */
public class LoginUtil {
    /**
     * 租户id+accountID+用户ID+设备类型作为key的前缀
     */
    private static final String OCCUPIED_USER_PREFIX = "occupied.user.";

    /**
     * 当前会话是否被占用过的标记，用于登录时检测。
     */
    private static final String CURRENT_SESSION_ONCE_OCCUPIED = "current.session.once.occupied";

    /**
     * 当前会话被占用判断的时间
     */
    private static final String OCCUPIED_TIME = "current.session.occupied.time";
    
    /**
     * 私有化构造
     */
    private LoginUtil() {}

    /**
     * Claims the slot for the current session and restarts the five-minute expiry; the per-session
     * flag and time are then set, so later checks see this session as a former holder.
     */
    private static void cacheSessionId(UserContext userContext) {
        IGlobalSession globalSession = SessionUtil.getGlobalSessionImpl();
        String sessionId = userContext.getSessionID();
        String userUid = createUserUid(userContext);
        globalSession.set(userUid, sessionId);
        globalSession.expireAfter(userUid, 5, TimeUnit.MINUTES);

        // 标记当前会话被占用过一次
        IUserSession session = SessionUtil.getUserSession(userContext.getSessionID());
        session.set(CURRENT_SESSION_ONCE_OCCUPIED, "true");

        // 刷新会话被占用时间
        session.set(OCCUPIED_TIME, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 检查重复登录
     *
     * @param userContext UserContext
     * @throws LicenseException LicenseException
     */
    public static void checkReplicatedLogin(UserContext userContext) throws LicenseException {
        if (isLoginSomewhereElse(userContext)) {
            // 其它地方已经有登录，抛重复登录异常
            throw LicenseException.ReplicatedLoginException;
        }
    }

    private static boolean isLoginSomewhereElse(UserContext userContext) {
        IGlobalSession globalSession = SessionUtil.getGlobalSessionImpl();
        String currentSessionId = userContext.getSessionID();
        // Cases are tried in order: free slot, own slot, a holder without an occupied time, and a
        // current session that never held the slot. Each of these four claims or refreshes the
        // slot and allows the login.
        String sessionIdInUse = globalSession.get(createUserUid(userContext));
        if (StringUtils.isBlank(sessionIdInUse)) { // 未被占用
            cacheSessionId(userContext);
            return false;
        } else if (currentSessionId.equals(sessionIdInUse)) { // 上次的占用会话是当前会话，刷新占用时间，返回未被占用
            // Only the per-session time is refreshed; the global entry and its expiry are left as
            // they are.
            updateOccupiedTime(userContext);
            return false;
        } else if (isSessionTimeout(sessionIdInUse)) { // 已过有效期，允许登录
            cacheSessionId(userContext);
            return false;
        } else if (!isOccupiedOnce(userContext)) { // 当前会话未占用过，允许登录并占用
            cacheSessionId(userContext);
            return false;
        } else {
            return true;
        }
    }

    private static boolean isOccupiedOnce(UserContext userContext) {
        String currentSessionId = userContext.getSessionID();
        IUserSession qingSession = SessionUtil.getUserSession(currentSessionId);
        String occupied = qingSession.get(CURRENT_SESSION_ONCE_OCCUPIED);
        return "true".equals(occupied);
    }

    /**
     * The holder counts as timed out when its session holds no occupied time; the stored value
     * itself is never compared with the clock.
     */
    private static boolean isSessionTimeout(String sessionId) {
        IUserSession session = SessionUtil.getUserSession(sessionId);
        String occupiedTime = session.get(OCCUPIED_TIME);
        return StringUtils.isEmpty(occupiedTime);
    }

    private static void updateOccupiedTime(UserContext userContext) {
        IUserSession session = SessionUtil.getUserSession(userContext.getSessionID());
        session.set(OCCUPIED_TIME, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * For tenant t1, account a1 and user 42 on a desktop browser, this gives
     * occupied.user.t1.a1.42.pc.
     */
    private static String createUserUid(UserContext userContext) {
        String accountId = userContext.getAccountId();
        String userId = userContext.getUserId();
        String tenantId = userContext.getTenantId();
        StringBuilder sb = new StringBuilder();
        sb.append(OCCUPIED_USER_PREFIX);
        sb.append(tenantId).append(".");
        sb.append(accountId).append(".");
        sb.append(userId).append(".");
        sb.append(getDeviceType(userContext.getUserAgent()));
        return sb.toString();
    }

    /**
     * Any exception while parsing yields pc, so an agent that cannot be parsed shares the desktop
     * slot.
     */
    private static String getDeviceType(String userAgent) {
        try {
            UserAgentUtils ua = UserAgentUtils.parseUserAgentString(userAgent);
            if (!ua.getOperatingSystem().isMobileDevice()) {
                // 电脑
                return "pc";
            } else {
                // 手机
                return "mobile";
            }
        } catch (Exception e) {
            // 解析失败按电脑处理
        }
        return "pc";
    }

}
