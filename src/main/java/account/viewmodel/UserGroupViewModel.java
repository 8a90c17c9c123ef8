/*
 * Wraps user-group REST calls as LiveData for the UI. Every method reads the stored token under
 * "USER_INFORMATION", adds the "Bearer " prefix, and enqueues one request through
 * CicadaServiceFactory. It returns a fresh MutableLiveData at once. On success the response body
 * is posted, and on failure null, so observers must handle null. The group lookups all parse into
 * lists of DefaultGroupBean. The member lookup is paged by an int page sent as given. The class
 * keeps no fields, so methods can be called in any order and results are never shared between
 * calls.
 */
package account.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.bean.userManageGroup.DefaultGroupBean;
import com.melranix.cicada.dao.bean.userManageGroup.PostUsers2GroupBody;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;

import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class UserGroupViewModel extends ViewModel {
    public LiveData<CicadaResponse<ArrayList<DefaultGroupBean>>> getDefaultGroupList2() {
        MutableLiveData<CicadaResponse<ArrayList<DefaultGroupBean>>> liveData = new MutableLiveData<>();
        // Takes no arguments besides the token. The result is a list of DefaultGroupBean, the same
        // element type that getUserGroupList2 produces from a different endpoint.
        CicadaServiceFactory.createCicadaProtocol().getDefaultGroupList("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<DefaultGroupBean>>>() {
            @Override
            public void onFail(Throwable t) {
                liveData.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<DefaultGroupBean>>> call, Response<CicadaResponse<ArrayList<DefaultGroupBean>>> response) {
                liveData.postValue(response.body());
            }
        });
        return liveData;
    }

    public LiveData<CicadaResponse<ArrayList<DefaultGroupBean>>> getUserGroupList2(){
        MutableLiveData<CicadaResponse<ArrayList<DefaultGroupBean>>> liveData = new MutableLiveData<>();
        // Calls a different endpoint from getDefaultGroupList2 but parses into the same
        // DefaultGroupBean list. Observers of either method can use the same item handling.
        CicadaServiceFactory.createCicadaProtocol().getUserGroupList("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<DefaultGroupBean>>>() {
            @Override
            public void onFail(Throwable t) {
                liveData.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<DefaultGroupBean>>> call, Response<CicadaResponse<ArrayList<DefaultGroupBean>>> response) {
                liveData.postValue(response.body());
            }
        });
        return liveData;
    }

    public LiveData<CicadaResponse<ArrayList<DefaultGroupBean>>> getDefaultGroupById(int id){
        MutableLiveData<CicadaResponse<ArrayList<DefaultGroupBean>>> liveData = new MutableLiveData<>();
        // Although it looks up by a single id, the response is parsed as a list. Observers must
        // read the entries from a list, which may contain zero, one or more items.
        CicadaServiceFactory.createCicadaProtocol().getDefaultGroupItemById("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),id).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<DefaultGroupBean>>>() {
            @Override
            public void onFail(Throwable t) {
                liveData.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<DefaultGroupBean>>> call, Response<CicadaResponse<ArrayList<DefaultGroupBean>>> response) {
                liveData.postValue(response.body());
            }
        });
        return liveData;
    }

    public LiveData<CicadaResponse<ArrayList<UserGroupMembersAsync>>> getUserGroupMembersByGroupId2(int groupId,int page){
        MutableLiveData<CicadaResponse<ArrayList<UserGroupMembersAsync>>> liveData = new MutableLiveData<>();
        // groupId and page are forwarded unchanged. Each call yields one page in its own LiveData,
        // so the caller must advance page and merge the results itself.
        CicadaServiceFactory.createCicadaProtocol().getUserGroupMembersByGroupId("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),groupId,page).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<UserGroupMembersAsync>>>() {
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

    public LiveData<CicadaResponse<String>>  manageUserGroupInfo2(int groupId,String groupName){
        MutableLiveData<CicadaResponse<String>> liveData = new MutableLiveData<>();
        // groupId and groupName are sent together. groupName is not checked here, so an empty or
        // duplicate name reaches the server as given.
        CicadaServiceFactory.createCicadaProtocol().manageUserGroupInfo("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),groupId,groupName).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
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

    /**
     * 往用户组里面添加成员
     */
    public LiveData<CicadaResponse<String>> addUsersToGroup(PostUsers2GroupBody body){
        MutableLiveData<CicadaResponse<String>> liveData = new MutableLiveData<>();
        // The caller builds the PostUsers2GroupBody with the group and users. This method adds
        // only the token and posts the body as-is.
        CicadaServiceFactory.createCicadaProtocol().setUsers2Group("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),body).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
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

    /**
     * 删除用户组和转移用户组用户
     */
    public LiveData<CicadaResponse<String>> deleteGroupAndMoveUsers(String groupId){
        MutableLiveData<CicadaResponse<String>> liveData = new MutableLiveData<>();
        // groupId is a String here, while the other methods in this class take an int. Callers
        // holding an int must convert it before calling.
        CicadaServiceFactory.createCicadaProtocol().deleteGroupAndRemoveUser2Other("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),groupId).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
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
