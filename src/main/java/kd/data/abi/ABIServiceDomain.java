/*
 * Reports the service domain name abi through the ServiceDomain interface.
 */
package kd.data.abi;

import kd.bos.ServiceDomain;

public class ABIServiceDomain implements ServiceDomain {
    @Override
    public String domainName() {
        return "abi";
    }
}
