package kd.data.abi;

/**
 * License服务常量
 */
public class LicenseServiceConstants {

    /**
     * 服务名
     */
    public static final String SERVICE_NAME = "LicenseService";

    /**
     * 服务实现类名
     */
    public static final String SERVICE_IMPL = "kd.bos.mservice.abi.license.LicenseService";
}
