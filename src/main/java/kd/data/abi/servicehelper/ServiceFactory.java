/*
 * Resolves a service name to its implementation instance. A fixed map from names to class names is
 * filled once at class load and only read afterwards. getService rejects unknown names with a
 * localized RuntimeException and otherwise asks TypesContainer for the single shared instance of
 * the mapped class.
 */
package kd.data.abi.servicehelper;

import com.kingdee.abi.common.i18n.Messages;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.TypesContainer;
import kd.data.abi.LicenseServiceConstants;

/**
 * servicehelper服务工厂，负责获取具体的servicehelper实例
 */
public class ServiceFactory {

    private static Map<String, String> serviceMap = new HashMap<String, String>();

    static {
        serviceMap.put("ABIService", "kd.bos.mservice.abi.ABIServiceImpl");
        serviceMap.put(LicenseServiceConstants.SERVICE_NAME, LicenseServiceConstants.SERVICE_IMPL);
        serviceMap.put("ServerRequestDispatcher", "kd.bos.mservice.abi.ServerRequestDispatcherImpl");
    }

    /**
     * 获取servicehelper
     * 
     * @param serviceName servicehelper名称
     * @return servicehelper实例
     */
    public static Object getService(String serviceName) {
        // Lookup is by exact, case-sensitive key, so "abiservice" is not found; a null name also
        // yields null here and leads to the exception.
        String className = serviceMap.get(serviceName);
        if (className == null) {
            throw new RuntimeException(
                    String.format(Messages
                            .getMLS("ServiceInstanceNotFound", "(%s)对应的服务实现未找到。",
                                    Messages.ProjectName.ABI_COSMIC_COMMON), serviceName));
        }
        return TypesContainer.getOrRegisterSingletonInstance(className);
    }
}
