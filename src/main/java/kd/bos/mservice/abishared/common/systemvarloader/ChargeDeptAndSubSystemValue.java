/*
 * Holds what getOrgsWithSubordinates returns for the user's charge department ids; the string id
 * goes through Long.parseLong, so a non-numeric id throws NumberFormatException.
 */
package kd.bos.mservice.abishared.common.systemvarloader;

import com.kingdee.abi.common.systemvar.SystemVarValue;

import kd.bos.servicehelper.OrgUserServiceHelper;

/** 当前用户负责的部门及下级组织 */
public class ChargeDeptAndSubSystemValue extends SystemVarValue {
    public ChargeDeptAndSubSystemValue(String userId) {
        super(OrgUserServiceHelper.getOrgsWithSubordinates(
                OrgUserServiceHelper.getChargeDepartmentIds(Long.parseLong(userId))));
    }
}
