/*
 * Holds sign info for the UI as LiveData and starts a Rest API request for it the first time it is
 * asked for.
 */
package com.tornenor.client.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.tornenor.client.bean.SignInfoVo;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;

public class MyViewModel extends ViewModel{

    private MutableLiveData<SignInfoVo> data;

    public LiveData<SignInfoVo> getSignInfo(){
        // The LiveData is created and the request started only on the first call, and later calls
        // return the same instance.
        if(data==null){
            data = new MutableLiveData<>();
            loadSignInfo();
        }
        return data;
    }

    private void loadSignInfo(){
        Rest.api()
                .signinfo()
                .continueWith(new RestContinuation<SignInfoVo>() {
                    @Override
                    public void onSuccess(SignInfoVo signInfoVo, String message) {

                    }
                });
    }

}
