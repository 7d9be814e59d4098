/*
 * Background task whose work step does nothing. Once it finishes on the main thread, it reports
 * Success to the callback, if one was set before completion.
 */
package so.ateya.ahmed.EkmalTahtheb_SN.adapters;

import android.content.Context;
import android.os.AsyncTask;

public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

    MyAsyncCallBack mCallBack = null;
    private Context context_;
    public interface MyAsyncCallBack {
        void onSuccess(String msg);
        void onError(String msg);
    }
    public MyAsyncTask(Context context) {
        context_ = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The callback must be set before the task finishes; a null callback is skipped.
        if (mCallBack != null) {
            mCallBack.onSuccess("Success");
        }
    }
    public MyAsyncCallBack getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(MyAsyncCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }
}
