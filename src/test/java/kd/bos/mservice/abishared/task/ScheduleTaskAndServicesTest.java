/*
 * Checks that a schedule task created by class name acts on the shared ABI service that
 * ServiceFactory returns, that the factory gives one instance for each of three names and rejects
 * other names, and the service domain name.
 */
package kd.bos.mservice.abishared.task;

import static org.junit.Assert.*;

import java.util.HashMap;

import kd.bos.mservice.abi.ABIServiceImpl;
import kd.bos.mservice.abi.ServerRequestDispatcherImpl;
import kd.bos.mservice.abi.license.LicenseService;
import kd.data.abi.ABIServiceDomain;
import kd.data.abi.servicehelper.ServiceFactory;

import org.junit.Test;

public class ScheduleTaskAndServicesTest {
    @Test
    public void taskCreatedByNameClosesExecutingSchedules() throws Exception {
        ABIServiceImpl service = (ABIServiceImpl) ServiceFactory.getService("ABIService");
        service.getScheduleStates().put("running", "executing");
        service.getScheduleStates().put("done", "finished");
        // Created by name only; only the schedule in the executing state is expected to change.
        Object task = Class.forName("kd.bos.mservice.abishared.task.AbiExecutingScheduleCloseTask").newInstance();
        ((AbstractScheduleTask) task).execute(null, new HashMap<>());
        // These pass only if the task and the factory reach the same ABIServiceImpl instance.
        assertEquals("closed", service.getScheduleStates().get("running"));
        assertEquals("finished", service.getScheduleStates().get("done"));
    }

    @Test
    public void serviceFactoryGivesOneSharedInstanceAndRejectsUnknownNames() {
        assertTrue(ServiceFactory.getService("ABIService") instanceof ABIServiceImpl);
        assertTrue(ServiceFactory.getService("LicenseService") instanceof LicenseService);
        assertTrue(ServiceFactory.getService("ServerRequestDispatcher") instanceof ServerRequestDispatcherImpl);
        // Repeated lookups of one name give the identical instance.
        assertSame(ServiceFactory.getService("LicenseService"), ServiceFactory.getService("LicenseService"));
        try {
            // A lower-case spelling of a known name is rejected, with the name in parentheses in
            // the message.
            ServiceFactory.getService("abiservice");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("(abiservice)"));
        }
    }

    @Test
    public void domainIsAbi() {
        assertEquals("abi", new ABIServiceDomain().domainName());
    }
}
