/*
 * Delivers a user information bean to the party that registered for it.
 */
package app.member.pay;

import com.melranix.cicada.dao.bean.UserInformationBean;

/**
 * 用户信息回调
 */
public interface UserInformationCallback {
    void onUserInformation(UserInformationBean usf);
}
