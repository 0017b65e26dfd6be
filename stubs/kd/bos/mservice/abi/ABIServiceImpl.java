// Stand-in for the abi app's service from its separate service module: schedule states kept in memory.
package kd.bos.mservice.abi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ABIServiceImpl {
    private final Map<String, String> scheduleStates = new ConcurrentHashMap<>();

    public Map<String, String> getScheduleStates() { return scheduleStates; }

    public void closeExecutingSchedule() {
        scheduleStates.replaceAll((scheduleId, state) -> "executing".equals(state) ? "closed" : state);
    }
}
