/*
 * Holds the department ids of the user with the given numeric id, taken from OrgUserServiceHelper
 * when constructed.
 */
package kd.bos.mservice.abishared.common.systemvarloader;

import com.kingdee.abi.common.systemvar.SystemVarValue;

import kd.bos.servicehelper.OrgUserServiceHelper;

/** 当前用户所在部门 */
public class DepartmentSystemVarValue extends SystemVarValue {
    public DepartmentSystemVarValue(long userId) {
        super(OrgUserServiceHelper.getDepartmentIds(userId));
    }
}
