/*
 * Holds the user's charge department ids; the string id goes through Long.parseLong, which throws
 * NumberFormatException when it is not numeric.
 */
package kd.bos.mservice.abishared.common.systemvarloader;

import com.kingdee.abi.common.systemvar.SystemVarValue;

import kd.bos.servicehelper.OrgUserServiceHelper;

/** 当前用户负责的部门 */
public class ChargeDeptSystemValue extends SystemVarValue {
    public ChargeDeptSystemValue(String userId) {
        super(OrgUserServiceHelper.getChargeDepartmentIds(Long.parseLong(userId)));
    }
}
