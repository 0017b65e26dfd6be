// Example: does the platform's part, sets up a few orgs and two users, and runs every job once.
package kd.data.abi.example;

import static java.util.Arrays.asList;

import com.kingdee.abi.common.context.UserContext;
import com.kingdee.abi.common.exception.LicenseException;
import com.kingdee.abi.common.systemvar.SystemVarType;
import com.kingdee.abi.common.systemvar.SystemVarValue;

import java.util.HashMap;

import kd.bos.context.RequestContext;
import kd.bos.context.RequestContextCreator;
import kd.bos.lang.Lang;
import kd.bos.mservice.abi.ABIServiceImpl;
import kd.bos.mservice.abishared.common.context.IntegratedUserContext;
import kd.bos.mservice.abishared.common.login.LoginUtil;
import kd.bos.mservice.abishared.task.AbstractScheduleTask;
import kd.bos.servicehelper.OrgUserServiceHelper;
import kd.data.abi.ABIServiceDomain;
import kd.data.abi.servicehelper.ServiceFactory;

public class AbiExample {
    public static void main(String[] args) throws Exception {
        // Each org names its parent, giving the tree 1 → 11 → 111, with 0 as the parent of the
        // root.
        OrgUserServiceHelper.addOrg(1L, "Head office", 0L);
        OrgUserServiceHelper.addOrg(11L, "Sales", 1L);
        OrgUserServiceHelper.addOrg(111L, "Sales East", 11L);
        // The lists are departments, charge departments and business units: Alice's department 11
        // expands to [11, 111], and Bob charges the root 1, so his charge-and-subordinates list is
        // [1, 11, 111].
        OrgUserServiceHelper.addUser(1001L, "Alice", asList(11L), asList(11L), asList(1L));
        OrgUserServiceHelper.addUser(1002L, "Bob", asList(111L), asList(1L), asList(1L));

        // Binding Alice's request to the main thread is what the no-argument constructor below
        // reads.
        RequestContext request = request(1001L, "session-1");
        RequestContextCreator.restoreForThreadPool(request);
        IntegratedUserContext alice = new IntegratedUserContext();
        print("1 thread-bound", alice);
        // Bob's variables come from the handed-in request alone, not from Alice's request bound to
        // this thread.
        print("2 handed in", new IntegratedUserContext(request(1002L, "session-3")));
        // The copy shows Alice's variables and session-1 again.
        print("3 copied", new IntegratedUserContext(alice));
        // A user id that is not a number makes job 4 print null for every variable, ORG_ID
        // included, although one was set here.
        UserContext bad = new UserContext();
        bad.addSystemVar(SystemVarType.USER_ID, new SystemVarValue("abc"));
        bad.addSystemVar(SystemVarType.ORG_ID, new SystemVarValue(1L));
        print("4 bad user id", new IntegratedUserContext(bad));
        // A new thread has no RequestContext of its own, so true shows that restore put Alice's
        // kept request there.
        Thread pool = new Thread(() -> {
            alice.restore();
            System.out.println("5 request context restored on a pool thread: " + (RequestContext.get() == request));
        });
        pool.start();
        pool.join();

        // Same user and agent in all three checks, so they compete for one slot: session-2 takes
        // it from session-1, after which session-1 is rejected, as LoginUtilTest checks.
        for (IntegratedUserContext login : asList(alice, new IntegratedUserContext(request(1001L, "session-2")), alice)) {
            try {
                LoginUtil.checkReplicatedLogin(login);
                System.out.println("6 login of " + login.getSessionID() + ": allowed");
            } catch (LicenseException e) {
                System.out.println("6 login of " + login.getSessionID() + ": rejected, replicated login");
            }
        }

        // The task reaches this same shared instance, so the states put here are the ones it
        // changes.
        ABIServiceImpl abiService = (ABIServiceImpl) ServiceFactory.getService("ABIService");
        abiService.getScheduleStates().put("schedule-1", "executing");
        abiService.getScheduleStates().put("schedule-2", "finished");
        // Created by class name only; the task sets executing schedules to closed and leaves
        // others as they are.
        Object task = Class.forName("kd.bos.mservice.abishared.task.AbiExecutingScheduleCloseTask").newInstance();
        ((AbstractScheduleTask) task).execute(request, new HashMap<>());
        // Expected to show schedule-1 as closed and schedule-2 still finished; the map's print
        // order is not fixed.
        System.out.println("7 schedules after the task: " + abiService.getScheduleStates());

        // Unknown is no service name, so getService throws a RuntimeException and its message is
        // printed instead.
        for (String name : asList("ABIService", "LicenseService", "ServerRequestDispatcher", "Unknown")) {
            try {
                System.out.println("8 service " + name + ": " + ServiceFactory.getService(name).getClass().getName());
            } catch (RuntimeException e) {
                System.out.println("8 service " + name + ": " + e.getMessage());
            }
        }
        // Prints abi.
        System.out.println("9 domain: " + new ABIServiceDomain().domainName());
    }

    /**
     * Every request uses org 1 (Head office), account a1, tenant t1 and zh_CN; only the user id
     * and session id vary.
     */
    private static RequestContext request(long userId, String sessionId) {
        return new RequestContext(userId, 1L, "a1", "t1", Lang.zh_CN, "Mozilla/5.0 (Windows NT 10.0)", sessionId, "trace");
    }

    /**
     * One line per job: the session id, then every SystemVarType in enum order, null where a
     * variable is unset.
     */
    private static void print(String job, UserContext userContext) {
        StringBuilder vars = new StringBuilder(job).append(": session ").append(userContext.getSessionID());
        for (SystemVarType type : SystemVarType.values()) {
            vars.append(", ").append(type).append('=').append(userContext.getSystemVar(type));
        }
        System.out.println(vars);
    }
}
