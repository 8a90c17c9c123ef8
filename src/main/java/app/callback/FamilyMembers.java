/*
 * Holds a family group's id, a member total and the member list, all set by the constructor; the
 * list is kept as passed, and total is separate from its size.
 */
package app.callback;

import com.melranix.cicada.dao.bean.myFamily.Memberinfos;

import java.util.ArrayList;

/**
 * 家人成员列表信息
 */

public class FamilyMembers {
    public int groupId;
    public int total;
    public ArrayList<Memberinfos> members;

    public FamilyMembers(int groupId, int total, ArrayList<Memberinfos> members, int addMemberClick) {
        this.groupId= groupId;
        this.total = total;
        this.members = members;
    }

    public ArrayList<Memberinfos> getMembers() {
        return members;
    }

    public int getTotal() {
        return total;
    }

    public int getGroupId() {
        return groupId;
    }
}
