package com.tellerel.gamesdk.common.utils_base.net.connection;

import android.os.AsyncTask;

/**
 * Runs an HttpTask off the main thread and delivers its answer on the main thread, unless the
 * task was cancelled first.
 */
public class AsyncHttpTask extends AsyncTask<Void, Void, Void> {
    private HttpTask task;

    public void setTask(HttpTask task) {
        this.task = task;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        task.run();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        task.deliver();
    }
}
