/*
 * Runs one liveness verification request off the main thread and turns its raw result into a
 * callback. A loading dialog is shown before the work starts and dismissed when it ends. The
 * background step sends the given parameters to a fixed path through HttpUtils' synchronous
 * request. An Integer result is reported as a server error, a String result is parsed as JSON and
 * passed on as success, and a parse failure is reported as a data format error.
 */
package com.talrirel.common.veriface.network;

import android.content.Context;
import android.os.AsyncTask;

import androidx.collection.ArrayMap;

import com.talrirel.common.veriface.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifaceTask extends AsyncTask<ArrayMap<String, Object>, Void, Object>{
    private static final String REQUEST_URI = "/veriface/livenessVeriReturnId";
    LoadingDialog dialog;
    HttpUtils.HttpCallBack<JSONObject> callBack;

    public VerifaceTask(Context context,  HttpUtils.HttpCallBack<JSONObject> callBack){
        this.callBack = callBack;
        dialog = new LoadingDialog.Builder(context)
                .setMessage("加载中...").create();
    }

    @Override
    protected Object doInBackground(ArrayMap<String, Object>... arrayMaps) {
        // Only the first map is sent, and any further maps passed to execute are ignored.
        ArrayMap<String, Object> params = arrayMaps[0];
        return HttpUtils.getInstance().requestSync(REQUEST_URI, params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected void onPostExecute(Object o) {

        if(dialog!=null)dialog.dismiss();

        // A null result only closes the dialog, and no callback runs.
        if(o == null)return;

        // An Integer result ends as onFail with code 0, and its value is not passed on.
        if(o instanceof Integer){
            callBack.onFail(0,"服务器错误");
        }else{
            if(o instanceof String){
                try {
                    JSONObject jsObj = new JSONObject((String)o);
                    if(this.callBack!=null){
                        this.callBack.onSucceed(0, jsObj);
                    }
                } catch (JSONException e) {
                    if(callBack != null){
                        callBack.onFail(0, "数据格式错误");
                    }
                }
            }

        }
    }
}
