/*
 * Holds what getOrgsWithSubordinates returns for the user's department ids; the string id is
 * parsed first, so non-numeric input throws NumberFormatException.
 */
package kd.bos.mservice.abishared.common.systemvarloader;

import com.kingdee.abi.common.systemvar.SystemVarValue;

import kd.bos.servicehelper.OrgUserServiceHelper;

/** 当前用户所在部门及下级组织 */
public class DeptAndSubSystemValue extends SystemVarValue {
    public DeptAndSubSystemValue(String userId) {
        super(OrgUserServiceHelper.getOrgsWithSubordinates(
                OrgUserServiceHelper.getDepartmentIds(Long.parseLong(userId))));
    }
}
