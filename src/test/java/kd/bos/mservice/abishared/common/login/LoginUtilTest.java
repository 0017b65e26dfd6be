/*
 * Checks LoginUtil.checkReplicatedLogin, which records in the global session store which session
 * holds a user's login slot: the first session claims a free slot, a newer session takes it over,
 * and the displaced one is then rejected. A desktop and an iPhone agent hold separate slots. Every
 * test uses its own user id, as SessionUtil keeps the global store in one static map for the whole
 * run.
 */
package kd.bos.mservice.abishared.common.login;

import static org.junit.Assert.*;

import com.kingdee.abi.common.context.UserContext;
import com.kingdee.abi.common.exception.LicenseException;
import com.kingdee.abi.common.session.SessionUtil;

import kd.bos.context.RequestContext;
import kd.bos.lang.Lang;
import kd.bos.mservice.abishared.common.context.IntegratedUserContext;

import org.junit.Test;

public class LoginUtilTest {
    /**
     * A desktop agent; its slot key ends in .pc.
     */
    private static final String PC = "Mozilla/5.0 (Windows NT 10.0; Win64; x64)";

    private static UserContext user(long userId, String sessionId, String agent) {
        return new IntegratedUserContext(new RequestContext(userId, 1L, "a1", "t1", Lang.zh_CN, agent, sessionId, "t"));
    }

    @Test
    public void freeSlotIsClaimedAndTheHolderPassesAgain() throws LicenseException {
        UserContext holder = user(101L, "login-101", PC);
        LoginUtil.checkReplicatedLogin(holder);
        // The key is occupied.user.<tenant>.<account>.<user id>.pc and holds the holder's session
        // id.
        assertEquals("login-101", SessionUtil.getGlobalSessionImpl().get("occupied.user.t1.a1.101.pc"));
        LoginUtil.checkReplicatedLogin(holder);
    }

    @Test
    public void newSessionTakesOverAndTheFormerHolderIsRejected() throws LicenseException {
        UserContext first = user(102L, "login-102-a", PC);
        LoginUtil.checkReplicatedLogin(first);
        LoginUtil.checkReplicatedLogin(user(102L, "login-102-b", PC));
        try {
            // The rejection is the one shared static LicenseException instance, hence assertSame
            // rather than a type check.
            LoginUtil.checkReplicatedLogin(first);
            fail();
        } catch (LicenseException e) {
            assertSame(LicenseException.ReplicatedLoginException, e);
        }
    }

    @Test
    public void holderWithoutOccupiedTimeIsTakenOver() throws LicenseException {
        UserContext former = user(103L, "login-103-a", PC);
        LoginUtil.checkReplicatedLogin(former);
        LoginUtil.checkReplicatedLogin(user(103L, "login-103-b", PC));
        // Clearing the new holder's occupied time in its own user session lets the former session
        // pass instead of being rejected.
        SessionUtil.getUserSession("login-103-b").set("current.session.occupied.time", "");
        LoginUtil.checkReplicatedLogin(former);
    }

    @Test
    public void mobileAgentHoldsItsOwnSlot() throws LicenseException {
        UserContext desktop = user(104L, "login-104-pc", PC);
        LoginUtil.checkReplicatedLogin(desktop);
        // The phone login in between does not displace the desktop session.
        LoginUtil.checkReplicatedLogin(user(104L, "login-104-phone", "Mozilla/5.0 (iPhone; CPU iPhone OS 16_0 like Mac OS X)"));
        LoginUtil.checkReplicatedLogin(desktop);
    }
}
