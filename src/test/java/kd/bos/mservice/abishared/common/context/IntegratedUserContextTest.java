/*
 * Checks how IntegratedUserContext fills a UserContext: from the request bound to the current
 * thread, from a request handed in, or by copying another context, and that restore puts the kept
 * request on another thread. One user and a three-level org tree, put into static helper state,
 * give every system variable a known value; values flattens a context into 17 entries in a fixed
 * order, and filled predicts them for a request. Tests that read the thread-bound request bind
 * their own first, because a ThreadLocal value outlives one test on the same thread.
 */
package kd.bos.mservice.abishared.common.context;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.kingdee.abi.common.context.UserContext;
import com.kingdee.abi.common.session.SessionUtil;
import com.kingdee.abi.common.systemvar.SystemVarType;
import com.kingdee.abi.common.systemvar.SystemVarValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kd.bos.context.RequestContext;
import kd.bos.context.RequestContextCreator;
import kd.bos.lang.Lang;
import kd.bos.servicehelper.OrgUserServiceHelper;

import org.junit.Test;

public class IntegratedUserContextTest {
    static {
        // Each org names its parent, so 11 → 111 → 1111; user 7's department 11 expands to [11,
        // 111, 1111] and charge department 111 to [111, 1111].
        OrgUserServiceHelper.addOrg(11L, "Sales", 1L);
        OrgUserServiceHelper.addOrg(111L, "Sales East", 11L);
        OrgUserServiceHelper.addOrg(1111L, "Sales East Team", 111L);
        OrgUserServiceHelper.addUser(7L, "Alice", asList(11L), asList(111L), asList(1L));
    }

    private static RequestContext request(String sessionId) {
        // The trace id is built from the session id so that filled can predict it from the request
        // alone.
        return new RequestContext(7L, 11L, "a1", "t1", Lang.en_US, "agent", sessionId, "trace-" + sessionId);
    }

    /**
     * Order: the ten system variables in enum order, then account, tenant, agent, session id,
     * trace id, the requestContext attribute and whether an i18n context is set.
     */
    private static List<Object> values(UserContext context) {
        List<Object> values = new ArrayList<>();
        for (SystemVarType type : SystemVarType.values()) {
            values.add(context.getSystemVar(type));
        }
        values.addAll(asList(context.getAccountId(), context.getTenantId(), context.getUserAgent(),
                context.getSessionID(), context.getTraceId(), context.get("requestContext"), context.getIi18nContext() != null));
        return values;
    }

    private static List<Object> filled(RequestContext request) {
        String id = request.getGlobalSessionId();
        // Locale.US is what Lang.en_US maps to; index 15 is the request itself, which a copy does
        // not take from its source, hence the subList(0, 15) checks.
        return asList(7L, "Alice", 11L, "Sales", asList(11L), asList(11L, 111L, 1111L), asList(111L),
                asList(111L, 1111L), asList(1L), Locale.US, "a1", "t1", "agent", id, "trace-" + id, request, true);
    }

    private static boolean loggedIn(String sessionId) {
        // getUserSession creates an empty session for an unknown id, so false covers both a
        // session never touched and one not logged in.
        return ((SessionUtil.MemorySession) SessionUtil.getUserSession(sessionId)).isLoggedIn();
    }

    @Test
    public void contextsFromTheThreadOrHandedInFillEveryVariable() {
        // Cleared first so that no request left on this thread by another test is read.
        RequestContextCreator.restoreForThreadPool(null);
        assertNull(new IntegratedUserContext().getUserId());
        RequestContext bound = request("ctx-thread");
        RequestContext handed = request("ctx-handed");
        RequestContextCreator.restoreForThreadPool(bound);
        assertEquals(filled(bound), values(new IntegratedUserContext()));
        assertEquals(filled(handed), values(new IntegratedUserContext(handed)));
        // Only construction from the thread-bound request marks its session logged in; a handed-in
        // request leaves its session not logged in.
        assertTrue(loggedIn("ctx-thread"));
        assertFalse(loggedIn("ctx-handed"));
    }

    @Test
    public void copyTakesTheValuesOfTheGivenContext() {
        RequestContext thread = request("ctx-copy");
        RequestContextCreator.restoreForThreadPool(thread);
        IntegratedUserContext source = new IntegratedUserContext(request("ctx-source"));
        IntegratedUserContext copy = new IntegratedUserContext(source);
        assertEquals(filled(request("ctx-source")).subList(0, 15), values(copy).subList(0, 15));
        // The copy's requestContext attribute comes from the thread at copy time, not from the
        // source.
        assertSame(thread, copy.get("requestContext"));
        // The i18n context object itself is shared with the source, not rebuilt.
        assertSame(source.getIi18nContext(), copy.getIi18nContext());
        RequestContextCreator.restoreForThreadPool(null);
        // With no request bound, I18N still comes from the source, so the copied locale does not
        // depend on the thread.
        assertEquals(Locale.US, new IntegratedUserContext(source).getSystemVar(SystemVarType.I18N));
    }

    @Test
    public void nonNumericUserIdAddsNoVariable() {
        UserContext bad = new UserContext();
        bad.addSystemVar(SystemVarType.USER_ID, new SystemVarValue("abc"));
        bad.addSystemVar(SystemVarType.ORG_ID, new SystemVarValue(1L));
        // new Object[10] is ten nulls: with a user id that is not a number no system variable is
        // added, not even the source's ORG_ID.
        assertEquals(asList(new Object[10]), values(new IntegratedUserContext(bad)).subList(0, 10));
    }

    @Test
    public void restorePutsTheKeptRequestContextOnAPoolThread() throws InterruptedException {
        RequestContext request = request("ctx-restore");
        IntegratedUserContext context = new IntegratedUserContext(request);
        // A one-element array carries the result out of the lambda; join before reading makes the
        // write visible on this thread.
        Object[] seen = new Object[1];
        // A new thread starts with no RequestContext, as the ThreadLocal is not inherited, so only
        // restore can put one there.
        Thread pool = new Thread(() -> {
            context.restore();
            seen[0] = RequestContext.get();
        });
        pool.start();
        pool.join();
        assertSame(request, seen[0]);
    }
}
