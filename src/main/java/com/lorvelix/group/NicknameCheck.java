package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.qdapp.ServerUrls;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The keyword check of a nickname (api/censor/keywords/check on the audit server). A reply with
 * "hit" above 0 means the text holds a keyword. No account is signed in yet, so no auth headers.
 */
class NicknameCheck implements Callback<ResponseBody> {
    ResultCallback callback;

    void check(String nickname, ResultCallback callback) {
        this.callback = callback;
        RestUtility.createWithOptions(ServerUrls.getAuditUrl(), ApiService.CensorApi.class, -1, false).checkKeywords(nickname).enqueue(this);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (!response.isSuccessful() || response.body() == null) {
                callback.onError(response.code());
                return;
            }
            JSONObject reply = new JSONObject(response.body().string());
            if (reply.optInt("hit") > 0) {
                callback.onCancel();
            } else {
                callback.onResp(reply);
            }
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.onError(t.getMessage());
    }
}
