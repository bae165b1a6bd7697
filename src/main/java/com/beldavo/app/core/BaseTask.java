/*
 * AsyncTask base that can show a loading dialog and forwards its start and result to one listener.
 * The dialog is created only by the constructors that take a Context. onPreExecute shows it before
 * notifying the listener, and onPostExecute dismisses it before handing over the result.
 * Subclasses supply doInBackground.
 */
package com.beldavo.app.core;

import android.content.Context;
import android.os.AsyncTask;

import com.beldavo.widget.dialog.LoadingDialog;

public abstract class BaseTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {
	/**
	 * Simple name of the concrete subclass, not of BaseTask.
	 */
	protected String tag = getClass().getSimpleName();

	/**
	 * Leaves the dialog null, so no dialog is shown.
	 */
	public BaseTask() {
	}

	public BaseTask(Context context) {
		init(context, null);
	}

	public BaseTask(Context context, String message) {
		init(context, message);
	}

	private LoadingDialog mProgressDialog;
	/**
	 * When this is null, both callbacks are skipped. onPreExecute runs inside execute, so only a
	 * listener set before execute hears it.
	 */
	private ITaskListener<Result> mListener = null;

	public ITaskListener<Result> getListener() {
		return mListener;
	}

	public void setListener(ITaskListener<Result> listener) {
		this.mListener = listener;
	}

	private void init(Context context, String message) {
		mProgressDialog = LoadingDialog.initDialog(context, message);
	}

	protected void onPreExecute() {
		if (mProgressDialog != null)
			mProgressDialog.show();
		if (mListener != null)
			mListener.onPreExecute();
	}

	protected void onPostExecute(Result result) {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		if (mListener != null)
			mListener.onPostExecute(result);
	}
}
