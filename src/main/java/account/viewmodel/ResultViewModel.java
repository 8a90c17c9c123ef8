/*
 * Holds one public MutableLiveData that screens sharing this ViewModel can post a response to and
 * observe.
 */
package account.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melranix.cicada.dao.bean.CicadaResponse;

public class ResultViewModel extends ViewModel {
    public MutableLiveData<CicadaResponse<String>> result = new MutableLiveData<>();
}
