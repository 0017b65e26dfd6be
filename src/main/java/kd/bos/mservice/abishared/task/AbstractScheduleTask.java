/*
 * Base of the schedule tasks that the platform's scheduler creates by class name. execute invokes the
 * named method on the one shared instance of the app's service, kd.bos.mservice.<app id>.<service name>.
 */
package kd.bos.mservice.abishared.task;

import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.TypesContainer;

/**
 * @Description 定时任务基类
 */
public abstract class AbstractScheduleTask {
    protected abstract String getAppID();

    protected abstract String getServiceName();

    protected abstract String getMethodName();

    public void execute(RequestContext requestContext, Map<String, Object> params) {
        String className = "kd.bos.mservice." + getAppID() + "." + getServiceName();
        try {
            Object service = TypesContainer.getOrRegisterSingletonInstance(className);
            service.getClass().getMethod(getMethodName()).invoke(service);
        } catch (Exception e) {
            throw new RuntimeException(className + "." + getMethodName(), e);
        }
    }
}
