/*
 * Holds, as a system variable value, the business unit ids that OrgUserServiceHelper returns for
 * the given user id.
 */
package kd.bos.mservice.abishared.common.systemvarloader;

import com.kingdee.abi.common.systemvar.SystemVarValue;

import kd.bos.servicehelper.OrgUserServiceHelper;

/** 当前用户业务单元范围 */
public class BizOrgUnitIDValue extends SystemVarValue {
    public BizOrgUnitIDValue(long userId) {
        super(OrgUserServiceHelper.getBizUnitIds(userId));
    }
}
