/*
 * Holds the name OrgUserServiceHelper gives for the org id, looked up once when the value is
 * constructed.
 */
package kd.bos.mservice.abishared.common.systemvarloader;

import com.kingdee.abi.common.systemvar.SystemVarValue;

import kd.bos.servicehelper.OrgUserServiceHelper;

/** 当前组织名称 */
public class CurrentOrgNameValue extends SystemVarValue {
    public CurrentOrgNameValue(long orgId) {
        super(OrgUserServiceHelper.getOrgName(orgId));
    }
}
