/*
 * Supplies the abi app, the ABIServiceImpl service and the closeExecutingSchedule method that the
 * inherited schedule task runs to close executing schedules.
 */
package kd.bos.mservice.abishared.task;

/**
 * @Description 关闭ABI定时任务执行状态
 */
public class AbiExecutingScheduleCloseTask extends AbstractScheduleTask {
    @Override
    protected String getAppID() {
        return "abi";
    }

    @Override
    protected String getServiceName() {
        return "ABIServiceImpl";
    }

    @Override
    protected String getMethodName() {
        return "closeExecutingSchedule";
    }
}
