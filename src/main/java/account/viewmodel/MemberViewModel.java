/*
 * Wraps member-management REST calls as LiveData for the UI. Every method follows one pattern. It
 * creates a fresh MutableLiveData and reads the saved user token from SpUtils under
 * "USER_INFORMATION". It then builds a request through CicadaServiceFactory, enqueues it
 * asynchronously and returns the LiveData at once, before any result exists. The callback posts
 * the response body on success and null on failure, so observers must treat null as an error. The
 * class has no fields, so the methods share no state beyond the stored token and can be called in
 * any order.
 */
package account.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.group.AllHyDataByParent;
import com.melranix.cicada.dao.bean.group.OrganizationGroupBean;
import com.melranix.cicada.dao.bean.userManage.ChangeMemberLoginBean;
import com.melranix.cicada.dao.bean.userManage.CreateAcount4MemberBody;
import com.melranix.cicada.dao.bean.userManage.HyData;
import com.melranix.cicada.dao.bean.userManage.UploadImgBean;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.bean.userManage.XcAuthCodeAsyncBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;

import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MemberViewModel extends ViewModel {
    /**
     * Sets a remark on the member identified by memberId. Each call returns its own new LiveData,
     * so two calls give two independent results and an observer of one never sees the other.
     */
    public LiveData<CicadaResponse<String>> setUserRemark4Member(int memberId,String memberRemark) {
        MutableLiveData<CicadaResponse<String>> data = new MutableLiveData<>();
        // The token is read from storage on every call, so a token saved after login is used by
        // the next request without recreating the ViewModel. If nothing is stored under the key,
        // the token comes from a freshly constructed UserInformationBean. The "Bearer " prefix
        // forms a standard HTTP bearer authorization value.
        CicadaServiceFactory.createCicadaProtocol().setUserRemark4MemberAsync("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),memberId,memberRemark)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                // postValue is used rather than setValue because the callback may not run on the
                // main thread. The Throwable is dropped, so null is the only failure signal
                // observers get.
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                // Retrofit's body() is null for a non-2xx status or an empty body. If onSuccess is
                // reached for such a response, observers also receive null even though onFail did
                // not run.
                data.postValue(response.body());
            }
        });
        // Returned before the request finishes, and the value stays unset until a callback posts.
        // Observers attached now see nothing until then. If two posts land before the main thread
        // runs, LiveData delivers only the later one.
        return data;
    }

    /**
     * Sends memberId and the password to the pre-change check endpoint and reports the server's
     * String response. The result handling is the same as in the other methods: null on failure,
     * body on success.
     */
    public LiveData<CicadaResponse<String>> preCheckMemberPassword(int memberId,String password) {
        MutableLiveData<CicadaResponse<String>> data = new MutableLiveData<>();
        // 此接口直接传 token，不带 "Bearer " 前缀
        CicadaServiceFactory.createCicadaProtocol().preChangeMemberCheckPwd(SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),memberId,password)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                // A failure here cannot be told apart from a successful response with no body,
                // since both reach observers as null.
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    /**
     * 校验手机号码
     */
    public LiveData<CicadaResponse<String>> registerVerifyPhoneForMembers(String phoneNum) {
        MutableLiveData<CicadaResponse<String>> data = new MutableLiveData<>();
        // phoneNum is forwarded unchanged. An empty or malformed number is not rejected here and
        // goes to the server as typed.
        CicadaServiceFactory.createCicadaProtocol().registerVerifyPhone4Members("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),phoneNum)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    /**
     * 上传图片到oss
     */
    public LiveData<CicadaResponse<String>> uploadImgToOss(UploadImgBean bean) {

        MutableLiveData<CicadaResponse<String>> data = new MutableLiveData<>();
        // The caller builds the whole UploadImgBean. This method adds only the bearer token and
        // forwards the bean as the request body.
        CicadaServiceFactory.createCicadaProtocol().postUpLoadImg2OssAsync("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),bean)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    /**
     * Fetches one page of members of groupId, and page is sent unchanged. Each call returns a
     * separate LiveData holding only that page, so the caller must track the page number and merge
     * pages itself.
     */
    public LiveData<CicadaResponse<ArrayList<UserGroupMembersAsync>>> getUserGroupMembers(int groupId,int page){
        MutableLiveData<CicadaResponse<ArrayList<UserGroupMembersAsync>>> liveData = new MutableLiveData<>();
        CicadaServiceFactory.createCicadaProtocol().getUserGroupMembersAsync("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),groupId,page)
                .enqueue(new CicadaCallBack<CicadaResponse<ArrayList<UserGroupMembersAsync>>>() {
            @Override
            public void onFail(Throwable t) {
                liveData.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<UserGroupMembersAsync>>> call, Response<CicadaResponse<ArrayList<UserGroupMembersAsync>>> response) {
                liveData.postValue(response.body());
            }
        });
        return liveData;
    }

    /**
     * 获取机构层级列表
     */
    public LiveData<CicadaResponse<OrganizationGroupBean>> getOrganizationGroupList2(String code) {
        MutableLiveData<CicadaResponse<OrganizationGroupBean>> data = new MutableLiveData<>();
        // code is forwarded as given. Unlike the list endpoints, the response wraps a single
        // OrganizationGroupBean, so observers read one object, not a list.
        CicadaServiceFactory.createCicadaProtocol().getOrganizationGroupList("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),code).enqueue(new CicadaCallBack<CicadaResponse<OrganizationGroupBean>>() {
            @Override
            public void onFail(Throwable t) {
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<OrganizationGroupBean>> call, Response<CicadaResponse<OrganizationGroupBean>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    /**
     * 获取所有的行业列表
     */
    public LiveData<CicadaResponse<ArrayList<AllHyDataByParent>>> getAllHyDataByParentCode2() {
        MutableLiveData<CicadaResponse<ArrayList<AllHyDataByParent>>> data = new MutableLiveData<>();
        // No argument is sent besides the token, so every call requests the same full list.
        // Nothing is cached here, so each call triggers a new network request.
        CicadaServiceFactory.createCicadaProtocol().getAllHyDataByParentCode("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<AllHyDataByParent>>>() {
            @Override
            public void onFail(Throwable t) {
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<AllHyDataByParent>>> call, Response<CicadaResponse<ArrayList<AllHyDataByParent>>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    /**
     * 修改会员登录信息
     */
    public LiveData<CicadaResponse<ChangeMemberLoginBean>> changeMemberLogin(int memberId,String loginName,int loginType) {
        MutableLiveData<CicadaResponse<ChangeMemberLoginBean>> data = new MutableLiveData<>();
        // memberId, loginName and loginType are sent together in one request. loginType is not
        // checked here, so any int value goes to the server.
        CicadaServiceFactory.createCicadaProtocol().changeMemberLoginAsync("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),memberId,loginName,loginType)
                .enqueue(new CicadaCallBack<CicadaResponse<ChangeMemberLoginBean>>() {
            @Override
            public void onFail(Throwable t) {
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ChangeMemberLoginBean>> call, Response<CicadaResponse<ChangeMemberLoginBean>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    /**
     * 生成Xc授权码
     */
    public LiveData<CicadaResponse<XcAuthCodeAsyncBean>> generateXcAuthCode() {
        MutableLiveData<CicadaResponse<XcAuthCodeAsyncBean>> data = new MutableLiveData<>();
        // Only the token is sent. The generated code comes back inside the response as an
        // XcAuthCodeAsyncBean, so observers read it from the body when it is non-null.
        CicadaServiceFactory.createCicadaProtocol().generateXcAuthCodeAsync("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken())
                .enqueue(new CicadaCallBack<CicadaResponse<XcAuthCodeAsyncBean>>() {
            @Override
            public void onFail(Throwable t) {
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<XcAuthCodeAsyncBean>> call, Response<CicadaResponse<XcAuthCodeAsyncBean>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    public LiveData<CicadaResponse<String>> bindXcAuthCode(String code) {
        MutableLiveData<CicadaResponse<String>> data = new MutableLiveData<>();
        // code is sent exactly as passed, after the token. The String result type carries no
        // structured payload, so observers mostly judge the outcome from the response wrapper or
        // from null.
        CicadaServiceFactory.createCicadaProtocol().bindXcAuthCodeAsync("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),code)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    /**
     * 签到
     */
    public LiveData<CicadaResponse<String>> signUserGroupMember(String userGroupMember) {
        MutableLiveData<CicadaResponse<String>> data = new MutableLiveData<>();
        // The member is identified by a String here, not an int id as in changeMemberLogin. It is
        // forwarded as-is with the token.
        CicadaServiceFactory.createCicadaProtocol().signedUserGroupMemberAsync("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),userGroupMember)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    /**
     * 创建用户会员预设账号
     */
    public LiveData<CicadaResponse<String>> createAccount4Member(CreateAcount4MemberBody body) {
        MutableLiveData<CicadaResponse<String>> data = new MutableLiveData<>();
        // The caller fills the CreateAcount4MemberBody. It is posted unchanged with the bearer
        // token, and the outcome is a String response or null.
        CicadaServiceFactory.createCicadaProtocol().createAccount4UserMemberAsync("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),body)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }

    //    获取所有行业列表
    public LiveData<CicadaResponse<ArrayList<HyData>>> getHyDataByParentCode() {
        MutableLiveData<CicadaResponse<ArrayList<HyData>>> data = new MutableLiveData<>();
        // Uses a different endpoint from getAllHyDataByParentCode2 and parses into HyData rather
        // than AllHyDataByParent. The two lists are different types and cannot be swapped for each
        // other.
        CicadaServiceFactory.createCicadaProtocol().GetHyDataByParentCode("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<HyData>>>() {
            @Override
            public void onFail(Throwable t) {
                data.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<HyData>>> call, Response<CicadaResponse<ArrayList<HyData>>> response) {
                data.postValue(response.body());
            }
        });
        return data;
    }


    /**
     * 给子账户添加成员组权限
     */
    public LiveData<CicadaResponse<String>> addManageUserGroupMembers(UserGroupMembersAsync body){
        MutableLiveData<CicadaResponse<String>> liveData = new MutableLiveData<>();
        // The request body is a UserGroupMembersAsync, the same type that getUserGroupMembers
        // returns as list items. The caller supplies it fully built, and this method adds only the
        // token.
        CicadaServiceFactory.createCicadaProtocol().addManageUserGroupMembersAsync("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),body).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                liveData.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                liveData.postValue(response.body());
            }
        });
        return liveData;
    }

}
