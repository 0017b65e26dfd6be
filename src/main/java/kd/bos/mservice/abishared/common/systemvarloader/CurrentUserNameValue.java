/*
 * Holds the name OrgUserServiceHelper gives for the user id, looked up once when constructed, not
 * on each read.
 */
package kd.bos.mservice.abishared.common.systemvarloader;

import com.kingdee.abi.common.systemvar.SystemVarValue;

import kd.bos.servicehelper.OrgUserServiceHelper;

/** 当前用户名称 */
public class CurrentUserNameValue extends SystemVarValue {
    public CurrentUserNameValue(long userId) {
        super(OrgUserServiceHelper.getUserName(userId));
    }
}
