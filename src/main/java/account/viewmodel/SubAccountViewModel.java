/*
 * Exposes sub-account operations as LiveData, following one shared pattern. Each method reads the
 * stored token under "USER_INFORMATION", prefixes it with "Bearer ", and enqueues one request
 * through CicadaServiceFactory. It then returns a new MutableLiveData immediately. The response
 * body is posted on success and null on failure, so observers handle null as the error case. The
 * class has no fields, so the calls are independent of each other.
 */
package account.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.userManage.SubAccountListBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;

import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SubAccountViewModel extends ViewModel {

    /**
     * 升级子账户上来主账户
     * @param toBeUpAccountId  子账户id
     */
    public LiveData<CicadaResponse<String>> moveUp2PrimaryAccount(String toBeUpAccountId,String oldAccountId){
        MutableLiveData<CicadaResponse<String>> liveData = new MutableLiveData<>();
        // The arguments go after the token in a fixed order: toBeUpAccountId first, then
        // oldAccountId. Passing them swapped would send the two account ids in each other's
        // places.
        CicadaServiceFactory.createCicadaProtocol().getUp2PrimaryAccount("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),
                toBeUpAccountId,
                oldAccountId).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                // The Throwable is discarded, so observers cannot tell a network error from an
                // empty body. Both arrive as null.
                liveData.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                liveData.postValue(response.body());
            }
        });
        return liveData;
    }

    public LiveData<CicadaResponse<String>> manageSubAccount(String subAccountId,String accountName,String fileId){
        MutableLiveData<CicadaResponse<String>> liveData = new MutableLiveData<>();
        // subAccountId, accountName and fileId are forwarded unchanged in this order. fileId is
        // passed as a String, so the caller supplies it already in its final form.
        CicadaServiceFactory.createCicadaProtocol().getSubAccountManage("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),
                subAccountId,
                accountName,
                fileId).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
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
     * 退出子账户
     */
    public LiveData<CicadaResponse<String>> logOutSubAccount(String primaryAccount,String subAccount){
        MutableLiveData<CicadaResponse<String>> liveData = new MutableLiveData<>();
        // primaryAccount is sent before subAccount. Both are plain Strings forwarded without
        // checks, so an empty value reaches the server as empty.
        CicadaServiceFactory.createCicadaProtocol().getLogOutSubAccount("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),
                primaryAccount,
                subAccount).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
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

    public LiveData<CicadaResponse<String>> checkHasRepeatAccount(String accountName){
        MutableLiveData<CicadaResponse<String>> liveData = new MutableLiveData<>();
        // Sends only accountName with the token. The answer is a String response, so the caller
        // reads the duplicate check's outcome from that response or treats null as failure.
        CicadaServiceFactory.createCicadaProtocol().getCheckHasRepeatAccount("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),
                accountName).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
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

    public LiveData<CicadaResponse<ArrayList<SubAccountListBean>>> getSubAccountList2(){
        MutableLiveData<CicadaResponse<ArrayList<SubAccountListBean>>> liveData = new MutableLiveData<>();
        // Takes no arguments, so each call requests the full sub-account list again. Nothing is
        // cached, and every call returns its own LiveData.
        CicadaServiceFactory.createCicadaProtocol().getSubAccountList("Bearer " + SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<SubAccountListBean>>>() {
            @Override
            public void onFail(Throwable t) {
                liveData.postValue(null);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<SubAccountListBean>>> call, Response<CicadaResponse<ArrayList<SubAccountListBean>>> response) {
                liveData.postValue(response.body());
            }
        });
        return liveData;
    }
}
