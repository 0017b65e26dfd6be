// Stand-in for the platform's org and user service: users and orgs kept in memory, filled by the caller.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgUserServiceHelper {
    private static final Map<Long, String> ORG_NAMES = new HashMap<>();
    private static final Map<Long, Long> ORG_PARENTS = new HashMap<>();
    private static final Map<Long, String> USER_NAMES = new HashMap<>();
    private static final Map<Long, List<Long>> USER_DEPARTMENTS = new HashMap<>();
    private static final Map<Long, List<Long>> USER_CHARGE_DEPARTMENTS = new HashMap<>();
    private static final Map<Long, List<Long>> USER_BIZ_UNITS = new HashMap<>();

    public static void addOrg(long orgId, String name, long parentId) {
        ORG_NAMES.put(orgId, name);
        ORG_PARENTS.put(orgId, parentId);
    }

    public static void addUser(long userId, String name, List<Long> departmentIds, List<Long> chargeDepartmentIds,
            List<Long> bizUnitIds) {
        USER_NAMES.put(userId, name);
        USER_DEPARTMENTS.put(userId, departmentIds);
        USER_CHARGE_DEPARTMENTS.put(userId, chargeDepartmentIds);
        USER_BIZ_UNITS.put(userId, bizUnitIds);
    }

    public static String getUserName(long userId) { return USER_NAMES.get(userId); }

    public static String getOrgName(long orgId) { return ORG_NAMES.get(orgId); }

    public static List<Long> getDepartmentIds(long userId) {
        return USER_DEPARTMENTS.getOrDefault(userId, Collections.emptyList());
    }

    public static List<Long> getChargeDepartmentIds(long userId) {
        return USER_CHARGE_DEPARTMENTS.getOrDefault(userId, Collections.emptyList());
    }

    public static List<Long> getBizUnitIds(long userId) {
        return USER_BIZ_UNITS.getOrDefault(userId, Collections.emptyList());
    }

    /** The given orgs and all their subordinate orgs, every level down. */
    public static List<Long> getOrgsWithSubordinates(List<Long> orgIds) {
        List<Long> result = new ArrayList<>(orgIds);
        for (int i = 0; i < result.size(); i++) {
            for (Map.Entry<Long, Long> org : ORG_PARENTS.entrySet()) {
                if (org.getValue().equals(result.get(i)) && !result.contains(org.getKey())) {
                    result.add(org.getKey());
                }
            }
        }
        return result;
    }
}
