/*
 * Holds app-wide user info and customer service data as LiveData that observers can watch. The
 * user value starts from the cache, while customer service starts empty. Each change method uses
 * setValue on the main thread and postValue on any other thread.
 */
package cn.fenvemex.viewmodel;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.http.api.other.CustomerServerResp;
import cn.fenvemex.utils.CacheManger;

public class MainViewModel extends AndroidViewModel {
    private MutableLiveData<UserInfo> userInfoLiveData;
    private MutableLiveData<CustomerServerResp> customerServerLiveData;

    public MainViewModel(Application application) {
        super(application);
        userInfoLiveData = new MutableLiveData<>();
        customerServerLiveData = new MutableLiveData<>();
        // Because setValue is called here, the view model must be created on the main thread.
        userInfoLiveData.setValue(CacheManger.getUserInfo());
    }

    public LiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public void changeUserInfo(UserInfo userInfo) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // From a background thread, postValue delivers later, and if several posts land before
            // the main thread runs, observers see only the last one.
            userInfoLiveData.postValue(userInfo);
        } else {
            userInfoLiveData.setValue(userInfo);
        }
    }

    public LiveData<CustomerServerResp> getCustomerServer(){
        return customerServerLiveData;
    }

    public void changeCustomerServer(CustomerServerResp customerServer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            customerServerLiveData.postValue(customerServer);
        } else {
            customerServerLiveData.setValue(customerServer);
        }
    }
}
